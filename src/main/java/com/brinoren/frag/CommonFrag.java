/*
 * Provides a base fragment, typed by its presenter, that logs a screen event when its activity is
 * created and tears everything down in onDestroyView. Teardown covers a lazily opened Realm, the
 * main and extra presenters, every bus subscription and the full-screen layout listener. It also
 * offers helpers for full-screen and immersive system UI, region labels and thumbnails, a
 * display-only seek bar, loading and retry dialogs, image upload, navigation and customer folder
 * cleanup. The presenter set and bus container exist only between onActivityCreated and
 * onDestroyView, so addPresenter and registBus must be called in that window.
 */
package com.brinoren.frag;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.brinoren.App;
import com.brinoren.R;
import com.brinoren.act.CommonAct;
import com.brinoren.act.MainAct;
import com.brinoren.bus.BusData;
import com.brinoren.bus.RxBus;
import com.brinoren.constant.FragmentName;
import com.brinoren.constant.Key;
import com.brinoren.item.RequestItem;
import com.brinoren.mvp.AbstractPresenter;
import com.brinoren.realm.RegionRO;
import com.brinoren.service.SkinDownloadService;
import com.brinoren.util.CollectionUtil;
import com.brinoren.util.DLog;
import com.brinoren.util.Dir;
import com.brinoren.util.LoadingManager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;

import uk.co.senab.photoview.PhotoViewAttacher;

public abstract class CommonFrag<T extends AbstractPresenter> extends Fragment {
    /**
     * Page indicator dots; setIndicator leaves at most one of them selected.
     */
    List<ImageView> mIndicatorList = new ArrayList<>();
    /**
     * Detached, cleared and set to null in onDestroyView.
     */
    T mPresenter;
    /**
     * Opened on the first getRealm call and closed in onDestroyView, so one instance serves the
     * lifetime of a view.
     */
    private Realm mRealm;
    /**
     * Extra presenters from addPresenter, each detached and cleared along with the main one.
     */
    private Set<AbstractPresenter> mPresenters;
    /**
     * Holds every subscription made by registBus so that one clear in onDestroyView disposes them
     * all.
     */
    private CompositeDisposable mBusDisposable;
    /**
     * Kept with the runnable below so setImmersiveTimer can cancel a pending re-apply before
     * scheduling a new one.
     */
    private Handler mImmersiveHandler;
    private Runnable mImmersiveRunnable;
    /**
     * Kept so onDestroyView can remove the layout listener added by setFullScreen.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mFullScreenListener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here and set to null in onDestroyView, so any use must fall between these two
        // callbacks.
        mPresenters = new HashSet<>();
        mBusDisposable = new CompositeDisposable();


        // The event's name parameter is the concrete subclass's simple name, for example
        // CompareImageFrag.
        Bundle bundle = new Bundle();
        bundle.putString("name", getClass().getSimpleName());
        FirebaseAnalytics.getInstance(getActivity()).logEvent("screen_log", bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, as the matching ViewBinder unbind does for mAfterImg and
        // mBeforeImg.
        ButterKnife.unbind(this);

        // Removing the listener stops it from running, and from calling getActivity, after the
        // view is gone.
        if (mFullScreenListener != null && getView() != null) {
            getView().getViewTreeObserver().removeOnGlobalLayoutListener(mFullScreenListener);
        }

        if (mRealm != null) {
            mRealm.close();
            // A recreated view opens a new instance.
            mRealm = null;
        }

        // The hide is scheduled on the main thread rather than run inline.
        hideLoadingDialog();

        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter.clearDisposable();
            mPresenter = null;
        }

        // Iterated without a null check, so this relies on onActivityCreated having created the
        // set.
        for (AbstractPresenter item : mPresenters) {
            item.detachView();
            item.clearDisposable();
        }
        mPresenters = null;

        if (mBusDisposable != null) {
            mBusDisposable.clear();
            mBusDisposable = null;
        }
    }

    abstract protected void initialize();

    abstract protected void initializeActionBar();

    /**
     * Returns the same instance until onDestroyView closes it; the fragment owns it and closes it
     * there.
     */
    Realm getRealm() {
        if (mRealm == null) {
            mRealm = Realm.getDefaultInstance();
        }

        return mRealm;
    }

    /**
     * A set, so registering the same presenter twice still detaches and clears it only once.
     */
    void addPresenter(AbstractPresenter presenter) {
        mPresenters.add(presenter);
    }

    private void addBusDisposable(Disposable disposable) {
        mBusDisposable.add(disposable);
    }


    /**
     * Selects the dot at position and deselects all others, so with three dots and position 1 only
     * the middle one is selected; a position outside 0 to size minus 1 deselects every dot.
     */
    void setIndicator(int position) {
        int total = CollectionUtil.size(mIndicatorList);
        for (int i = 0; i < total; i++) {
            mIndicatorList.get(i).setSelected(i == position);
        }

    }

    public CommonFrag getCommonFrag() {
        return this;
    }

    /**
     * Acts only when hosted by a CommonAct: it flags the app-wide language change, lets the
     * activity update, then finishes it and starts its own intent so the screen is recreated from
     * the same intent.
     */
    public void updateLanguage() {
        Activity activity = getActivity();
        if (activity != null && activity instanceof CommonAct) {
            App.get().setLanguageChanged(true);

            CommonAct act = (CommonAct) activity;
            act.updateLanguage();

            Intent intent = activity.getIntent();
            activity.finish();
            startActivity(intent);
        }
    }

    /**
     * The listener stays until the view is destroyed, so the flags are checked again on every
     * layout pass. The flags are ORed into the current visibility, so bits already set are kept.
     */
    public void setFullScreen(View decorView) {
        if (decorView != null) {
            ViewTreeObserver vto = decorView.getViewTreeObserver();
            // Only the most recent listener is kept in the field, and only that one is removed in
            // onDestroyView.
            vto.addOnGlobalLayoutListener(mFullScreenListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Reads the activity's decor view on each pass instead of the argument, so
                    // getActivity must be non-null whenever a layout pass runs.
                    View decorView = getActivity().getWindow().getDecorView();
                    // Setting the flag again would lay the window out again, and call this again.
                    if ((getActivity().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0) {
                        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                    // Starts from the current bits, so an initial 0x0 ends as 0x1006 on KitKat and
                    // later after the three ORs.
                    int uiOptions = decorView.getSystemUiVisibility();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; //0x00000002;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN; //0x00000004;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY; //0x00001000;
                    }

                    decorView.setSystemUiVisibility(uiOptions);
                }
            });
        }
    }

    /**
     * Enabling on KitKat with the KitKat mode in use sets a stable layout with hidden navigation
     * and status bar in IMMERSIVE mode; otherwise the low-profile branch sets STATUS_BAR_HIDDEN.
     * Disabling clears all visibility flags to 0.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setImmersiveMode(boolean enabled) {
        if (enabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && usingKitKatImmersiveMode()) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |

                        //To hide status bar
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_IMMERSIVE);
            } else if ("immersive_mode_low_profile".equals("immersive_mode_low_profile")) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.STATUS_BAR_HIDDEN);
            } else {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(0);
            }
        } else {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(0);
        }
    }

    /**
     * Applies immersive mode at once when the KitKat mode is not in use; otherwise it schedules it
     * through setImmersiveTimer.
     */
    public void immersiveMode() {
        if (!usingKitKatImmersiveMode()) {
            setImmersiveMode(true);
        } else {
            setImmersiveTimer();
        }
    }

    /**
     * Decides from a fixed mode string: true only on KitKat or later when that string names the
     * gui or everything mode.
     */
    public boolean usingKitKatImmersiveMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String immersiveMode = "immersive_mode_low_profile";
            if (immersiveMode.equals("immersive_mode_gui") || immersiveMode.equals("immersive_mode_everything")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the timer that re-applies KitKat immersive full screen after 5 seconds
     */
    public void setImmersiveTimer() {
        // Cancels the earlier runnable so repeated calls leave at most one pending re-apply.
        if (mImmersiveHandler != null && mImmersiveRunnable != null) {
            mImmersiveHandler.removeCallbacks(mImmersiveRunnable);
        }
        // use a main thread handler to run it 5 seconds from now
        mImmersiveHandler = new Handler(Looper.getMainLooper());

        mImmersiveRunnable = new Runnable() {
            @Override
            public void run() {
                // The mode is checked again when the timer fires, not when it is set.
                if (usingKitKatImmersiveMode()) {
                    setImmersiveMode(true);
                }
            }
        };
        mImmersiveHandler.postDelayed(mImmersiveRunnable, 5000);
    }

    /**
     * Maps the five region keys to localized labels; any other name, including an already
     * localized label, is returned unchanged. A null name makes the String switch throw
     * NullPointerException.
     */
    public String getRegionText(String regionName) {
        switch (regionName) {
            case "FOREHEAD":
                regionName = getString(R.string.frag_photo_diagnosis_forehead);
                break;
            case "LEFT_CHEEK":
                regionName = getString(R.string.frag_photo_diagnosis_cheek_left);
                break;
            case "RIGHT_CHEEK":
                regionName = getString(R.string.frag_photo_diagnosis_cheek_right);
                break;
            case "NOSE":
                regionName = getString(R.string.frag_photo_diagnosis_nose);
                break;
            case "JAW":
                regionName = getString(R.string.frag_photo_diagnosis_jaw);
                break;
            default:
                break;
        }

        return regionName;
    }

    /**
     * Fills one region row: a main region is passed as "N" so it gets its own thumbnail, and other
     * regions get the generic one. The date appears only for a positive count: count 0 leaves it
     * blank, while count 3 shows the recent date as yyyy-MM-dd.
     */
    public void setRegionLayout(RegionRO result, ImageView areaImg, TextView areaName1Text, TextView areaName2Text, TextView countText, TextView dateText) {
        setRegionArea(result.isMainRegion() ? "N" : "Y", result.getRegionName(), areaName1Text, areaImg);

        if (result.getCount() > 0) {
            dateText.setText(DateFormatUtils.format(result.getRecentDate(), "yyyy-MM-dd"));
        } else {
            dateText.setText("");
        }
        areaName2Text.setText(getRegionText(result.getRegionName()));
        countText.setText(String.valueOf(result.getCount()));
    }

    /**
     * "Y", in any case, clears the label and uses the generic thumb_select background. Any other
     * value shows the region label with the platform line separator replaced by spaces and picks
     * thumb_select1 to thumb_select5 by key. An unknown key leaves the background as it was.
     */
    public void setRegionArea(String isPlus, String rgName, TextView tvAreaName, ImageView imgAreaImage) {

        if ("Y".equalsIgnoreCase(isPlus)) {
            tvAreaName.setText("");
            imgAreaImage.setBackgroundResource(R.drawable.thumb_select);
        } else {
            tvAreaName.setText(getRegionText(rgName).replace(System.getProperty("line.separator"), " "));

            switch (rgName) {
                case "FOREHEAD":
                    imgAreaImage.setBackgroundResource(R.drawable.thumb_select1);
                    break;
                case "LEFT_CHEEK":
                    imgAreaImage.setBackgroundResource(R.drawable.thumb_select2);
                    break;
                case "RIGHT_CHEEK":
                    imgAreaImage.setBackgroundResource(R.drawable.thumb_select3);
                    break;
                case "NOSE":
                    imgAreaImage.setBackgroundResource(R.drawable.thumb_select4);
                    break;
                case "JAW":
                    imgAreaImage.setBackgroundResource(R.drawable.thumb_select5);
                    break;
            }

        }

    }

    /**
     * Builds a display-only bar: the touch listener consumes every event, so the user cannot drag
     * it. The max is set before the progress so the value is not clamped to an older max; for
     * example, progress 80 would be cut to 50 under a previous max of 50.
     */
    public void progressSeekBar(boolean isSkin, SeekBar progressBar, int maxValue, int progress) {
        progressBar.setMax(maxValue);


        progressBar.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }

        });
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!isSkin) {
                    updateThumb(seekBar);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        progressBar.setProgress(progress);

        if (!isSkin) {
            // Drawn explicitly because setProgress with the current value does not call
            // onProgressChanged.
            updateThumb(progressBar);
        }

    }

    /**
     * Draws the progress number in bold 15sp text, centered on a copy of bg_bar_point, and
     * installs it as the thumb. The copy is made mutable because a Canvas can only draw into a
     * mutable bitmap.
     */
    private void updateThumb(SeekBar bar) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_bar_point);
        Bitmap bmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);

        Canvas canvas = new Canvas(bmp);
        String content = Integer.toString(bar.getProgress());

        Paint paint = new Paint();
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(App.get().spToPixel(15));
        paint.setColor(getResources().getColor(R.color.c_2d2d2d));

        int xPos = (int) paint.measureText(content);
        // Vertical centering: half the height minus the midpoint of descent and ascent. Ascent is
        // negative, so height 60, ascent -14 and descent 4 give 30 + 5 = 35.
        int yPos = (int) (canvas.getHeight() / 2 - ((paint.descent() + paint.ascent()) / 2));

        // xPos holds the text width, so a 60 px bitmap and 20 px of text put the text's left edge
        // at 20.
        canvas.drawText(content, (bmp.getWidth() - xPos) / 2, yPos, paint);
        bar.setThumb(new BitmapDrawable(getResources(), bmp));

    }


    /**
     * Delivers every BusData event to the listener on the main thread and stores the subscription
     * for disposal in onDestroyView. A null listener still subscribes but ignores events.
     */
    void registBus(final RxBus.OnSubscriptionsListener listener) {
        Disposable disposable = RxBus.getInstance().toFlowable(BusData.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BusData>() {
                    @Override
                    public void accept(BusData busData) throws Exception {
                        if (listener != null) {
                            listener.subscribe(busData);
                        }
                    }
                });

        addBusDisposable(disposable);
    }


    /**
     * Null or blank messages are dropped without a toast.
     */
    public void showErrorMessage(String message) {
        if (StringUtils.isNotBlank(message)) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loading dialog 활성화. default : 취소 비활성화
     */
    public void showLoadingDialog() {
        showLoadingDialog(false);
    }

    /**
     * Loading dialog 활성화. cancelable - dialog 취소 활성/비활성 구분자
     */
    public void showLoadingDialog(boolean cancelable) {
        // The one-item Flowable only moves the call onto the main thread, so the dialog can be
        // requested from any thread.
        Flowable.just(cancelable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        LoadingManager.getInstance().cancelable(aBoolean).showLoadingDialog(getActivity());
                    }
                });
    }

    /**
     * Loading dialog 비활성화
     */
    public void hideLoadingDialog() {
        // The empty string carries no data; it only triggers the hide on the main thread.
        Flowable.just("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        LoadingManager.getInstance().hideLoadingDialog();
                    }
                });
    }

    /**
     * 통신 오류 시 클릭하면 다시 request(retry)
     */
    public void showRetryDialog(View.OnClickListener listener) {
        // The cast throws ClassCastException if the host is not a CommonAct; a null activity skips
        // the dialog.
        CommonAct act = (CommonAct) getActivity();
        if (act != null) {
            act.showRetryDialog(listener);
        }
    }


    /**
     * 이미지 업로드 서비스 요청
     */
    public void uploadImage(RequestItem item) {
        // Returns early without starting the service when the item or its source file is missing;
        // otherwise it prepares the destination file and sends the item to SkinDownloadService
        // with the UPLOAD_IMAGE action.
        if (item == null) {
            DLog.simple("RequestItem is null");
            return;
        }

        File srcFile = item.getSrcFile();
        if (srcFile == null) {
            DLog.simple("srcFile is null");
            return;
        }

        item.makeDstFile();

        Intent i = new Intent(getActivity(), SkinDownloadService.class);
        i.setPackage(getActivity().getPackageName());
        i.setAction(SkinDownloadService.UPLOAD_IMAGE);
        i.putExtra("RequestItem", item);
        getActivity().startService(i);

        DLog.simple("startService UPLOAD_IMAGE");
    }

    /**
     * 선택한 이미지 미리보기 및 확대 화면 이동
     *
     * @param paths path list
     */
    void movePreviewImage(String... paths) {
        // Null or empty input starts nothing; otherwise the paths are copied into an ArrayList,
        // the type putStringArrayListExtra needs, and MainAct opens on the image preview fragment.
        if (ArrayUtils.isNotEmpty(paths)) {
            ArrayList<String> pathList = new ArrayList<>();
            pathList.addAll(Arrays.asList(paths));
            Intent intent = new Intent(getActivity(), MainAct.class);
            intent.putExtra(Key.FRAGMENT_NAME.value(), FragmentName.IMAGE_PREVIEW);
            intent.putStringArrayListExtra(Key.PATH.value(), pathList);
            startActivity(intent);
        }
    }

    /**
     * 확대/축소 예제 (zoom view/PhotoViewAttacher)
     *
     * @param ui        ImageView
     * @param path      image : path, url, data ...
     * @param scaleType 초기 scale type (EXCEPTION : 최초 모드를 변겨해야 할 시 scaleType 별도 적용)
     */
    void setImageZoom(ImageView ui, String path, ImageView.ScaleType scaleType) {
        // Loads from the source each time with disk and memory caching off, so a file rewritten at
        // the same path shows its new content. The zoom attacher is created only once the image is
        // ready.
        Glide.with(getActivity()).load(path)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                        // Returning false leaves the failure to Glide's default handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        PhotoViewAttacher attacher = new PhotoViewAttacher(ui);

                        // A null scaleType keeps the attacher's default.
                        if (scaleType != null) {
                            attacher.setScaleType(scaleType);
                        }
                        attacher.update();
                        // Returning false lets Glide still set the drawable into the view.
                        return false;
                    }
                }).into(ui);
    }

    /**
     * WebView 화면 이동
     */
    void moveWebView(String title, String url, int type) {
        // Opens MainAct on the web view fragment with url, title and type, and expects a result
        // under WebViewFrag.REQ_WEB_VIEW in this fragment's onActivityResult.
        Intent intent = new Intent(getActivity(), MainAct.class);
        intent.putExtra(Key.FRAGMENT_NAME.value(), FragmentName.WEB_VIEW);
        intent.putExtra(Key.PARAM_DATA.value(), url);
        intent.putExtra(Key.TITLE.value(), title);
        intent.putExtra(Key.TYPE.value(), type);
        startActivityForResult(intent, WebViewFrag.REQ_WEB_VIEW);
    }

    void moveHomeScreen() {
        CommonAct act = (CommonAct) getActivity();
        if (act != null) {
            act.moveHomeScreen();
        }
    }

    /**
     * Collects the folder's top-level files before deleting the folder, since they can no longer
     * be listed afterwards, then passes them to Dir.refreshGallery. An IOException during deletion
     * skips the gallery refresh.
     */
    void clearCustomerImageFolder(int customerId) {
        File customerDir = Dir.getCustomerDir(customerId);

        if (customerDir.exists()) {
            try {
                List<File> deleteList = new ArrayList<>();
                Collections.addAll(deleteList, customerDir.listFiles());
                FileUtils.deleteDirectory(customerDir);
                Dir.refreshGallery(getActivity(), deleteList);
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
