/*
 * Draws five line charts of one region's analysis scores for the selected customer, one chart per
 * score type, oldest record first. initialize sets up the action bar, then reads the region id
 * from the arguments, then calls initializeChart. initializeChart queries Realm and splits each
 * record's five scores into parallel string lists. initializeLineChart styles each chart and
 * installs the data that createLineData builds from one list. The action bar handles only the left
 * back button, which finishes the activity.
 */
package com.brinoren.frag;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.brinoren.App;
import com.brinoren.R;
import com.brinoren.act.MainAct;
import com.brinoren.constant.Key;
import com.brinoren.constant.Tag;
import com.brinoren.realm.AnalysisRO;
import com.brinoren.util.CollectionUtil;
import com.brinoren.util.DLog;

import io.realm.RealmResults;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class DiagnosisGraphFrag extends CommonFrag {

    @Bind(R.id.chart1)
    LineChart mRedSkinChart;
    @Bind(R.id.chart2)
    LineChart mSpotChart;
    @Bind(R.id.chart3)
    LineChart mSebumChart;
    @Bind(R.id.chart4)
    LineChart mPoreChart;
    @Bind(R.id.chart5)
    LineChart mWrinkleChart;

    /**
     * Read from the PARAM_DATA argument. It is -1 when that key is absent, and initializeChart
     * then leaves every chart without data.
     */
    private int mRegionId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_diagnosis_graph, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initialize();
    }

    @Override
    protected void initialize() {
        // The action bar is set up first, whatever region id is passed.
        initializeActionBar();

        try {
            Bundle bundle = getArguments();
            mRegionId = bundle.getInt(Key.PARAM_DATA.value(), -1);

        } catch (Exception e) {
            DLog.printStackTrace(e);
        }

        initializeChart();
    }

    private void initializeChart() {
        if (mRegionId != -1) {
            List<String> redskinList = new ArrayList<>();
            List<String> spotList = new ArrayList<>();
            List<String> sebumList = new ArrayList<>();
            List<String> poreList = new ArrayList<>();
            List<String> wrinkleList = new ArrayList<>();

            // findAllSorted sorts ascending by default, so x index 0 is the oldest record.
            RealmResults<AnalysisRO> results = getRealm().where(AnalysisRO.class)
                    .equalTo("regionId", mRegionId)
                    .equalTo("customerId", App.get().getSelectedCustomer(getRealm()).getSeq())
                    .findAllSorted("modDate");

            // Scores are passed as strings, so createLineData takes its String branch and plots them
            // unscaled.
            for (AnalysisRO ro : results) {
                redskinList.add(String.valueOf(ro.getRedSkin()));
                spotList.add(String.valueOf(ro.getSpot()));
                sebumList.add(String.valueOf(ro.getSebum()));
                poreList.add(String.valueOf(ro.getPore()));
                wrinkleList.add(String.valueOf(ro.getWrinkle()));
            }

            initializeLineChart(mRedSkinChart, redskinList);
            initializeLineChart(mSpotChart, spotList);
            initializeLineChart(mSebumChart, sebumList);
            initializeLineChart(mPoreChart, poreList);
            initializeLineChart(mWrinkleChart, wrinkleList);
        }
    }

    @SuppressWarnings("unchecked")
    private void initializeLineChart(LineChart lineChart, List list) {
        // With touch disabled, the drag and scale settings below take effect only if touch is
        // enabled again.
        lineChart.setTouchEnabled(false);

        // enable dragging, disable scaling
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(false);

        lineChart.setPinchZoom(false);
        lineChart.setDrawGridBackground(false);
        // Fixed offsets of 40 px left and right and 20 px top and bottom replace the chart's own
        // computed margins.
        lineChart.setViewPortOffsets(40, 20, 40, 20);

        // no description text
        lineChart.setDescription(null);

        XAxis xAxis = lineChart.getXAxis();
        // The x axis is hidden, so the record index positions are not labelled.
        xAxis.setEnabled(false);

        YAxis yAxis = lineChart.getAxisLeft();
        yAxis.setDrawGridLines(false);
        yAxis.setStartAtZero(true);
        yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);

        yAxis.setTextColor(Color.WHITE);
        yAxis.setAxisLineColor(Color.WHITE);
        // createLineData returns null for an empty list, and the chart then shows its no-data state.
        lineChart.setData(createLineData(list));

        lineChart.getAxisRight().setEnabled(false);
        lineChart.getLegend().setEnabled(false);

        // Lines are drawn in over 800 ms on both axes.
        lineChart.animateXY(800, 800);

        lineChart.invalidate();
    }

    /**
     * Builds one data set from the list, with the list index as x. A Double is scaled by 100 and
     * formatted to one decimal, so 0.456 becomes "45.6" and then 45.6. A String is parsed as it
     * is. Any other value stays "", which NumberUtils.toFloat turns into 0, as it also does for
     * unparsable text.
     */
    private LineData createLineData(List list) {
        LineData data = null;

        if (CollectionUtil.isNotEmpty(list)) {
            int count = list.size();

            ArrayList<Entry> yVals1 = new ArrayList<>();
            DecimalFormat format = new DecimalFormat("0.#");

            for (int i = 0; i < count; i++) {
                String score = "";
                Object obj = list.get(i);

                if (obj instanceof Double) {
                    double d = (double) obj;
                    score = format.format(100 * d);

                } else if (obj instanceof String) {
                    score = (String) obj;
                }

                yVals1.add(new Entry(i, NumberUtils.toFloat(score)));

                // A single point gets a copy at x = 1 so a line can be drawn. For example,
                // ["72.0"] gives the points (0, 72) and (1, 72).
                if (count == 1) {
                    yVals1.add(new Entry(count, NumberUtils.toFloat(score)));
                }
            }

            LineDataSet set1;
            set1 = new LineDataSet(yVals1, "DataSet");
            // The line is dashed, with 12 px dashes and 5.5 px gaps, starting at phase 6.5.
            set1.enableDashedLine(12, 5.5f, 6.5f);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setDrawHorizontalHighlightIndicator(true);
            set1.setDrawFilled(true);
            set1.setDrawCircles(true);

            set1.setCubicIntensity(0.2f);
            set1.setCircleSize(4f);
            set1.setCircleColor(Color.WHITE);
            set1.setColor(Color.WHITE);
            set1.setLineWidth(1.8f);
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setFillColor(Color.WHITE);
            set1.setFillAlpha(100);
            // The fill reaches down to y = -10, below the zero-based axis start, so the shaded
            // area runs to the bottom of the chart.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return -10;
                }
            });

            data = new LineData(set1);
            data.setValueTextColor(Color.WHITE);
            data.setValueTextSize(6.5f);
            // Each point's value is printed in small white text.
            data.setDrawValues(true);
        }

        return data;
    }

    /** initialize action bar */
    @Override
    protected void initializeActionBar() {
        Activity act = getActivity();
        if (act != null && act instanceof MainAct) {
            ((MainAct) act).initializeActionBar(R.color.c_00b4d5, R.drawable.arrow_left1, getString(R.string.title_diagnosis_history), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object tag = v.getTag();
                    if (tag != null) {
                        String action = tag.toString();

                        if (StringUtils.equals(Tag.ACTION_BAR_LEFT_BUTTON.value(), action)) {
                            getActivity().finish();
                        }
                    }
                }
            });
        }
    }
}
