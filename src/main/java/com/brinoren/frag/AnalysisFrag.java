/*
 * Camera screen that takes a photo after an optional countdown and hands it on. The arguments give
 * a region id and a capture-only flag. In capture-only mode the timer is hidden, there is no
 * countdown, and the saved file path is returned to the caller as the activity result. Otherwise
 * the path opens the capture preview screen in a new MainAct. When that screen later posts
 * RESULT_ANALYZE on RxBus, this fragment opens the analysis result screen and finishes. A
 * first-run tutorial overlay blocks capture and the timer until it is closed. mCameraDisposable
 * tracks the running countdown or file save so that onPause can cancel it.
 */
package com.brinoren.frag;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinoren.App;
import com.brinoren.R;
import com.brinoren.act.MainAct;
import com.brinoren.bus.BusData;
import com.brinoren.bus.RxBus;
import com.brinoren.constant.FragmentName;
import com.brinoren.constant.Key;
import com.brinoren.constant.Tag;
import com.brinoren.util.DLog;
import com.brinoren.util.Dir;
import com.brinoren.util.SoundManager;
import com.wonderkiln.camerakit.CameraKitError;
import com.wonderkiln.camerakit.CameraKitEvent;
import com.wonderkiln.camerakit.CameraKitEventCallback;
import com.wonderkiln.camerakit.CameraKitEventListenerAdapter;
import com.wonderkiln.camerakit.CameraKitImage;
import com.wonderkiln.camerakit.CameraView;

import io.reactivex.Observable;
import io.reactivex.Observer;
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
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

public class AnalysisFrag extends CommonFrag implements RxBus.OnSubscriptionsListener {

    @Bind(R.id.cameraView)
    CameraView mCameraView;
    @Bind(R.id.btn_timer)
    Button mTimerBtn;
    @Bind(R.id.btn_photo)
    Button mPhotoBtn;
    @Bind(R.id.layout_tutorial)
    RelativeLayout mTutorialLayout;
    @Bind(R.id.txt_title)
    TextView mTitleText;

    /**
     * Countdown length in seconds before capture: 2 by default, set to 2, 3 or 5 by the timer
     * dialog, and forced to 0 in capture-only mode.
     */
    private int mDelay = 2;
    private int mRegionId;
    /**
     * When true, the saved photo path is returned to the caller instead of opening the preview
     * screen.
     */
    private boolean isOnlyCapture = false;
    /**
     * While true, takePicture does nothing and the timer dialog does not open.
     */
    private boolean isTutorialOn = true;
    /**
     * Set to the countdown's disposable on subscribe, then replaced by the save chain's disposable
     * once the captured bitmap starts being written.
     */
    private Disposable mCameraDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //full screen
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        // Full brightness for this window only.
        params.screenBrightness = 1;
        getActivity().getWindow().setAttributes(params);

        View view = inflater.inflate(R.layout.frag_analysis, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
        // Registers this listener so that subscribe can receive the RESULT_ANALYZE path posted
        // from the capture preview screen.
        registBus(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera is started on every resume and stopped in onPause, so it does not stay open
        // while the screen is in the background.
        mCameraView.start();
    }

    @Override
    public void onPause() {
        mCameraView.stop();

        // Cancels a countdown or file save still in flight so it cannot act after the pause. A
        // cancelled chain skips its own end steps, so its dialog and button are restored here.
        if (mCameraDisposable != null && !mCameraDisposable.isDisposed()) {
            mCameraDisposable.dispose();
            hideLoadingDialog();
            mPhotoBtn.setEnabled(true);
        }

        super.onPause();
    }

    @Override
    protected void initialize() {
        try {
            final Bundle bundle = getArguments();
            // -1 marks a missing region. Outside capture-only mode, a capture is then still saved,
            // but neither the preview nor the result screen opens.
            mRegionId = bundle.getInt(Key.REGION_ID.value(), -1);
            isOnlyCapture = bundle.getBoolean(Key.PARAM_DATA.value(), false);
            if (isOnlyCapture) {
                mDelay = 0;
                mTimerBtn.setVisibility(View.GONE);
            }
            // Only the stored value "1" shows the tutorial, and an absent preference defaults to
            // "1"; closing the tutorial stores "0".
            isTutorialOn = "1".equals(App.get().getPreferences(Key.TUTORIAL.value(), "1"));
        } catch (final Exception e) {
            DLog.printStackTrace(e);
        }

        setFullScreen(getView());
        initializeLayout();

        // The preview is zoomed to 1.5 once the camera reports it is open; the event is matched by
        // its type string.
        mCameraView.addCameraKitListener(new CameraKitEventListenerAdapter() {

            @Override
            public void onEvent(CameraKitEvent event) {
                super.onEvent(event);

                if ("CKCameraOpenedEvent".equals(event.getType())) {
                    mCameraView.setScaleZoom(1.5f);
                }
            }

            @Override
            public void onError(CameraKitError cameraKitError) {
                super.onError(cameraKitError);
            }
        });
    }

    @Override
    protected void initializeActionBar() {

    }

    private void initializeLayout() {
        // Exactly one of the tutorial overlay and the title is visible at a time.
        if (isTutorialOn) {
            mTitleText.setVisibility(View.GONE);
            mTutorialLayout.setVisibility(View.VISIBLE);
        } else {
            mTitleText.setVisibility(View.VISIBLE);
            mTutorialLayout.setVisibility(View.GONE);
        }
    }

    public void takePicture(final int delay) {
        if (!isTutorialOn) {
            // range is delay + 1, so the interval emits delay + 1 ticks one second apart, starting
            // at once. Example: delay 3 emits 0 to 3, which map to 3, 2, 1 and 0. Beeps play for
            // 3, 2 and 1, and the capture follows the last tick after about 3 seconds. With delay
            // 0 a single tick of 0 fires, so there is no beep and the capture is immediate.
            final long range = 1l + delay;

            Observable.intervalRange(0, range, 0, 1, TimeUnit.SECONDS)
                    .map(new Function<Long, Long>() {
                        @Override
                        public Long apply(Long aLong) throws Exception {
                            return delay - aLong;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        /**
                         * 구독 시작 시 호출 됨.
                         * 구독을 취소 하려면 Disposable.dispose() 호출
                         */
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The photo button stays disabled from here until the save chain ends,
                            // onError runs or onPause cancels, which prevents overlapping
                            // captures.
                            mPhotoBtn.setEnabled(false);
                            mCameraDisposable = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // The tick with value 0 is the capture tick, so it gets no beep; the
                            // shutter sound plays in onComplete instead.
                            if (aLong > 0) {
                                SoundManager.getInstance().playSound(R.raw.beep);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mPhotoBtn.setEnabled(true);
                            DLog.printStackTrace(e);
                        }

                        /**
                         * 마지막 onNext 호출된 이후 실행
                         */
                        @Override
                        public void onComplete() {
                            // The capture is skipped when the fragment is no longer attached,
                            // because the dialog and the results below need the activity.
                            if (getActivity() != null) {
                                showLoadingDialog();

                                SoundManager.getInstance().playSound(R.raw.camera);

                                mCameraView.captureImage(new CameraKitEventCallback<CameraKitImage>() {
                                    @Override
                                    public void callback(CameraKitImage cameraKitImage) {
                                        // The bitmap is taken on the callback's thread. JPEG
                                        // compression and the temp-file write run on the io
                                        // scheduler, and the result returns to the main thread for
                                        // the UI and navigation.
                                        Single.just(cameraKitImage.getBitmap())
                                                .map(new Function<Bitmap, File>() {
                                                    @Override
                                                    public File apply(Bitmap bitmap) throws Exception {
                                                        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                                        // Quality 100 is the maximum JPEG quality; the whole
                                                        // image is buffered in memory before it is written
                                                        // to a new temp file.
                                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                                        final File file = Dir.getTempFile();
                                                        FileUtils.writeByteArrayToFile(file, stream.toByteArray());
                                                        return file;
                                                    }
                                                })
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .doOnSubscribe(new Consumer<Disposable>() {
                                                    @Override
                                                    public void accept(Disposable disposable) throws Exception {
                                                        mCameraDisposable = disposable;
                                                    }
                                                })
                                                .doAfterTerminate(new Action() {
                                                    @Override
                                                    public void run() throws Exception {
                                                        // Runs after either success or failure of the save.
                                                        hideLoadingDialog();
                                                        mPhotoBtn.setEnabled(true);
                                                    }
                                                })
                                                .subscribe(new BiConsumer<File, Throwable>() {
                                                    @Override
                                                    public void accept(File file, Throwable throwable) throws Exception {
                                                        // A failed save is only logged, and the user stays
                                                        // on the camera with the button enabled again.
                                                        if (throwable != null) {
                                                            DLog.printStackTrace(throwable);
                                                        } else {
                                                            final String filePath = file.getAbsolutePath();

                                                            // Capture-only callers receive the temp file path
                                                            // under RESULT_DATA, and this screen closes.
                                                            if (isOnlyCapture) {
                                                                final Intent intent = new Intent();
                                                                intent.putExtra(Key.RESULT_DATA.value(), filePath);
                                                                getActivity().setResult(Activity.RESULT_OK, intent);
                                                                getActivity().finish();
                                                            } else {
                                                                // Normal mode opens the preview screen with the
                                                                // photo path and region. This screen stays open
                                                                // underneath so it can receive RESULT_ANALYZE later.
                                                                if (mRegionId != -1) {
                                                                    final Intent intent = new Intent(getActivity(), MainAct.class);
                                                                    intent.putExtra(Key.FRAGMENT_NAME.value(), FragmentName.ANALYSIS_CAPTURE);
                                                                    intent.putExtra(Key.PARAM_DATA.value(), filePath);
                                                                    intent.putExtra(Key.REGION_ID.value(), mRegionId);
                                                                    startActivity(intent);
                                                                }
                                                            }
                                                        }
                                                    }
                                                });
                                    }
                                });
                            }
                        }
                    });
        }
    }

    @OnClick({R.id.btn_timer, R.id.btn_photo, R.id.btn_close, R.id.btn_tuto_close})
    public void onButtonClick(View view) {
        final int id = view.getId();

        switch (id) {
            case R.id.btn_timer:  // 타이머 설정 display
                // The timer dialog is not opened while the tutorial is showing.
                if (!isTutorialOn) {
                    final DialogFrag frag = new DialogFrag();
                    frag.setType(DialogFrag.TIMER);
                    frag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final int timerId = view.getId();
                            // Any id other than the three timer buttons leaves mDelay unchanged.
                            switch (timerId) {
                                case R.id.btn_timer2:
                                    mDelay = 2;
                                    break;
                                case R.id.btn_timer3:
                                    mDelay = 3;
                                    break;
                                case R.id.btn_timer5:
                                    mDelay = 5;
                                    break;
                            }
                        }
                    });
                    frag.show(getFragmentManager(), Tag.TIMER.value());
                }
                break;
            case R.id.btn_photo: // 사진 찍기
                // takePicture itself ignores the tap while the tutorial is on.
                takePicture(mDelay);
                break;
            case R.id.btn_tuto_close:  // tutorial 되있으면 설정해재
                isTutorialOn = false;
                // Storing "0" keeps the tutorial hidden on later visits, because initialize shows
                // it only for "1".
                App.get().setPreferences(Key.TUTORIAL.value(), "0");
                initializeLayout();
                break;
            case R.id.btn_close:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void subscribe(BusData busData) {
        switch (busData.getEvent()) {
            case RESULT_ANALYZE:
                // The RESULT_ANALYZE payload is the moved image's absolute path, posted by the
                // capture preview screen.
                final String path = (String) busData.getData();
                // With a blank path or no region, the event is ignored and the camera stays open.
                if (StringUtils.isNotBlank(path) && mRegionId != -1) {
                    final Intent intent = new Intent(getActivity(), MainAct.class);
                    intent.putExtra(Key.FRAGMENT_NAME.value(), FragmentName.ANALYSIS_RESULT);
                    intent.putExtra(Key.PATH.value(), path);
                    intent.putExtra(Key.REGION_ID.value(), mRegionId);
                    startActivity(intent);
                    // The camera screen closes once the result screen is launched, so going back
                    // from the result does not return to it.
                    getActivity().finish();
                }
                break;
        }
    }
}
