/*
 * Shows the RegionRO records for the currently selected customer, each with the number of its
 * AnalysisRO records and their latest modification date. A tap opens a detail screen, and a button
 * opens an image-compare screen. Views are bound in onCreateView, and the customer is loaded and
 * its nickname shown in onActivityCreated. The list is rebuilt in every onResume, so counts are
 * re-queried each time the fragment resumes. The customer field is shared state: nothing is listed
 * while it is null. Both navigation paths start MainAct with a fragment-name extra.
 */
package com.brinoren.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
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
import com.brinoren.realm.UserRO;
import com.brinoren.util.DLog;

import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 診断記録選択
 */
public class DiagnosisHistoryFrag extends CommonFrag {

    @Bind(R.id.txt_user_name)
    TextView mUserNameText;

    @Bind(R.id.list_history)
    ListView mListView;

    /**
     * Set in initialize. When App has no selected customer this stays null, the name is not shown
     * and no adapter is ever attached.
     */
    private UserRO mSelectedCustomer;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_diagnosis_history, container, false);
        // Binding must happen here, before initialize writes to mUserNameText in
        // onActivityCreated.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView and before onResume, so the views are bound
        // and mSelectedCustomer is set before initializeList reads it.
        initialize();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is rebuilt on every resume, so counts and dates are queried again after
        // returning from another screen.
        initializeList();
    }

    @Override
    protected void initialize() {
        // ActionBar
        initializeActionBar();

        // 表示ユーザーの名前表示
        mSelectedCustomer = App.get().getSelectedCustomer(getRealm());
        if (mSelectedCustomer != null) {
            mUserNameText.setText(mSelectedCustomer.getNickName());
        }
    }

    @Override
    protected void initializeActionBar() {
        Activity act = getActivity();
        // The action bar is configured only when the host is MainAct; any other host gets no
        // action bar setup.
        if (act != null && act instanceof MainAct) {
            ((MainAct) act).initializeActionBar(R.color.c_00b4d5, R.drawable.arrow_left1,
                    getString(R.string.title_diagnosis_history), null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Object tag = v.getTag();
                            if (tag != null) {
                                String action = tag.toString();
                                // Only a view tagged as the left action bar button finishes the
                                // activity; other taps reaching this listener are ignored.
                                if (StringUtils.equals(Tag.ACTION_BAR_LEFT_BUTTON.value(), action)) {
                                    getActivity().finish();
                                }
                            }
                        }
                    });
        }
    }

    private void initializeList() {
        if (mSelectedCustomer != null) {
            // RegionROの一覧を取得して表示データを設定
            RealmResults<RegionRO> mainResults = getRealm().where(RegionRO.class)
                    .equalTo("mainRegion", true).findAllSorted("seq");
            RealmResults<RegionRO> customResults = getRealm().where(RegionRO.class)
                    .equalTo("mainRegion", false)
                    .equalTo("customerId", mSelectedCustomer.getSeq())
                    .findAllSorted("regionName");

            List<RegionRO> list = new ArrayList<>();
            // copyFromRealm yields unmanaged objects, so setCount and setRecentDate below can
            // change them outside a write transaction without touching the stored data.
            list.addAll(getRealm().copyFromRealm(mainResults));
            list.addAll(getRealm().copyFromRealm(customResults));

            // COUNTと最終更新日を取得し保持
            for (RegionRO ro : list) {
                // The query matches analyses of this region for this customer. For example, with 3
                // matches count is 3 and recentDate is the latest modDate among them; with no
                // matches count is 0.
                RealmQuery<AnalysisRO> query = getRealm().where(AnalysisRO.class)
                        .equalTo("regionId", ro.getSeq())
                        .equalTo("customerId", mSelectedCustomer.getSeq());
                ro.setCount(query.count());
                ro.setRecentDate(query.maximumDate("modDate"));
            }

            // アダプタ作成
            CustomAdapter adapter = new CustomAdapter<RegionRO>(getActivity(), R.layout.item_history, list);
            adapter.setCommonFrag(this);
            mListView.setAdapter(adapter);
        }
    }

    /**
     * ビフォーアフターボタンイベント
     */
    @OnClick(R.id.btn_before_after)
    public void onBeforeAfterClick() {
        Intent intent = new Intent(getActivity(), MainAct.class);
        intent.putExtra(Key.FRAGMENT_NAME.value(), FragmentName.COMPARE_IMAGE);
        startActivity(intent);
    }

    /**
     * リスト項目クリックイベント
     */
    @OnItemClick(R.id.list_history)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            RegionRO item = (RegionRO) parent.getItemAtPosition(position);
            // Regions with a count of 0 do nothing when tapped.
            if (item.getCount() > 0) {
                // ItemのCountが1以上の場合、診断結果詳細画面へ遷移
                Intent intent = new Intent(getActivity(), MainAct.class);
                intent.putExtra(Key.FRAGMENT_NAME.value(), FragmentName.DIAGNOSIS_DETAIL);
                // The region's seq is passed as the parameter for the detail screen.
                intent.putExtra(Key.PARAM_DATA.value(), item.getSeq());
                startActivity(intent);
            }
        } catch (Exception e) {
            // Any exception, such as an item that is not a RegionRO, is logged and the tap is
            // ignored.
            DLog.printStackTrace(e);
        }
    }
}
