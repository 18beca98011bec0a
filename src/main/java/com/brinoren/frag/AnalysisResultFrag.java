/*
 * Shows the result of one skin analysis for a photo and a face region. initialize reads the photo
 * path, region id and record id from the arguments, fills the header and loads score limits and
 * thresholds. It then starts PreprocessingTask, which runs each metric through the native
 * controller off the main thread and fills the shared item map and a map of formatted values. When
 * the task ends, a Realm transaction creates or updates the analysis record and uploads a new one.
 * On success initializeLayout reads the record back, builds the attention code and selects the
 * radar tab. From there the selector handlers draw either the radar chart or an image pager for
 * one metric.
 */
package com.brinoren.frag;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.priberio.opencv.JniController;
import com.brinoren.App;
import com.brinoren.R;
import com.brinoren.act.MainAct;
import com.brinoren.adapter.ViewPagerAdapter;
import com.brinoren.constant.Key;
import com.brinoren.constant.Tag;
import com.brinoren.item.RequestItem;
import com.brinoren.item.SkinOutputItem;
import com.brinoren.network.intro.vo.ExtraInitVo;
import com.brinoren.realm.AnalysisRO;
import com.brinoren.realm.RegionRO;
import com.brinoren.realm.UserRO;
import com.brinoren.util.CollectionUtil;
import com.brinoren.util.DLog;
import com.brinoren.util.ShareUtil;
import com.brinoren.widget.view.CustomIndicator;
import com.brinoren.widget.view.CustomRadarChartRenderer;

import io.realm.Realm;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.commons.lang3.text.StrBuilder;
import org.apache.commons.lang3.time.DateFormatUtils;

public class AnalysisResultFrag extends CommonFrag {

    public final static String APP_NAME = "brinoren";
    /**
     * This is the folder appended to the external storage root in initialize, for example
     * /brinoren/analysis where the separator is a slash.
     */
    public final static String ANALYSIS = File.separator + APP_NAME + File.separator + "analysis";

    /**
     * Output files are named mTargetPath + prefix + metric file name. For redness that gives
     * gray_redskin.png and target_redskin.png in the analysis folder.
     */
    public final static String PREFIX_GRAY = "gray_";
    public final static String PREFIX_TARGET = "target_";

    /**
     * Name of a temporary file in the output folder. The code only checks that its path is
     * non-blank before measuring.
     */
    public final static String PREPROCESSING = "preprocessing.png";
    public final static String REDSKIN = "redskin.png";
    /**
     * The metric file names also serve as keys of mSkinOutputItemMap and mParam. SPOT1 and
     * WRINKLE2 are used only as mParam keys, for the second value of spot and wrinkle.
     */
    public final static String SPOT = "spot.png";
    public final static String SPOT1 = "spot1.png";
    public final static String PORE = "pore.png";
    public final static String OILS = "oils.png";
    public final static String WRINKLE = "wrinkle.png";
    public final static String WRINKLE2 = "wrinkle2.png";
    public final static String SKINTONE = "skintone.png";

    @Bind(R.id.txt_date)
    TextView mDateText;
    @Bind(R.id.txt_skin_type)
    TextView mSkinTypeText;
    @Bind(R.id.txt_user_name)
    TextView mUserNameText;
    @Bind(R.id.btn_grid)
    Button mGridBtn;
    @Bind(R.id.img_grid)
    ImageView mGridImg;
    @Bind(R.id.img_region)
    ImageView mRegionImg;
    @Bind(R.id.txt_region_name)
    TextView mRegionNameText;
    @Bind(R.id.txt_result)
    TextView mResultText;

    @Bind(R.id.layout_scroll)
    ScrollView mScrollView;

    @Bind(R.id.layout_analysis)
    LinearLayout mAnalysisLayout;
    @Bind(R.id.layout_radar)
    RelativeLayout mRadarLayout;

    /**
     * The order matches the binder's list: radar selector at index 0, then selectors 1 to 5.
     */
    @Bind({R.id.layout_select_radar, R.id.layout_select_1, R.id.layout_select_2,
            R.id.layout_select_3, R.id.layout_select_4, R.id.layout_select_5})
    List<LinearLayout> mResultLayoutList;

    @Bind(R.id.viewPager)
    ViewPager mViewPager;

    @Bind(R.id.chart1)
    RadarChart mChart;

    @Bind(R.id.circleAnimIndicator)
    CustomIndicator mCustomIndicator;

    private String mSourcePath;
    private String mTargetPath;
    private String mTempPath;
    private String mRegionName;
    /**
     * Both ids are -1 when the argument is absent. For mAnalysisId, -1 means no stored record yet;
     * onPostExecute overwrites it with the saved record's seq.
     */
    private int mAnalysisId;
    private int mRegionId;
    /**
     * Whether this file exists decides, throughout the class, if metrics are measured and images
     * shown, or stored values are reused with a single empty image page.
     */
    private File mSourceFile;

    /**
     * Insertion order matters. PreprocessingTask puts redness, oils, spot, wrinkle, pore in that
     * order, and the radar chart takes its entries in this iteration order.
     */
    private Map<String, SkinOutputItem> mSkinOutputItemMap = new LinkedHashMap<>();

    private PreprocessingTask mPreprocessingTask;
    /**
     * Formats with at most six fraction digits and no trailing zeros. For example, 0.1234567
     * becomes 0.123457 and 2.5 stays 2.5.
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("#.######");
    /**
     * One controller is reused for every metric. Each run must set the source, gray and target
     * paths before handleJNI and read the values straight afterwards.
     */
    private JniController mJniController = new JniController();
    private AnalysisRO mAnalysisRO;
    private String mSkinId;
    private String mAttention;

    /**
     * Upper ends of each score's scale. calculateMaxValue maps a raw value onto 0..100 against
     * these.
     */
    private float mMaxRedskin;
    private float mMaxSpot;
    private float mMaxPore;
    private float mMaxOils;
    private float mMaxWrinkle;

    /**
     * A metric whose scaled value is at or above its scaled threshold is added to the attention
     * code.
     */
    private float mThresholdRedskin;
    private float mThresholdSpot;
    private float mThresholdPore;
    private float mThresholdOils;
    private float mThresholdWrinkle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_analysis_result, container, false);
        // The views must be bound here, before onActivityCreated calls initialize, which writes
        // into them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
    }

    @Override
    public void onPause() {
        // Cancelling keeps the native work from running while paused. Processing restarts only
        // when initialize runs again, not on resume.
        stopProcessing();
        super.onPause();
    }

    @Override
    protected void initialize() {
        initializeActionBar();

        try {
            Bundle args = getArguments();
            mSourcePath = args.getString(Key.PATH.value());
            // -1 stands for a missing region or record id.
            mRegionId = args.getInt(Key.REGION_ID.value(), -1);
            mAnalysisId = args.getInt(Key.RESULT_ID.value(), -1);
            UserRO user = App.get().getSelectedCustomer(getRealm());

            if (user != null) {
                mSkinId = user.getSkinType();
                mSkinTypeText.setText(mSkinId);
                // The underline marks the skin type as tappable; onSkinTypeClick opens its result
                // page.
                mSkinTypeText.setPaintFlags(mSkinTypeText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                mUserNameText.setText(user.getNickName());
            }

            // The region is looked up by its seq. With no match, the region label and image are
            // left untouched.
            RegionRO region = getRealm().where(RegionRO.class)
                    .equalTo("seq", mRegionId)
                    .findFirst();

            if (region != null) {
                mRegionName = region.getRegionName();

                if (StringUtils.isNotBlank(mRegionName)) {
                    // regions outside the five built-in ones were added manually
                    String regionKind = "N";

                    // The five listed names keep regionKind N. Any other name sets it to Y and
                    // passes that flag to setRegionArea.
                    switch (mRegionName) {
                        case "FOREHEAD":
                        case "NOSE":
                        case "RIGHT_CHEEK":
                        case "LEFT_CHEEK":
                        case "JAW":
                            break;
                        default:
                            regionKind = "Y";
                            break;
                    }

                    setRegionArea(regionKind, mRegionName, mRegionNameText, mRegionImg);

                    // For Y regions, the raw name is written into the label after setRegionArea
                    // has run. equalsIgnoreCase matches the upper-case Y set above.
                    if ("y".equalsIgnoreCase(regionKind)) {
                        mRegionNameText.setText(mRegionName);
                    }
                }
            }

            if (StringUtils.isNotBlank(mSourcePath)) {
                mSourceFile = new File(mSourcePath);
                // The output folder is <external storage>/brinoren/analysis; mkdirs also creates
                // missing parents.
                File analysisDir = new File(Environment.getExternalStorageDirectory() + ANALYSIS);

                if (!analysisDir.exists()) {
                    analysisDir.mkdirs();
                }

                // The trailing separator lets file names be appended directly, as
                // PreprocessingTask does.
                mTargetPath = analysisDir.getAbsolutePath() + File.separator;
                mTempPath = mTargetPath + PREPROCESSING;
            }
        } catch (Exception e) {
            // Any failure in this block, including absent arguments, is only logged. The rest of
            // initialize still runs with whichever fields were set.
            DLog.printStackTrace(e);
        }

        try {
            // If the settings object is unavailable or any getter throws, the catch below replaces
            // all ten values with fixed defaults, even ones already read.
            ExtraInitVo extraInitVo = App.get().getExtraInitVo();
            mMaxRedskin = extraInitVo.getMaxRedskin();
            mMaxSpot = extraInitVo.getMaxSpot();
            mMaxPore = extraInitVo.getMaxPore();
            mMaxOils = extraInitVo.getMaxOils();
            mMaxWrinkle = extraInitVo.getMaxWrinkle();

            mThresholdRedskin = extraInitVo.getThresholdRedskin();
            mThresholdSpot = extraInitVo.getThresholdSpot();
            mThresholdPore = extraInitVo.getThresholdPore();
            mThresholdOils = extraInitVo.getThresholdOils();
            mThresholdWrinkle = extraInitVo.getThresholdWrinkle();
        } catch (Exception e) {
            // Fallback scale. For example, redness is scored against 30 with threshold 7.5, and
            // makeAttention scales that threshold to 7.5 × (100 / 30) = 25.
            mMaxRedskin = 30f;
            mMaxSpot = 3f;
            mMaxPore = 40f;
            mMaxOils = 40f;
            mMaxWrinkle = 50f;

            mThresholdRedskin = 7.5f;
            mThresholdSpot = 1f;
            mThresholdPore = 20f;
            mThresholdOils = 15f;
            mThresholdWrinkle = 10f;
        }

        // The chart is configured before processing starts, so the radar tab only has to add data
        // once items exist.
        initializeChart();
        startProcessing();
    }

    private void initializeChart() {
        mChart.setRotationEnabled(false);
        mChart.setDrawWeb(false);
        mChart.getDescription().setEnabled(false);
        mChart.getLegend().setEnabled(false);

        XAxis xAxis = mChart.getXAxis();

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            // All five axis labels are empty, so no category names are drawn around the web. The
            // modulo keeps any index in range; for example, value 7 reads slot 2.
            private String[] mActivities = new String[]{"", "", "", "", ""};

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return mActivities[(int) value % mActivities.length];
            }
        });

        YAxis yAxis = mChart.getYAxis();
        yAxis.setLabelCount(5, false);
        yAxis.setAxisMinimum(0f);
        // The radial scale is fixed to 0..80 instead of being fitted to the data.
        yAxis.setAxisMaximum(80f);
        yAxis.setDrawLabels(false);

        mChart.getLegend().setEnabled(false);
        // With the touch listener removed, a tap reaches the click listener below, which reopens
        // the result dialog.
        mChart.setOnTouchListener(null);
        mChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showResultInfoDialog();
            }
        });
    }

    @Override
    protected void initializeActionBar() {
        Activity activity = getActivity();

        if (activity != null && activity instanceof MainAct) {
            MainAct act = (MainAct) activity;

            act.initializeActionBar(
                    R.color.c_00b4d5,
                    R.drawable.arrow_left1,
                    getString(R.string.title_skin_analysis),
                    null,
                    R.drawable.ic_share,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Object obj = view.getTag();

                            if (obj != null) {
                                String tag = obj.toString();

                                // The action bar marks its two buttons with tags. The left one
                                // closes the activity and the right one shares a snapshot.
                                if (StringUtils.equals(Tag.ACTION_BAR_LEFT_BUTTON.value(), tag)) {
                                    getActivity().finish();
                                } else if (StringUtils.equals(Tag.ACTION_BAR_RIGHT_BUTTON.value(), tag)) {
                                    // Draws the scroll view's single child at its full height into
                                    // a bitmap, so off-screen parts are included in the shared
                                    // image. ARGB_4444 uses two bytes per pixel.
                                    Bitmap bitmap = Bitmap.createBitmap(mScrollView.getChildAt(0).getWidth(), mScrollView.getChildAt(0).getHeight(), Bitmap.Config.ARGB_4444);
                                    Canvas c = new Canvas(bitmap);
                                    mScrollView.getChildAt(0).draw(c);
                                    ShareUtil.shareImage(getActivity(), bitmap);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Runs after the save succeeds, when mAnalysisId holds the saved record's seq. It applies the
     * scale maxima, copies stored values into the items when there is no photo, builds the
     * attention code, shows the date and dialog, and selects the radar tab.
     */
    private void initializeLayout() {
        if (mAnalysisId != -1) {
            mAnalysisRO = getRealm().where(AnalysisRO.class)
                    .equalTo("seq", mAnalysisId)
                    .findFirst();

            if (mAnalysisRO != null) {
                // Each limit is set in its own try, so a missing item skips only that one.
                try {
                    mSkinOutputItemMap.get(REDSKIN).setMaxValue(mMaxRedskin);
                } catch (Exception e) {
                }
                try {
                    mSkinOutputItemMap.get(SPOT).setMaxValue(mMaxSpot);
                } catch (Exception e) {
                }
                try {
                    mSkinOutputItemMap.get(OILS).setMaxValue(mMaxOils);
                } catch (Exception e) {
                }
                try {
                    mSkinOutputItemMap.get(PORE).setMaxValue(mMaxPore);
                } catch (Exception e) {
                }
                try {
                    mSkinOutputItemMap.get(WRINKLE).setMaxValue(mMaxWrinkle);
                } catch (Exception e) {
                }

                // Without the photo, PreprocessingTask stored items holding only their type, so
                // the values come from the saved record here.
                if (!mSourceFile.exists()) {
                    mSkinOutputItemMap.get(REDSKIN).setValue1(mAnalysisRO.getRedSkin());
                    mSkinOutputItemMap.get(SPOT).setValue1(mAnalysisRO.getSpot());
                    mSkinOutputItemMap.get(OILS).setValue1(mAnalysisRO.getSebum());
                    mSkinOutputItemMap.get(PORE).setValue1(mAnalysisRO.getPore());
                    mSkinOutputItemMap.get(WRINKLE).setValue1(mAnalysisRO.getWrinkle());
                    mSkinOutputItemMap.get(WRINKLE).setValue2(mAnalysisRO.getWrinkle2());
                }

                // makeAttention reads mAnalysisRO, so it must come after the record is loaded
                // above.
                makeAttention();

                mDateText.setText(DateFormatUtils.format(mAnalysisRO.getModDate(), "yyyy-MM-dd HH:mm:ss"));

                showResultInfoDialog();

                // 그래프 초기 선택
                onResultClick(mResultLayoutList.get(0));
            }
        }
    }

    /**
     * An AsyncTask instance can execute only once. After stopProcessing nulls the field, a fresh
     * task is created here, and the status check avoids a second execute on a running task.
     */
    private void startProcessing() {
        if (mPreprocessingTask == null) {
            mPreprocessingTask = new PreprocessingTask();
        }

        if (mPreprocessingTask.getStatus() != AsyncTask.Status.RUNNING) {
            mPreprocessingTask.execute();
        }
    }

    private void stopProcessing() {
        if (mPreprocessingTask != null) {
            // cancel(true) sets the cancelled flag and interrupts the worker. doInBackground
            // checks the flag before each metric, so the remaining metrics are skipped.
            mPreprocessingTask.cancel(true);
        }

        mPreprocessingTask = null;
    }

    /**
     * Shows one metric: it resets the grid overlay, sets the result text, and rebuilds the image
     * pager and its page dots from that item's paths.
     */
    private void initResultLayout(String key) {
        mGridBtn.setSelected(false);
        mGridImg.setVisibility(View.GONE);

        final SkinOutputItem item = mSkinOutputItemMap.get(key);

        if (item != null) {
            int type = item.getType();

            // Blemish shows two values. Any other type leaves the previous text in place.
            switch (type) {
                case SkinOutputItem.REDSKIN:
                    mResultText.setText(getString(R.string.test_result_redness, item.getFormattedValue()));
                    break;
                case SkinOutputItem.OILS:
                    mResultText.setText(getString(R.string.test_result_sebum, item.getFormattedValue()));
                    break;
                case SkinOutputItem.SPOT:
                    mResultText.setText(getString(R.string.test_result_blemish, item.getFormattedValue(), item.getFormattedValue2()));
                    break;
                case SkinOutputItem.PORE:
                    mResultText.setText(getString(R.string.test_result_pores, item.getFormattedValue()));
                    break;
                case SkinOutputItem.WRINKLE:
                    mResultText.setText(getString(R.string.test_result_wrinkles, item.getFormattedValue()));
                    break;
            }

            // With the photo, the pager gets three pages in this order: processed target, gray,
            // original. Without it, it gets one page with an empty path.
            List<View> viewList = new ArrayList<>();
            final List<String> pathList = new ArrayList<>();

            if (mSourceFile.exists()) {
                pathList.add(item.getTargetPath());
                pathList.add(item.getGrayPath());
                pathList.add(item.getSourcePath());
            } else {
                pathList.add("");
            }

            if (CollectionUtil.isNotEmpty(pathList)) {
                for (String s : pathList) {
                    ImageView imageView = new ImageView(getActivity());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    imageView.setLayoutParams(layoutParams);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                    // Tapping any page opens the preview with all three paths, but only when the
                    // photo exists.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mSourceFile.exists()) {
                                movePreviewImage(item.getTargetPath(), item.getGrayPath(), item.getSourcePath());
                            }
                        }
                    });

                    viewList.add(imageView);

                    // Caching is turned off on disk and in memory because each run rewrites files
                    // with the same names, so a cached copy would show an earlier analysis.
                    Glide.with(getActivity())
                            .load(s)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .error(R.drawable.img_noimg)
                            .into(imageView);
                }
            }

            // The number of dots follows the page count: 3 with the photo, 1 without.
            mCustomIndicator.initialize(viewList.size(), R.drawable.paging_off, R.drawable.paging_on);
            mCustomIndicator.setMargin(5);
            mCustomIndicator.setDuration(200);
            mCustomIndicator.setSelectedScale(1.1f);

            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(viewList);
            mViewPager.setAdapter(viewPagerAdapter);
            // One listener at a time, however often a metric is picked.
            mViewPager.clearOnPageChangeListeners();
            // The dots follow the pager. Only selection matters here, so the scroll callbacks are
            // left empty.
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageSelected(int position) {
                    mCustomIndicator.selectPosition(position);
                }
            });
        }
    }

    /**
     * Builds mAttention, the code list passed to the expert advice page. Each metric is scaled to
     * 0..100 and compared with its scaled threshold, and the flagged metrics are listed from
     * highest score to lowest. If none is flagged, the code is 7.
     */
    private void makeAttention() {
        if (mAnalysisRO != null) {
            Map<String, Float> attentionMap = new LinkedHashMap<>();
            StrBuilder str = new StrBuilder();

            // Redness, wrinkle and sebum are multiplied by 100 before scaling; spot and pore are
            // scaled as stored. For example, with max 30, a stored redness of 0.1 becomes 10,
            // scales to 33.3, and meets the scaled threshold of 25.
            float valueRedskin = mAnalysisRO.getRedSkin() * 100;
            valueRedskin = calculateMaxValue(false, valueRedskin, mMaxRedskin);
            float valueThresholdRedskin = calculateMaxValue(false, mThresholdRedskin, mMaxRedskin);

            float valueSpot = mAnalysisRO.getSpot();
            valueSpot = calculateMaxValue(true, valueSpot, mMaxSpot);
            float valueThresholdSpot = calculateMaxValue(true, mThresholdSpot, mMaxSpot);

            float valueWrinkle = mAnalysisRO.getWrinkle() * 100;
            valueWrinkle = calculateMaxValue(false, valueWrinkle, mMaxWrinkle);
            float valueThresholdWrinkle = calculateMaxValue(false, mThresholdWrinkle, mMaxWrinkle);

            float valuePore = mAnalysisRO.getPore();
            valuePore = calculateMaxValue(true, valuePore, mMaxPore);
            float valueThresholdPore = calculateMaxValue(true, mThresholdPore, mMaxPore);

            float valueOils = mAnalysisRO.getSebum() * 100;
            valueOils = calculateMaxValue(false, valueOils, mMaxOils);
            float valueThresholdOils = calculateMaxValue(false, mThresholdOils, mMaxOils);

            // Each metric has a fixed code: 1 redness, 2 spot, 3 wrinkle, 4 pore, 6 oils.
            if (valueRedskin >= valueThresholdRedskin) {
                attentionMap.put("1", valueRedskin);
            }

            if (valueSpot >= valueThresholdSpot) {
                attentionMap.put("2", valueSpot);
            }

            if (valueWrinkle >= valueThresholdWrinkle) {
                attentionMap.put("3", valueWrinkle);
            }

            if (valuePore >= valueThresholdPore) {
                attentionMap.put("4", valuePore);
            }

            if (valueOils >= valueThresholdOils) {
                attentionMap.put("6", valueOils);
            }

            if (attentionMap.size() == 0) {
                str.append("7");
            } else {
                // Highest score first. Equal scores keep insertion order because Collections.sort
                // is stable. For example, redness 40 and pore 90 give the code 4,1.
                attentionMap = sortByValues(attentionMap);

                for (String key : attentionMap.keySet()) {
                    // appendSeparator adds a comma only when the builder already has content, so
                    // the list never starts with a comma.
                    str.appendSeparator(",");
                    str.append(key);
                }
            }

            mAttention = str.toString();
        }
    }

    /**
     * Maps value onto 0..100 against maxValue, capping anything above the max at 100. A zero max
     * yields 0 rather than a division by zero. Both branches compute the same ratio in a different
     * order; for example, value 20 with max 40 gives 50 either way. Negative inputs are not
     * clamped, so -4 with max 40 gives -10.
     */
    private float calculateMaxValue(boolean isPoreOrSpot, float value, float maxValue) {
        if (maxValue != 0F) {
            if (isPoreOrSpot) {
                value = value > maxValue ? 100 : (value * 100 / maxValue);
            } else {
                value = value > maxValue ? 100 : (value * (100 / maxValue));
            }
        } else {
            value = 0F;
        }

        return value;
    }

    private void moveSkinTestResult() {
        // Opens the web page for the user's skin type, identified by mSkinId.
        moveWebView(getString(R.string.title_skin_type_test_result), mSkinId, WebViewFrag.TYPE_SKIN_ID);
    }

    private void showResultInfoDialog() {
        // The dialog appears only when the app's isJapanVersion flag is set. Values are listed as
        // redness, pore, wrinkle, spot, oils. Any failure, such as a missing item, skips the
        // dialog.
        if (App.get().isJapanVersion()) {
            try {
                DialogFrag dialog = new DialogFrag();
                List<String> list = new ArrayList<>();

                list.add(mSkinOutputItemMap.get(REDSKIN).getFormattedValue());
                list.add(mSkinOutputItemMap.get(PORE).getFormattedValue());
                list.add(mSkinOutputItemMap.get(WRINKLE).getFormattedValue());
                list.add(mSkinOutputItemMap.get(SPOT).getFormattedValue());
                list.add(mSkinOutputItemMap.get(OILS).getFormattedValue());

                dialog.setResultInfoList(list);
                dialog.setType(DialogFrag.RESULT_INFO);
                dialog.show(getFragmentManager(), Tag.RESULT_INFO.value());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns a new LinkedHashMap ordered by descending value and leaves the input map unchanged.
     */
    private <K, V extends Comparable<? super V>> Map<K, V> sortByValues(final Map<K, V> map) {
        List<Map.Entry<K, V>> list = new LinkedList<>(map.entrySet());

        Collections.sort(list, new Comparator<Map.Entry<K, V>>() {
            @Override
            public int compare(Map.Entry<K, V> o1, Map.Entry<K, V> o2) {
                return (o2.getValue()).compareTo(o1.getValue());
            }
        });

        Map<K, V> result = new LinkedHashMap<>();

        for (Map.Entry<K, V> entry : list) {
            result.put(entry.getKey(), entry.getValue());
        }

        return result;
    }

    /**
     * Handles all six selectors. The radar selector shows the chart panel, and any other selector
     * shows the analysis panel for its metric. Only the clicked selector is marked selected.
     */
    @OnClick({R.id.layout_select_radar, R.id.layout_select_1, R.id.layout_select_2, R.id.layout_select_3, R.id.layout_select_4, R.id.layout_select_5})
    public void onResultClick(View view) {
        int id = view.getId();

        if (id == R.id.layout_select_radar) {
            mRadarLayout.setVisibility(View.VISIBLE);
            mAnalysisLayout.setVisibility(View.GONE);
        } else {
            mRadarLayout.setVisibility(View.GONE);
            mAnalysisLayout.setVisibility(View.VISIBLE);
        }

        for (LinearLayout layout : mResultLayoutList) {
            int layoutId = layout.getId();
            layout.setSelected(layoutId == id);
        }

        switch (id) {
            case R.id.layout_select_radar:
                // The chart data is built once, from whatever items exist at that moment. Later
                // clicks only redraw it.
                if (mChart.getData() == null) {
                    ArrayList<RadarEntry> entries = new ArrayList<>();

                    // Entries follow the item map's order, so the radar corners run redness, oils,
                    // spot, wrinkle, pore.
                    for (SkinOutputItem output : mSkinOutputItemMap.values()) {
                        entries.add(new RadarEntry(output.getGraphValue()));
                    }

                    RadarDataSet set1 = new RadarDataSet(entries, "");
                    set1.setColor(Color.parseColor("#c82aef"));
                    set1.setHighlightCircleFillColor(Color.parseColor("#c82aef"));
                    set1.setDrawFilled(true);
                    set1.setFillColor(Color.rgb(250, 230, 230));
                    set1.setFillAlpha(0x7F);
                    set1.setLineWidth(2f);
                    set1.setHighlightEnabled(false);
                    set1.setHighlightCircleOuterRadius(5f);
                    set1.setHighlightCircleInnerRadius(0f);
                    set1.setHighlightCircleStrokeWidth(0f);

                    ArrayList<IRadarDataSet> sets = new ArrayList<>();
                    sets.add(set1);

                    RadarData data = new RadarData(sets);
                    data.setDrawValues(false);
                    mChart.setData(data);

                    // The custom renderer is installed once, together with the first data,
                    // replacing the chart's default renderer.
                    CustomRadarChartRenderer renderer = new CustomRadarChartRenderer(mChart, mChart.getAnimator(), mChart.getViewPortHandler());
                    mChart.setRenderer(renderer);
                }

                mChart.invalidate();
                break;

            // Selector numbers map to metrics: 1 redness, 2 pore, 3 wrinkle, 4 spot, 5 oils.
            case R.id.layout_select_1:
                initResultLayout(REDSKIN);
                break;
            case R.id.layout_select_2:
                initResultLayout(PORE);
                break;
            case R.id.layout_select_3:
                initResultLayout(WRINKLE);
                break;
            case R.id.layout_select_4:
                initResultLayout(SPOT);
                break;
            case R.id.layout_select_5:
                initResultLayout(OILS);
                break;
        }
    }

    /**
     * Toggles the grid overlay together with the button's selected state. initResultLayout turns
     * both off whenever a metric is picked.
     */
    @OnClick(R.id.btn_grid)
    public void onGridClick(Button view) {
        boolean selected = !view.isSelected();
        view.setSelected(selected);
        mGridImg.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btn_expert_advice)
    public void onExpertAdviceClick() {
        // mAttention stays null until makeAttention runs after the record has been saved.
        moveWebView(getString(R.string.frag_skin_total_report_expert_advice), mAttention, WebViewFrag.TYPE_REPORT);
    }

    @OnClick(R.id.txt_skin_type)
    public void onSkinTypeClick() {
        // Nothing happens without a skin type. While the stored agreement preference reads false,
        // a dialog appears first. It saves the pressed view's tag if that tag is non-blank, then
        // opens the result page.
        if (StringUtils.isNotBlank(mSkinId)) {
            if ("false".equals(App.get().getPreferences(Key.AGREE_RESULT.value(), "false"))) {
                final DialogFrag dialog = new DialogFrag();
                dialog.setMessage(getString(R.string.dialog_agree_result_msg,
                        App.get().getSelectedCustomer(getRealm()).getNickName()
                ));
                dialog.setType(DialogFrag.AGREE);
                dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        String check = (String) view.getTag();

                        if (StringUtils.isNotBlank(check)) {
                            App.get().setPreferences(Key.AGREE_RESULT.value(), check);
                        }

                        moveSkinTestResult();
                    }
                });

                dialog.show(getFragmentManager(), Tag.AGREE.value());
            } else {
                moveSkinTestResult();
            }
        }
    }

    /**
     * Measures the five metrics off the main thread in a fixed order: redness, oils, spot,
     * wrinkle, pore. Any metric not yet started is skipped once the task is cancelled. Results go
     * into the shared item map, and their formatted values into mParam for saving.
     */
    private class PreprocessingTask extends AsyncTask<Void, Void, Void> {
        private ProgressDialog mProgress;
        private Map<String, String> mParam = new HashMap<>();

        @Override
        protected Void doInBackground(Void... params) {
            if (StringUtils.isNotBlank(mSourcePath) && StringUtils.isNotBlank(mTempPath)) {
                // The map is cleared first so that items from an earlier run never mix with this
                // one.
                mSkinOutputItemMap.clear();

                if (!isCancelled()) {
                    SkinOutputItem item = new SkinOutputItem();
                    item.setType(SkinOutputItem.REDSKIN);

                    // Without the photo, the item is stored with only its type, so
                    // initializeLayout can later fill its values from the saved record.
                    if (mSourceFile.exists()) {
                        item.setSourcePath(mSourcePath);
                        item.setGrayPath(mTargetPath + PREFIX_GRAY + REDSKIN);
                        item.setTargetPath(mTargetPath + PREFIX_TARGET + REDSKIN);

                        mJniController.setSource(item.getSourcePath());
                        mJniController.setGray(item.getGrayPath());
                        mJniController.setTarget(item.getTargetPath());
                        mJniController.handleJNI(getActivity(), item.getType());

                        item.setValue1(mJniController.getValue1());
                    }

                    mSkinOutputItemMap.put(REDSKIN, item);
                }

                // The item is read back from the map rather than from the local variable, so a
                // skipped metric finds nothing and adds no entry to mParam.
                SkinOutputItem item = mSkinOutputItemMap.get(REDSKIN);

                if (item != null) {
                    String result = mDecimalFormat.format(item.getValue1());
                    mParam.put(REDSKIN, result);
                    DLog.log("홍반 : " + result);
                }

                if (!isCancelled()) {
                    SkinOutputItem item1 = new SkinOutputItem();
                    item1.setType(SkinOutputItem.OILS);

                    if (mSourceFile.exists()) {
                        item1.setSourcePath(mSourcePath);
                        item1.setGrayPath(mTargetPath + PREFIX_GRAY + OILS);
                        item1.setTargetPath(mTargetPath + PREFIX_TARGET + OILS);

                        mJniController.setSource(item1.getSourcePath());
                        mJniController.setGray(item1.getGrayPath());
                        mJniController.setTarget(item1.getTargetPath());
                        mJniController.handleJNI(getActivity(), item1.getType());

                        item1.setValue1(mJniController.getValue1());
                    }

                    mSkinOutputItemMap.put(OILS, item1);
                }

                item = mSkinOutputItemMap.get(OILS);

                if (item != null) {
                    String result = mDecimalFormat.format(item.getValue1());
                    mParam.put(OILS, result);
                    DLog.log("유/수분 : " + result);
                }

                if (!isCancelled()) {
                    SkinOutputItem item2 = new SkinOutputItem();
                    item2.setType(SkinOutputItem.SPOT);

                    if (mSourceFile.exists()) {
                        item2.setSourcePath(mSourcePath);
                        item2.setGrayPath(mTargetPath + PREFIX_GRAY + SPOT);
                        item2.setTargetPath(mTargetPath + PREFIX_TARGET + SPOT);

                        mJniController.setSource(item2.getSourcePath());
                        mJniController.setGray(item2.getGrayPath());
                        mJniController.setTarget(item2.getTargetPath());
                        mJniController.handleJNI(getActivity(), item2.getType());

                        // For spot, the controller's values are swapped: value1 takes getValue2
                        // and value2 takes getValue1. So mParam SPOT holds the controller's second
                        // value and SPOT1 its first.
                        item2.setValue1(mJniController.getValue2());
                        item2.setValue2(mJniController.getValue1());
                    }

                    mSkinOutputItemMap.put(SPOT, item2);
                }

                item = mSkinOutputItemMap.get(SPOT);

                if (item != null) {
                    String result = mDecimalFormat.format(item.getValue1());
                    String result2 = mDecimalFormat.format(item.getValue2());
                    mParam.put(SPOT, result);
                    mParam.put(SPOT1, result2);
                    DLog.log("반점 : ", result, result2);
                }

                if (!isCancelled()) {
                    SkinOutputItem item3 = new SkinOutputItem();
                    item3.setType(SkinOutputItem.WRINKLE);

                    if (mSourceFile.exists()) {
                        item3.setSourcePath(mSourcePath);
                        item3.setGrayPath(mTargetPath + PREFIX_GRAY + WRINKLE);
                        item3.setTargetPath(mTargetPath + PREFIX_TARGET + WRINKLE);

                        mJniController.setSource(item3.getSourcePath());
                        mJniController.setGray(item3.getGrayPath());
                        mJniController.setTarget(item3.getTargetPath());
                        mJniController.handleJNI(getActivity(), item3.getType());

                        item3.setValue1(mJniController.getValue1());
                        item3.setValue2(mJniController.getValue2());
                    }

                    mSkinOutputItemMap.put(WRINKLE, item3);
                }

                item = mSkinOutputItemMap.get(WRINKLE);

                if (item != null) {
                    String result = mDecimalFormat.format(item.getValue1());
                    String result2 = mDecimalFormat.format(item.getValue2());
                    mParam.put(WRINKLE, result);
                    mParam.put(WRINKLE2, result2);
                    DLog.log("주름 : " + result);
                }

                if (!isCancelled()) {
                    SkinOutputItem item4 = new SkinOutputItem();
                    item4.setType(SkinOutputItem.PORE);

                    if (mSourceFile.exists()) {
                        item4.setSourcePath(mSourcePath);
                        item4.setGrayPath(mTargetPath + PREFIX_GRAY + PORE);
                        item4.setTargetPath(mTargetPath + PREFIX_TARGET + PORE);

                        mJniController.setSource(item4.getSourcePath());
                        mJniController.setGray(item4.getGrayPath());
                        mJniController.setTarget(item4.getTargetPath());
                        mJniController.handleJNI(getActivity(), item4.getType());

                        item4.setValue1(mJniController.getValue1());
                    }

                    mSkinOutputItemMap.put(PORE, item4);
                }

                item = mSkinOutputItemMap.get(PORE);

                if (item != null) {
                    String result = mDecimalFormat.format(item.getValue1());
                    mParam.put(PORE, result);
                    DLog.log("모공 : " + result);
                }
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog is indeterminate and not cancelable, so it stays until onPostExecute's
            // callbacks or onCancelled dismiss it.
            mProgress = ProgressDialog.show(getActivity(),
                    getString(R.string.processing),
                    getString(R.string.processing), true, false);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // After a cancel, onPostExecute does not run, so the progress dialog has to be closed
            // here.
            mProgress.dismiss();
        }

        @Override
        protected void onPostExecute(Void param) {
            super.onPostExecute(param);

            // The record is written on Realm's background thread. The success and error callbacks
            // come back on this thread.
            getRealm().executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // A record id of -1 means a new record, which gets the next key and a
                    // registration date. Otherwise the existing record is loaded and updated in
                    // place.
                    boolean newData = mAnalysisId == -1;
                    AnalysisRO analysis = new AnalysisRO();

                    if (newData) {
                        analysis.setPrimaryKey(analysis.getNextPrimaryKey(realm));
                        analysis.setRegDate(new Date());
                    } else {
                        analysis = realm.where(AnalysisRO.class)
                                .equalTo("seq", mAnalysisId)
                                .findFirst();
                    }

                    // Customer and region are written on every save, including updates of an
                    // existing record.
                    analysis.setCustomerId(App.get().getSelectedCustomer(realm).getSeq());
                    analysis.setRegionId(mRegionId);
                    // NumberUtils.toFloat returns 0 for a missing entry, so a metric skipped by
                    // cancellation is stored as 0. Without the photo nothing was measured, and an
                    // existing record keeps its values.
                    if (newData || mSourceFile.exists()) {
                        analysis.setRedSkin(NumberUtils.toFloat(mParam.get(REDSKIN)));
                        analysis.setSpot(NumberUtils.toFloat(mParam.get(SPOT)));
                        analysis.setSpot1(NumberUtils.toFloat(mParam.get(SPOT1)));
                        analysis.setPore(NumberUtils.toFloat(mParam.get(PORE)));
                        analysis.setSebum(NumberUtils.toFloat(mParam.get(OILS)));
                        analysis.setWrinkle(NumberUtils.toFloat(mParam.get(WRINKLE)));
                        analysis.setWrinkle2(NumberUtils.toFloat(mParam.get(WRINKLE2)));
                    }
                    // The image path and modification date are set on every save. That date is
                    // what initializeLayout displays.
                    analysis.setImagePath(mSourcePath);
                    analysis.setModDate(new Date());

                    realm.copyToRealmOrUpdate(analysis);

                    // Storing the seq here is what lets initializeLayout find the record after
                    // onSuccess, including a brand-new one.
                    mAnalysisId = analysis.getSeq();

                    // Only a new record is uploaded. Its values are formatted with the same
                    // six-digit format used for mParam.
                    if (newData) {
                        UserRO user = App.get().getSelectedCustomer(realm);

                        RequestItem item = new RequestItem();
                        item.setIso(user.getIso());
                        item.setNickName(user.getNickName());
                        item.setBirthDate(user.getBirthDate());
                        item.setGender(user.getGender());
                        item.setSrcPath(new File(analysis.getImagePath()));
                        item.setRegionName(mRegionName);
                        item.setRedskin(mDecimalFormat.format(analysis.getRedSkin()));
                        item.setPore(mDecimalFormat.format(analysis.getPore()));
                        item.setWrinkle(mDecimalFormat.format(analysis.getWrinkle()));
                        item.setSebum(mDecimalFormat.format(analysis.getSebum()));
                        item.setSpot(mDecimalFormat.format(analysis.getSpot()));

                        uploadImage(item);
                    }
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    mProgress.dismiss();
                    // The layout is filled only after a successful save, so the screen reflects
                    // the stored record.
                    initializeLayout();
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {
                    // On failure the dialog closes and a server error toast appears. The result
                    // layout stays unfilled.
                    mProgress.dismiss();
                    Toast.makeText(getActivity(), R.string.message_server_error, Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
