/*
 * Shows a before image and an after image side by side, each filled from either the camera flow or
 * the gallery flow. Both flows open MainAct on a fragment through startActivityForResult.
 * onActivityResult then uses the request code to choose the target view and show the returned path
 * with pinch zoom. Paths that came from the camera are recorded and deleted through Dir when the
 * view is destroyed.
 */
package com.brinoren.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinoren.R;
import com.brinoren.act.MainAct;
import com.brinoren.constant.FragmentName;
import com.brinoren.constant.Key;
import com.brinoren.constant.Tag;
import com.brinoren.util.DLog;
import com.brinoren.util.Dir;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CompareImageFrag extends CommonFrag {

    /**
     * Bit 0 tells camera from gallery and bit 1 tells after from before, so 0x3 is the
     * after-camera request.
     */
    public static final int REQ_BEFORE_GALLERY = 0x0000;
    public static final int REQ_BEFORE_CAMERA = 0x0001;
    public static final int REQ_AFTER_GALLERY = 0x0002;
    public static final int REQ_AFTER_CAMERA = 0x0003;

    @Bind(R.id.img_after)
    ImageView mAfterImg;
    @Bind(R.id.img_before)
    ImageView mBeforeImg;
    /**
     * Only camera results are added here, so images picked from the gallery are never deleted by
     * this fragment.
     */
    private ArrayList<String> mDeleteList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_compare_image, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super so the presenter set and bus container already exist.
        initialize();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Converts each recorded path to a File and hands the whole list to Dir.deleteImageList in
        // one call.
        if (!mDeleteList.isEmpty()) {
            List<File> deleteList = new ArrayList<>();
            File file;
            for (String path : mDeleteList) {
                file = new File(path);
                deleteList.add(file);
            }
            Dir.deleteImageList(getActivity(), deleteList);
        }

    }

    @Override
    protected void initialize() {
        initializeActionBar();
    }

    @Override
    protected void initializeActionBar() {
        Activity act = getActivity();

        // Acts only under MainAct: it sets the bar color, left arrow and title, and finishes the
        // activity when the clicked view carries the left-button tag.
        if (act != null && act instanceof MainAct) {
            MainAct mainAct = (MainAct) act;
            mainAct.initializeActionBar(R.color.c_00b4d5,
                    R.drawable.arrow_left1,
                    getString(R.string.title_compare_image),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Object tag = v.getTag();

                            if (tag != null) {
                                String actionTag = tag.toString();
                                if (StringUtils.equals(Tag.ACTION_BAR_LEFT_BUTTON.value(), actionTag)) {
                                    getActivity().finish();
                                }
                            }
                        }
                    });
        }
    }

    @OnClick({R.id.btn_before_camera, R.id.btn_after_camera})
    public void onCameraClick(View v) {
        int reqCode;
        // Only the before button is tested, so any other view id maps to the after request.
        if (R.id.btn_before_camera == v.getId()) {
            reqCode = REQ_BEFORE_CAMERA;
        } else {
            reqCode = REQ_AFTER_CAMERA;
        }

        Intent intent = new Intent(getActivity(), MainAct.class);
        intent.putExtra(Key.FRAGMENT_NAME.value(), FragmentName.ANALYSIS);
        intent.putExtra(Key.PARAM_DATA.value(), true);
        startActivityForResult(intent, reqCode);
    }

    @OnClick({R.id.btn_before_gallery, R.id.btn_after_gallery})
    public void onGalleryClick(View v) {
        int reqCode;
        if (R.id.btn_before_gallery == v.getId()) {
            reqCode = REQ_BEFORE_GALLERY;
        } else {
            reqCode = REQ_AFTER_GALLERY;
        }

        Intent intent = new Intent(getActivity(), MainAct.class);
        intent.putExtra(Key.FRAGMENT_NAME.value(), FragmentName.IMAGE_SELECTION);
        startActivityForResult(intent, reqCode);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores cancelled results, results without extras and results with a blank RESULT_DATA
        // path.
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = null;

            if (data != null) {
                bundle = data.getExtras();
            }

            if (bundle != null) {
                try {
                    String resultData = bundle.getString(Key.RESULT_DATA.value());
                    DLog.log(resultData);
                    if (StringUtils.isNotBlank(resultData)) {
                        switch (requestCode) {
                            case REQ_BEFORE_GALLERY:
                            case REQ_BEFORE_CAMERA:
                                // Both before cases share the zoom call; only the camera case
                                // records the path for deletion.
                                if (requestCode == REQ_BEFORE_CAMERA) {
                                    mDeleteList.add(resultData);
                                }
                                setImageZoom(mBeforeImg, resultData, ImageView.ScaleType.FIT_XY);
                                break;

                            // The camera path is recorded, and the image is then shown by the same
                            // code as the gallery case.
                            case REQ_AFTER_CAMERA:
                                mDeleteList.add(resultData);
                                // fall through
                            case REQ_AFTER_GALLERY:
                                setImageZoom(mAfterImg, resultData, ImageView.ScaleType.FIT_XY);
                                break;
                        }
                    }
                } catch (Exception e) {
                    // Any failure while reading or showing the result is logged and otherwise
                    // dropped.
                    DLog.printStackTrace(e);
                }
            }
        }
    }
}
