/*
 * Runs the intro screen: four fixed images shown as pager pages, with a row of dots whose selected
 * dot follows the page. The language button shows the current display language, is hidden when the
 * device locale is Japanese, and opens a selection list in MainAct for a result. A chosen language
 * is stored in the App and applied through updateLanguage. The start button opens MainAct on the
 * QR code screen and closes this activity.
 */
package com.brinoren.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinoren.App;
import com.brinoren.R;
import com.brinoren.act.MainAct;
import com.brinoren.adapter.ViewPagerAdapter;
import com.brinoren.constant.FragmentName;
import com.brinoren.constant.Key;
import com.brinoren.item.LanguageItem;
import com.brinoren.util.CollectionUtil;
import com.brinoren.util.DLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The fragment of intro
 *
 */
public class IntroFrag extends CommonFrag {
    @Bind(R.id.pager_intro)
    ViewPager mIntroPager;
    @Bind(R.id.layout_indicator)
    LinearLayout mIndicatorLayout;
    @Bind(R.id.btn_lang)
    Button mLangBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_intro, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
        // Full-screen mode is applied to the inflated view after setup.
        setFullScreen(getView());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaving the intro view resets the App's language-changed flag.
        App.get().setLanguageChanged(false);
    }

    @Override
    protected void initialize() {
        String lang = App.get().getDisplayLanguage();
        Map<String, LanguageItem> map = App.get().getLanguageMap();
        if (CollectionUtil.isNotEmpty(map)) {
            // Shows the name of the map entry for the display language, or "English" when the
            // language map is empty.
            mLangBtn.setText(map.get(lang).getName());
        } else {
            mLangBtn.setText("English");
        }

        String localeLang = getResources().getConfiguration().locale.getLanguage();
        // Compares only the locale's language code, so any Japanese locale hides the button
        // whatever its country.
        if ("ja".equalsIgnoreCase(localeLang)) {
            mLangBtn.setVisibility(View.GONE);
        } else {
            mLangBtn.setVisibility(View.VISIBLE);
        }

        List<View> viewList = new ArrayList<View>();
        // Clearing the dot layout and list first keeps exactly one dot per page if initialize runs
        // again.
        mIndicatorLayout.removeAllViews();
        mIndicatorList.clear();

        List<Integer> imageList = new ArrayList<Integer>();
        imageList.add(R.drawable.intro_01);
        imageList.add(R.drawable.intro_02);
        imageList.add(R.drawable.intro_03);
        imageList.add(R.drawable.intro_04);
        // Each image yields a full-size page and a matching dot with an 8 dp right margin, so page
        // i and dot i share an index.
        for (Integer image : imageList) {
            ImageView imageView = new ImageView(getActivity());
            LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(imageViewParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setBackgroundResource(image);
            viewList.add(imageView);

            ImageView iv = new ImageView(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, App.get().dpToPixel(8.0f), 0);
            iv.setLayoutParams(layoutParams);
            iv.setBackgroundResource(R.drawable.paging_selector);
            mIndicatorList.add(iv);
            mIndicatorLayout.addView(iv);
        }

        initializeViewPager(viewList);
    }

    @Override
    protected void initializeActionBar() {
    }

    /**
     * Initializes viewpager.
     *
     */
    private void initializeViewPager(List<View> viewList) {
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(viewList);
        mIntroPager.setAdapter(viewPagerAdapter);
        mIntroPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setIndicator(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The listener fires only on later page changes, so the first dot is selected here for the
        // starting page.
        setIndicator(0);
    }

    @OnClick(R.id.btn_start)
    public void onStartClick() {
        Intent intent = new Intent(getActivity(), MainAct.class);
        intent.putExtra(Key.FRAGMENT_NAME.value(), FragmentName.QR_CODE);
        startActivity(intent);
        // Finishing the current activity keeps back navigation from returning to the intro.
        getActivity().finish();
    }

    @OnClick(R.id.btn_lang)
    public void onLangClick() {
        Intent intent = new Intent(getActivity(), MainAct.class);
        intent.putExtra(Key.FRAGMENT_NAME.value(), FragmentName.SELECTION_LIST);
        // Flag 2 and request code 2 are passed; onActivityResult handles request 2 as the language
        // selection.
        intent.putExtra(Key.FLAG.value(), 2);
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored; extras are only read when result data is
        // present.
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = null;
            if (data != null) {
                bundle = data.getExtras();
            }
            switch (requestCode) {
                case 2:
                    if (bundle != null) {
                        try {
                            // A missing entry leaves the language unchanged, and a wrong type
                            // fails the cast and is logged instead.
                            LanguageItem languageItem = (LanguageItem) bundle.getSerializable(Key.RESULT_DATA.value());
                            if (languageItem != null) {
                                App.get().setLanguage(languageItem.getLanguage());
                                updateLanguage();
                            }
                        } catch (Exception e) {
                            DLog.printStackTrace(e);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
