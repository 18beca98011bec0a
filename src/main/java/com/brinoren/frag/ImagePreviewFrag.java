/*
 * Shows a swipeable set of images whose paths come from the fragment arguments, one full-size
 * image view per path. The views go into a pager, and each page change stores the current index
 * and, when there are two or more images, moves an animated indicator. The stored index lets the
 * action bar's share button share the image on screen, while its back button closes the activity.
 * Setup runs once the activity is created, after onCreateView has bound the views.
 */
package com.brinoren.frag;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brinoren.R;
import com.brinoren.act.MainAct;
import com.brinoren.adapter.ViewPagerAdapter;
import com.brinoren.constant.Key;
import com.brinoren.constant.Tag;
import com.brinoren.util.CollectionUtil;
import com.brinoren.util.DLog;
import com.brinoren.util.ShareUtil;
import com.brinoren.widget.view.CustomIndicator;
import com.brinoren.widget.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The fragment of image preview
 */
public class ImagePreviewFrag extends CommonFrag {
    private ArrayList<String> mPathList;
    /**
     * Index of the page on screen, updated on each page selection; it starts at 0, so sharing
     * before any swipe uses the first path.
     */
    private int mPosition = 0;

    @Bind(R.id.circleAnimIndicator)
    CustomIndicator mCustomIndicator;
    @Bind(R.id.viewPager)
    CustomViewPager mViewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_image_preview, container, false);
        // Binding here fills the indicator and pager fields before initialize reads them in
        // onActivityCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
    }

    @Override
    protected void initialize() {
        // Any exception in setup, such as missing arguments, is logged and skipped, and the action
        // bar is still set up below.
        try {
            Bundle bundle = getArguments();
            mPathList = bundle.getStringArrayList(Key.PATH.value());
            // With an empty path list no pages are built, and the pager and indicator are left as
            // they are.
            if (CollectionUtil.isNotEmpty(mPathList)) {
                List<View> viewList = new ArrayList<View>();
                if (CollectionUtil.isNotEmpty(mPathList)) {
                    for (String path : mPathList) {
                        DLog.log(path);
                        ImageView imageView = new ImageView(getActivity());
                        LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        imageView.setLayoutParams(imageViewParams);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        viewList.add(imageView);
                        // Each view is handed with its path to setImageZoom; views are added in
                        // path order, so page i shows entry i of mPathList.
                        setImageZoom(imageView, path, null);
                    }
                }

                // A single image gets no indicator; for example, 3 paths give 3 dots with a margin
                // of 5, animating over 200, with the chosen dot scaled to 1.1.
                if (CollectionUtil.size(mPathList) > 1) {
                    mCustomIndicator.setVisibility(View.VISIBLE);
                    mCustomIndicator.initialize(viewList.size(), R.drawable.paging_off, R.drawable.paging_on);
                    mCustomIndicator.setMargin(5);
                    mCustomIndicator.setDuration(200);
                    mCustomIndicator.setSelectedScale(1.1f);
                } else {
                    mCustomIndicator.setVisibility(View.GONE);
                }

                ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(viewList);
                mViewPager.setAdapter(viewPagerAdapter);
                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        mPosition = position;
                        if (CollectionUtil.size(mPathList) > 1) {
                            mCustomIndicator.selectPosition(mPosition);
                        }
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            }
        } catch (Exception e) {
            DLog.printStackTrace(e);
        }
        initializeActionBar();
    }

    @Override
    protected void initializeActionBar() {
        Activity act = getActivity();
        // The action bar is only configured when the fragment is attached to a MainAct; otherwise
        // nothing happens.
        if (act != null && act instanceof MainAct) {
            ((MainAct) act).initializeActionBar(
                    R.color.c_00b4d5,
                    R.drawable.arrow_left1,
                    null,
                    null,
                    R.drawable.ic_share,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // One listener serves both buttons and tells them apart by the view's
                            // tag string; untagged views are ignored.
                            Object tag = v.getTag();
                            if (tag != null) {
                                String action = tag.toString();
                                if (StringUtils.equals(Tag.ACTION_BAR_LEFT_BUTTON.value(), action)) {
                                    getActivity().finish();
                                } else if (StringUtils.equals(Tag.ACTION_BAR_RIGHT_BUTTON.value(), action)) {
                                    if (CollectionUtil.isNotEmpty(mPathList)) {
                                        // Shares the path at the current page, so after swiping to
                                        // page 2 of 3 the third path is shared; blank paths are
                                        // skipped.
                                        String path = mPathList.get(mPosition);
                                        if (StringUtils.isNotBlank(path)) {
                                            ShareUtil.shareImage(getActivity(), path);
                                        }
                                    }
                                }
                            }
                        }
                    }
            );
        }
    }

}
