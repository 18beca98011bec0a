/*
 * Preview screen shown after a capture. It displays the photo whose path arrives in the arguments
 * and offers to discard it or keep it for analysis. Re-take deletes the image and sets
 * RESULT_CANCELED. Analyze moves the image into the selected customer's folder under a
 * region-suffixed name, refreshes the gallery for both paths and posts RESULT_ANALYZE on RxBus
 * with the new path. Both buttons then finish the activity.
 */
package com.brinoren.frag;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brinoren.App;
import com.brinoren.R;
import com.brinoren.bus.BusData;
import com.brinoren.bus.RxBus;
import com.brinoren.constant.Key;
import com.brinoren.util.DLog;
import com.brinoren.util.Dir;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;

public class AnalysisCaptureFrag extends CommonFrag {

    @Bind(R.id.txt_desc)
    TextView mDescText;
    @Bind(R.id.img_photo)
    ImageView mPhotoImg;
    @Bind(R.id.btn_re_take)
    Button mReTakeBtn;
    @Bind(R.id.btn_analyze)
    Button mAnalyzeBtn;

    /**
     * Image being previewed; stays null when the arguments carry no path.
     */
    private File mFile;
    /**
     * Region the photo belongs to; -1 when the argument is absent, which blocks the analyze step.
     */
    private int mRegionId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //full screen
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        // A value of 1 is full brightness for this window only, overriding the system setting
        // while it is shown.
        params.screenBrightness = 1;
        getActivity().getWindow().setAttributes(params);

        View view = inflater.inflate(R.layout.frag_analysis_capture, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
        //full screen
        setFullScreen(getView());
    }

    @Override
    protected void initialize() {
        mDescText.setText(Html.fromHtml(getString(R.string.frag_analysis_capture_desc)));

        // Any failure while reading the arguments is only logged, and the screen still shows
        // without a photo.
        try {
            final Bundle bundle = getArguments();
            final String path = bundle.getString(Key.PARAM_DATA.value());
            mRegionId = bundle.getInt(Key.REGION_ID.value(), -1);
            if (StringUtils.isNotBlank(path)) {
                mFile = new File(path);
                Glide.with(getActivity()).load(mFile).into(mPhotoImg);
            }
        } catch (final Exception e) {
            DLog.printStackTrace(e);
        }

        // Both buttons slide 120 dp over 300 ms in opposite directions from their layout
        // positions: analyze to the right, re-take to the left.
        final float move = App.get().dpToPixel(120);
        final ObjectAnimator animator = ObjectAnimator.ofFloat(mAnalyzeBtn, View.TRANSLATION_X, 0f, move);
        animator.setDuration(300);
        animator.start();

        final ObjectAnimator animator2 = ObjectAnimator.ofFloat(mReTakeBtn, View.TRANSLATION_X, 0f, -move);
        animator2.setDuration(300);
        animator2.start();
    }

    @Override
    protected void initializeActionBar() {

    }

    @OnClick({R.id.btn_re_take, R.id.btn_analyze})
    public void onBtnClick(View view) {
        final int id = view.getId();

        switch (id) {
            case R.id.btn_re_take:
                Dir.deleteImage(getActivity(), mFile);
                // Re-take reports RESULT_CANCELED to whatever started this activity.
                getActivity().setResult(Activity.RESULT_CANCELED);
                break;
            case R.id.btn_analyze:
                // When the file is missing or no region was given, nothing is moved or posted, but
                // the activity still finishes below.
                if (mFile.exists() && mRegionId != -1) {
                    final String path = mFile.getAbsolutePath();
                    // Example: ".../photo.jpg" with region 7 becomes "photo_7.jpg" in the selected
                    // customer's image folder.
                    final String fileName = FilenameUtils.getBaseName(path) + "_" + mRegionId + "." + FilenameUtils.getExtension(path);

                    final File file = Dir.getSelectedCustomerFile(fileName);
                    try {
                        final List<File> list = new ArrayList<>();
                        list.add(mFile);
                        list.add(file);

                        // commons-io moveFile throws if the destination already exists. Then
                        // nothing is posted and the screen closes with an error message.
                        FileUtils.moveFile(mFile, file);
                        Dir.refreshGallery(getActivity(), list);

                        // The posted path is the moved file; AnalysisFrag's subscribe uses it,
                        // together with its own region id, to open the result screen.
                        RxBus.getInstance().post(BusData.Event.RESULT_ANALYZE, file.getAbsolutePath());
                    } catch (IOException e) {
                        e.printStackTrace();
                        showErrorMessage(getString(R.string.message_unknown_error));
                    }
                }
                break;
        }
        // Every button path ends here, including a failed move or a skipped analysis.
        getActivity().finish();
    }
}
