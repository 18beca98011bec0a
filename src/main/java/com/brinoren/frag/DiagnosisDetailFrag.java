/*
 * Shows one region's analysis history for the selected customer. A header shows the region with
 * its analysis count and latest date, and a list shows the analyses newest first. initialize reads
 * the region id from the arguments, loads the region from Realm, fills the header and list, and
 * then builds the action bar. The right action-bar button toggles a selection mode. In that mode,
 * row and in-row clicks flip each record's selected flag and the delete layout is visible; outside
 * it, clicks open the result screen or an image preview. Delete removes the selected records in an
 * async Realm transaction, deletes their image files, reloads the screen and leaves selection
 * mode.
 */
package com.brinoren.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.brinoren.App;
import com.brinoren.R;
import com.brinoren.act.MainAct;
import com.brinoren.adapter.CustomAdapter;
import com.brinoren.constant.FragmentName;
import com.brinoren.constant.Key;
import com.brinoren.constant.Tag;
import com.brinoren.realm.AnalysisRO;
import com.brinoren.realm.RegionRO;
import com.brinoren.util.CollectionUtil;
import com.brinoren.util.DLog;
import com.brinoren.util.Dir;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DiagnosisDetailFrag extends CommonFrag implements CustomAdapter.OnViewClickListener {

    @Bind(R.id.layout_delete)
    RelativeLayout mDeleteLayout;
    @Bind(R.id.list_detail)
    ListView mListView;
    @Bind(R.id.img_area)
    ImageView mAreaImg;
    @Bind(R.id.txt_user_name)
    TextView mUserNameText;
    @Bind(R.id.txt_area_name1)
    TextView mAreaName1Text;
    @Bind(R.id.txt_area_name2)
    TextView mAreaName2Text;
    @Bind(R.id.txt_count)
    TextView mCountText;
    @Bind(R.id.txt_date)
    TextView mDateText;

    /**
     * True only while selection mode is on; toggleActionbar is its only writer.
     */
    private boolean isSelection = false;
    private RegionRO mRegionRO;
    /**
     * Holds detached copies made by copyFromRealm. Selection flags set on them need no write
     * transaction, are never stored in Realm, and are lost when the list is reloaded.
     */
    private List<AnalysisRO> mList;
    /**
     * Label for the action bar's right button. It must be set before each initializeActionBar
     * call, because the bar is rebuilt from it on every toggle.
     */
    private String mRightText;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_diagnosis_detail, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Runs after onCreateView, so the bound views already exist when initialize fills them.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initialize();
    }

    @Override
    protected void initialize() {
        // region information
        try {
            Bundle bundle = getArguments();
            // -1 means no region id was passed; the header and list are then skipped and keep
            // their layout defaults.
            int regionId = bundle.getInt(Key.PARAM_DATA.value(), -1);

            if (regionId != -1) {
                mRegionRO = getRealm().where(RegionRO.class).equalTo("seq", regionId).findFirst();

                initializeHeader();

                initializeList();
            }

        } catch (Exception e) {
            // Failures while loading are only logged, so the customer name and action bar below
            // are still set up.
            DLog.printStackTrace(e);
        }

        // customer
        mUserNameText.setText(App.get().getSelectedCustomer(getRealm()).getNickName());

        // action bar
        mRightText = getString(R.string.select);
        // The bar starts with the select label, which matches isSelection starting false.
        initializeActionBar();
    }

    @Override
    protected void initializeActionBar() {
        Activity act = getActivity();
        if (act != null && act instanceof MainAct) {
            // right text size
            ((MainAct) act).setRightTextSize(16);

            ((MainAct) act).initializeActionBar(R.color.c_00b4d5, R.drawable.arrow_left1, getString(R.string.title_diagnosis_history1), mRightText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Buttons are told apart by their tag string; a view without a tag does
                    // nothing.
                    Object tag = v.getTag();
                    if (tag != null) {
                        String action = tag.toString();

                        if (StringUtils.equals(Tag.ACTION_BAR_LEFT_BUTTON.value(), action)) {
                            getActivity().finish();

                        } else if (StringUtils.equals(Tag.ACTION_BAR_RIGHT_BUTTON.value(), action)) {
                            toggleActionbar();

                        }
                    }
                }
            });
        }
    }

    /** initialize region header */
    private void initializeHeader() {
        // Counts this customer's analyses for the region and finds their latest modDate. Both
        // values are stored on the region before setRegionLayout draws the header from it. For
        // example, three matching records give a count of 3 and the newest of their three dates.
        RealmQuery<AnalysisRO> query = getRealm().where(AnalysisRO.class)
                .equalTo("regionId", mRegionRO.getSeq())
                .equalTo("customerId", App.get().getSelectedCustomer(getRealm()).getSeq());

        long count = query.count();
        mRegionRO.setCount(count);

        Date date = query.maximumDate("modDate");
        mRegionRO.setRecentDate(date);

        setRegionLayout(mRegionRO, mAreaImg, mAreaName1Text, mAreaName2Text, mCountText, mDateText);
    }

    /** initialize diagnosis list */
    private void initializeList() {
        if (mRegionRO != null) {
            RealmResults<AnalysisRO> results = getRealm().where(AnalysisRO.class)
                    .equalTo("regionId", mRegionRO.getSeq())
                    .equalTo("customerId", App.get().getSelectedCustomer(getRealm()).getSeq())
                    .findAllSorted("seq", Sort.DESCENDING);

            // The copy does not follow later Realm changes, so initializeList must run again after
            // a delete to show the current rows.
            mList = getRealm().copyFromRealm(results);

            if (CollectionUtil.isNotEmpty(mList)) {
                CustomAdapter adapter = new CustomAdapter(getActivity(), R.layout.item_diagnosis_detail, mList);
                adapter.setCommonFrag(getCommonFrag());
                adapter.setOnViewClickListener(this);
                mListView.setAdapter(adapter);

            } else {
                // An empty result closes the activity. For example, deleting the last remaining
                // analysis ends this screen instead of showing an empty list.
                getActivity().finish();
            }
        }
    }

    // toggle action bar
    private void toggleActionbar() {
        isSelection = !isSelection;

        if (isSelection) {
            mRightText = getString(R.string.cancel);
            mDeleteLayout.setVisibility(View.VISIBLE);

        } else {
            mRightText = getString(R.string.select);
            mDeleteLayout.setVisibility(View.GONE);

            // Leaving selection mode clears every flag, so the next selection starts empty and
            // rows are redrawn without marks.
            if (CollectionUtil.isNotEmpty(mList)) {
                for (AnalysisRO ro : mList) {
                    ro.setSelected(false);
                }

                notifyListView();
            }
        }

        // Rebuilds the action bar so the right button shows the new select or cancel label.
        initializeActionBar();
    }

    /** notify list view adapter dataset */
    private void notifyListView() {
        // Errors here, such as a missing adapter after an empty list, are ignored on purpose.
        try {
            ((CustomAdapter) mListView.getAdapter()).notifyDataSetChanged();

        } catch (Exception e) {
            // do nothing
        }
    }

    /** show graph fragment. */
    @OnClick(R.id.btn_graph)
    public void onGraphClick() {
        // Opens MainAct with the graph fragment. The region seq goes under PARAM_DATA, which
        // DiagnosisGraphFrag reads as its region id.
        if (mRegionRO != null) {
            Intent intent = new Intent(getActivity(), MainAct.class);
            intent.putExtra(Key.FRAGMENT_NAME.value(), FragmentName.DIAGNOSIS_GRAPH);
            intent.putExtra(Key.PARAM_DATA.value(), mRegionRO.getSeq());

            startActivity(intent);
        }
    }

    /** delete diagnosis history. */
    @OnClick(R.id.txt_delete)
    public void onDeleteClick() {
        // Acts only in selection mode with a non-empty list; otherwise the tap is ignored.
        if (isSelection && CollectionUtil.isNotEmpty(mList)) {
            // for delete file use.
            final List<File> fileList = new ArrayList<>();

            // The transaction runs on a background Realm. Because mList holds unmanaged copies,
            // each selected record is found again there by seq before it is deleted. Image files
            // are only collected during the transaction and deleted in onSuccess, so a failed
            // transaction leaves the images on disk.
            getRealm().executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    for (AnalysisRO ro : mList) {
                        if (ro.isSelected()) {
                            RealmResults<AnalysisRO> results = realm.where(AnalysisRO.class).equalTo("seq", ro.getSeq()).findAll();
                            results.deleteAllFromRealm();

                            fileList.add(new File(ro.getImagePath()));
                        }
                    }
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {

                    Dir.deleteImageList(getActivity(), fileList);

                    // The header and list are reloaded before leaving selection mode. The reload can
                    // finish the activity if nothing is left.
                    initializeHeader();
                    initializeList();
                    // Selection mode was on when the delete began, so this toggle turns it off and
                    // clears the flags on the freshly loaded list.
                    toggleActionbar();
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {
                    // On failure the screen also leaves selection mode, without reloading, so all
                    // records stay listed with their flags cleared.
                    toggleActionbar();
                }
            });
        }
    }

    @OnItemClick(R.id.list_detail)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The item comes from the adapter at the tapped position. In selection mode, a tap
            // only flips its flag; otherwise it opens the analysis result with the record's image
            // path, region id and seq.
            AnalysisRO item = (AnalysisRO) parent.getItemAtPosition(position);
            if (item != null) {
                if (isSelection) {
                    item.setSelected(!item.isSelected());

                    notifyListView();
                    return;
                }

                Intent intent = new Intent(getActivity(), MainAct.class);
                intent.putExtra(Key.FRAGMENT_NAME.value(), FragmentName.ANALYSIS_RESULT);
                intent.putExtra(Key.PATH.value(), item.getImagePath());
                intent.putExtra(Key.REGION_ID.value(), item.getRegionId());
                intent.putExtra(Key.RESULT_ID.value(), item.getSeq());

                startActivity(intent);
            }

        } catch (Exception e) {
            DLog.printStackTrace(e);
        }
    }

    @Override
    public void onClick(View view, Object item) {
        AnalysisRO analysisRO = (AnalysisRO) item;

        if (analysisRO != null) {
            if (isSelection) {
                analysisRO.setSelected(!analysisRO.isSelected());
                notifyListView();
                return;

            } else {
                File file = new File(analysisRO.getImagePath());

                if (file.exists()) {
                    movePreviewImage(analysisRO.getImagePath());
                }
            }
        }
    }
}
