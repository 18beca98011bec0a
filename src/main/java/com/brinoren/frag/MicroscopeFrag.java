/*
 * Runs a full-screen camera screen that zooms, takes photos and records clips, saving them into
 * the microscope folder and showing the newest saved file as a thumbnail. onCreateView sets up the
 * window and views, and initialize sets up the presenter and the camera listener. onResume starts
 * the camera and onPause stops it. Recording goes through the TimerPresenter: a click calls
 * startTimer or stopTimer, and the TimerContract.View callbacks start the capture, update the
 * countdown and stop the video. Saving runs on an io thread, and its Disposable is kept in
 * mCameraDisposable so onPause can cancel it.
 */
package com.brinoren.frag;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brinoren.R;
import com.brinoren.mvp.timer.TimerContract;
import com.brinoren.mvp.timer.TimerPresenter;
import com.brinoren.util.DLog;
import com.brinoren.util.Dir;
import com.brinoren.util.SoundManager;
import com.brinoren.widget.view.VerticalSeekBar;
import com.wonderkiln.camerakit.CameraKitError;
import com.wonderkiln.camerakit.CameraKitEvent;
import com.wonderkiln.camerakit.CameraKitEventCallback;
import com.wonderkiln.camerakit.CameraKitEventListenerAdapter;
import com.wonderkiln.camerakit.CameraKitImage;
import com.wonderkiln.camerakit.CameraKitVideo;
import com.wonderkiln.camerakit.CameraView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.comparator.LastModifiedFileComparator;
import org.apache.commons.lang3.ArrayUtils;

public class MicroscopeFrag extends CommonFrag<TimerPresenter> implements TimerContract.View {
    /**
     * Length of the recording countdown in seconds. It is passed to startTimer and used to reset
     * the displayed time, for example to "00:10".
     */
    private static final int MAX_RECORDING_SEC = 10;

    @Bind(R.id.cameraView)
    CameraView mCameraView;
    @Bind(R.id.seekbar)
    VerticalSeekBar mSeekBar;
    @Bind(R.id.layout_time)
    LinearLayout mTimeLayout;
    @Bind(R.id.img_thumb)
    ImageView mThumbImg;
    @Bind(R.id.img_switch)
    ImageView mSwitchImg;
    @Bind(R.id.img_flicker)
    ImageView mFlickerImg;
    @Bind(R.id.btn_photo)
    Button mPhotoBtn;
    @Bind(R.id.txt_time)
    TextView mTimeText;

    /**
     * Last nonzero zoom step chosen on the seek bar, or -1 until one is chosen; it lets the zoom
     * survive a camera reopen.
     */
    private int mCurrentProgress = -1;
    /**
     * True in video mode, where the photo button starts or stops a recording instead of taking a
     * picture.
     */
    private boolean isVideoCapture = false;
    /**
     * Subscription of the latest save pipeline, kept so onPause can cancel it.
     */
    private Disposable mCameraDisposable;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the screen on, shows this window over the lock screen and hides the status bar,
        // then sets brightness to the maximum of 1f.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.screenBrightness = 1f;
        getActivity().getWindow().setAttributes(lp);
        immersiveMode();
        View view = inflater.inflate(R.layout.frag_microscope, container, false);
        // Binding before returning the view fills the @Bind fields that initialize and the
        // callbacks rely on.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initialize creates mPresenter here, so onPause and the click handler depend on it having
        // run.
        initialize();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera is opened on every resume, and its open event then restores the zoom from
        // mCurrentProgress.
        mCameraView.start();
    }

    @Override
    public void onPause() {
        // 동영상 녹화 중이라면...
        if(mPresenter.isRecording()) {
            mPresenter.stopTimer();
        }

        mCameraView.stop();

        // Cancel a pending save so its result is not delivered to views after the fragment has
        // paused. A cancelled save skips doAfterTerminate, so its dialog is hidden here.
        if(mCameraDisposable != null && !mCameraDisposable.isDisposed()) {
            mCameraDisposable.dispose();
            hideLoadingDialog();
        }
        super.onPause();
    }

    @Override
    protected void initialize() {
        // A new presenter is created and attached on each call; isRecording, startTimer and
        // stopTimer all go to it.
        mPresenter = new TimerPresenter();
        mPresenter.attachView(this);

        // 최근 사진을 썸네일 이미지 뷰로...
        File lastFile = getLastFile();
        if(lastFile != null) {
            drawThumbnail(lastFile);
        }

        // 화면 초기화
        initializeLayout();
    }

    @Override
    protected void initializeActionBar() {

    }


    private void initializeLayout() {
        // Tints both the track and the thumb with the same color.
        mSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.c_00b4d5), PorterDuff.Mode.SRC_IN);
        mSeekBar.getThumb().setColorFilter(getResources().getColor(R.color.c_00b4d5), PorterDuff.Mode.SRC_IN);

        // 전체 화면 셋팅...
        setFullScreen(getView());

        mCameraView.addCameraKitListener(new CameraKitEventListenerAdapter() {
            @Override
            public void onEvent(CameraKitEvent event) {
                super.onEvent(event);
                // Zoom setup is repeated each time the camera reports that it has opened.
                if("CKCameraOpenedEvent".equals(event.getType())) {
                    // On a reopen the listener from the previous open is still attached. This
                    // setProgress(0) therefore calls setZoom(0), but it leaves mCurrentProgress
                    // alone because of the progress > 0 guard.
                    mSeekBar.setProgress(0);
                    // A max of 99 gives steps 0 to 99, each passed directly to setZoom.
                    mSeekBar.setMax(99);
                    mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            try {
                                // A zoom failure is only logged, and mCurrentProgress keeps its
                                // old value, since the assignment follows setZoom inside the try.
                                mCameraView.setZoom(progress);
                                if(progress > 0) {
                                    mCurrentProgress = progress;
                                }
                            } catch (Exception e) {
                                DLog.printStackTrace(e);
                            }
                        }
                    });

                    try {
                        // Posting defers restoring the zoom until the seek bar's queued work has
                        // run. On the first open mCurrentProgress is -1 and becomes 15; on a
                        // reopen after the user chose 40, it restores 40.
                        mSeekBar.post(new Runnable() {
                            @Override
                            public void run() {
                                if(mCurrentProgress == -1) {
                                    mCurrentProgress = 15;
                                }
                                mSeekBar.setProgress(mCurrentProgress);
                               mSeekBar.updateThumb();
                            }
                        });

                    } catch(Exception e) {

                    }
                }
            }

            @Override
            public void onError(CameraKitError error) {
                super.onError(error);
            }
        });

    }

    private File getLastFile() {
        File lastFile = null;
        // ArrayUtils.isNotEmpty also covers a null result from listFiles, so a missing or empty
        // folder yields null.
        File[] files = Dir.getMicroscopeFolder().listFiles();
        if(ArrayUtils.isNotEmpty(files)) {
            // Sorting newest first makes files[0] the most recently modified file.
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            lastFile = files[0];
        }

        return lastFile;
    }

    private Uri getLastUri() {
        Uri uri = null;
        File lastFile = getLastFile();
        if(lastFile != null) {
            Uri targetUri;
            // Videos and images are looked up in different MediaStore tables, chosen from the file
            // type.
            if(Dir.isVideoFile(lastFile)){
                targetUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            }
            else {
                targetUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }

            String fullPath = lastFile.getAbsolutePath();
            // Matches the row whose _data column equals the file's absolute path; a file that has
            // not been indexed gives no row and a null result.
            Cursor cursor = getActivity().getContentResolver().query(targetUri, new String[]{MediaStore.Images.Media._ID}, "_data=? ", new String[]{fullPath}, null);
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                // Appends the row id to the table URI, so id 42 gives the table's content URI
                // ending in /42.
                uri = Uri.withAppendedPath(targetUri, ""+id);
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return uri;
    }

    private void drawThumbnail(File lastFile) {
        if(Dir.isVideoFile(lastFile)) {
            // Videos are shown from a JPEG of one frame, which can be null when no frame could be
            // extracted; images load from the file itself. thumbnail(0.1f) first shows a copy at a
            // tenth of the size.
            Glide.with(getActivity()).load(getThumbnailBytes(lastFile)).thumbnail(0.1f).into(mThumbImg);
        }
        else {
            Glide.with(getActivity()).load(lastFile).thumbnail(0.1f).into(mThumbImg);
        }
    }

    private byte[] getThumbnailBytes(File file) {
        byte[] bytes = null;
        // Returns null when no frame can be extracted; otherwise the MINI_KIND frame is encoded as
        // JPEG at quality 100.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
        if(bitmap != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            bytes = stream.toByteArray();
        }
        return bytes;
    }

    private void captureImage() {
        // The dialog is hidden in doAfterTerminate, after both success and error, and in onPause
        // when the save is cancelled.
        showLoadingDialog();
        SoundManager.getInstance().playSound(R.raw.camera);
        mCameraView.captureImage(new CameraKitEventCallback<CameraKitImage>() {
            @Override
            public void callback(CameraKitImage cameraKitImage) {

                // Encoding, writing and registering with the gallery run on an io thread, and the
                // result comes back on the main thread.
                Single.just(cameraKitImage.getBitmap())
                .map(new Function<Bitmap, File>() {
                    @Override
                    public File apply(Bitmap bitmap) throws Exception {
                        // 이미지를 파일로 저장
                        File imageFile = Dir.getMicroscopeFile(Dir.JPG);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        FileUtils.writeByteArrayToFile(imageFile, byteArray);

                        // 미디어 갤러리에 추가
                        Dir.addFile(MicroscopeFrag.this.getActivity(), imageFile);


                        return imageFile;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Stored before the work starts, so a pause during the save can dispose
                        // it.
                        mCameraDisposable = disposable;
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        hideLoadingDialog();
                    }
                })
                .subscribe(new BiConsumer<File, Throwable>() {
                    @Override
                    public void accept(File file, Throwable throwable) throws Exception {
                        if(throwable != null) {
                            DLog.printStackTrace(throwable);
                        }
                        else {
                            // On success the saved photo becomes the thumbnail; on error nothing
                            // is shown apart from the log.
                            drawThumbnail(file);
                        }
                    }
                });
            }
        });
    }

    private void captureVideo() {
        mCameraView.captureVideo(new CameraKitEventCallback<CameraKitVideo>() {
            @Override
            public void callback(CameraKitVideo cameraKitVideo) {

                Single.just(cameraKitVideo.getVideoFile())
                .map(new Function<File, byte[]>() {
                    @Override
                    public byte[] apply(File file) throws Exception {
                        // 썸네일 생성
                        byte[] bytes = getThumbnailBytes(file);
                        // A clip without a frame fails the chain here, before any copy is made,
                        // and the error branch then shows "Can't create file.".
                        if(bytes == null) {
                            throw new RuntimeException("Can't create file.");
                        }

                        // 비디오 파일 복사
                        File videoFile = Dir.getMicroscopeFile(FilenameUtils.getExtension(file.getAbsolutePath()));
                        FileUtils.copyFile(file, videoFile);

                        // 미디어 갤러리에 추가
                        Dir.addFile(MicroscopeFrag.this.getActivity(), videoFile);

                        return bytes;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Resets the countdown display to the full length as the save starts.
                        onTimerRemain(MAX_RECORDING_SEC);
                        mCameraDisposable = disposable;
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Resets the display again after success or error, so the next recording
                        // shows the full time.
                        onTimerRemain(MAX_RECORDING_SEC);
                    }
                })
                .subscribe(new BiConsumer<byte[], Throwable>() {
                    @Override
                    public void accept(byte[] bytes, Throwable throwable) throws Exception {
                        if(throwable != null) {
                            showErrorMessage(throwable.getMessage());
                            DLog.printStackTrace(throwable);
                        }
                        else {
                            // Uses the frame bytes already made in the map step rather than
                            // reading the copied file again.
                            Glide.with(MicroscopeFrag.this.getActivity()).load(bytes).thumbnail(0.1f).into(mThumbImg);
                        }
                    }
                });
            }
        });
    }

    @OnClick({R.id.btn_photo, R.id.layout_switch, R.id.btn_close, R.id.img_thumb })
    public void onButtonClick(View view) {
        switch(view.getId()) {
            case R.id.btn_close:
                // 동영상 녹화 중이라면...
                if(isVideoCapture && mPresenter.isRecording()) break;

                getActivity().finish();
                break;

            case R.id.btn_photo:
                // In video mode one button toggles: a click while idle starts the countdown, and a
                // click while recording stops it.
                if(isVideoCapture) {    // 동영상 촬영
                    // 촬영중이라면...
                    if(mPresenter.isRecording()) {
                        mPresenter.stopTimer();
                    }

                    // 촬영중이 아니라면...
                    else {
                        mPresenter.startTimer(MAX_RECORDING_SEC);
                    }
                }
                else {  // 이미지 촬영
                    captureImage();
                }
                break;

            case R.id.img_thumb:
                // 동영상 녹화 중이라면...
                if(isVideoCapture && mPresenter.isRecording()) break;

                Uri uri = getLastUri();
                if(uri != null) {
                    try {
                        // Tries the camera review action first. If no app handles it, it falls
                        // back to ACTION_VIEW, and only when some activity resolves that intent,
                        // so no exception escapes.
                        startActivity(new Intent("com.android.camera.action.REVIEW", uri));
                    }
                    catch(ActivityNotFoundException e) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        if(intent.resolveActivity(getActivity().getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    }
                }
                break;

            case R.id.layout_switch:
                // 동영상 녹화 중이라면...
                if(isVideoCapture && mPresenter.isRecording()) break;

                // Entering video mode sets the display to "00:10" and shows the flicker image
                // because 10 is even; leaving video mode hides the time layout.
                isVideoCapture = !isVideoCapture;

                // 동영상 촬영
                if(isVideoCapture) {
                    onTimerRemain(MAX_RECORDING_SEC);
                    mTimeLayout.setVisibility(View.VISIBLE);
                    mSwitchImg.setBackgroundResource(R.drawable.btn_camera3);
                }
                else {
                    mTimeLayout.setVisibility(View.INVISIBLE);
                    mSwitchImg.setBackgroundResource(R.drawable.btn_video1);
                }

                break;

        }
    }


    @Override
    public void onTimerStart() {
        // Shows the full time, for example "00:10", then starts recording through captureVideo.
        mTimeText.setText(String.format(Locale.ENGLISH, "00:%02d", MAX_RECORDING_SEC));
        captureVideo();
    }

    @Override
    public void onTimerEnd() {
        // Ends the recording that onTimerStart began through captureVideo.
        mCameraView.stopVideo();
    }

    @Override
    public void onTimerRemain(int length) {
         mTimeText.setText(String.format(Locale.ENGLISH, "00:%02d", length));
        // Even counts show the flicker image and odd ones hide it: 10 shows it, 9 hides it and 8
        // shows it again, so it blinks as the count steps by one.
        if(length % 2 == 0) {
            mFlickerImg.setVisibility(View.VISIBLE);
        }
        else {
            mFlickerImg.setVisibility(View.INVISIBLE);
        }

    }
}
