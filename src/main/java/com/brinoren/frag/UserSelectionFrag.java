/*
 * Lists the selected customer's non-main regions from Realm, sorted by name. A row opens photo
 * analysis for that region, a row's own button deletes it, and the add button starts the add-area
 * screen. Deletion runs as an async Realm transaction and the list reloads after it commits; a new
 * area reloads the list only when that screen returns RESULT_OK. When no code number is
 * registered, opening a region goes to the QR code screen instead.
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

import com.brinoren.App;
import com.brinoren.R;
import com.brinoren.act.MainAct;
import com.brinoren.adapter.CustomAdapter;
import com.brinoren.constant.FragmentName;
import com.brinoren.constant.Key;
import com.brinoren.constant.Tag;
import com.brinoren.realm.RegionRO;
import com.brinoren.realm.UserRO;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The selected customer's own areas. A tap photographs that area, as the main regions do.
 */
public class UserSelectionFrag extends CommonFrag {
    private static final int REQ_ADD_AREA = 1;

    private ListView mListView;
    /**
     * Starts empty so the adapter has a list even when no customer is selected; it is replaced by
     * a detached copy on each query.
     */
    private List<RegionRO> mRegions = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_user_selection, container, false);
        mListView = (ListView) view.findViewById(R.id.list_area);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Positions index mRegions, which backs the adapter, so the tapped row and the
                // opened region agree.
                openRegion(mRegions.get(position));
            }
        });
        view.findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MainAct.class);
                intent.putExtra(Key.FRAGMENT_NAME.value(), FragmentName.ADD_AREA);
                startActivityForResult(intent, REQ_ADD_AREA);
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
    }

    @Override
    protected void initialize() {
        initializeActionBar();
        loadRegions();
    }

    private void loadRegions() {
        UserRO customer = App.get().getSelectedCustomer(getRealm());
        if (customer != null) {
            // copyFromRealm detaches the rows, so the list stays usable after later transactions
            // and the adapter does not see database changes until the next load.
            mRegions = getRealm().copyFromRealm(getRealm().where(RegionRO.class)
                    .equalTo("mainRegion", false)
                    .equalTo("customerId", customer.getSeq())
                    .findAllSorted("regionName"));
        }
        CustomAdapter<RegionRO> adapter = new CustomAdapter<>(getActivity(), R.layout.item_user_selection, mRegions);
        adapter.setOnViewClickListener(new CustomAdapter.OnViewClickListener() {
            @Override
            public void onClick(View v, Object object) {
                // A click on the row's inner view deletes that region by seq, with no confirmation
                // step.
                deleteRegion(((RegionRO) object).getSeq());
            }
        });
        mListView.setAdapter(adapter);
    }

    private void deleteRegion(final int seq) {
        getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Every region with this seq is removed; if none matches, the transaction changes
                // nothing and the list still reloads.
                realm.where(RegionRO.class).equalTo("seq", seq).findAll().deleteAllFromRealm();
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                loadRegions();
            }
        });
    }

    private void openRegion(RegionRO region) {
        Intent intent = new Intent(getActivity(), MainAct.class);
        // Without a registered code the lens is registered first, as on the main region screen.
        if (StringUtils.isBlank(App.get().getCodeNumber())) {
            intent.putExtra(Key.FRAGMENT_NAME.value(), FragmentName.QR_CODE);
            // The region is not passed along on this path; only the QR code screen name and
            // IS_FIRST false are sent.
            intent.putExtra(Key.IS_FIRST.value(), false);
        } else {
            intent.putExtra(Key.FRAGMENT_NAME.value(), FragmentName.ANALYSIS);
            intent.putExtra(Key.REGION_ID.value(), region.getSeq());
        }
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled add-area screen leaves the list as it is.
        if (requestCode == REQ_ADD_AREA && resultCode == Activity.RESULT_OK) {
            loadRegions();
        }
    }

    @Override
    protected void initializeActionBar() {
        Activity act = getActivity();
        if (act != null && act instanceof MainAct) {
            ((MainAct) act).initializeActionBar(R.color.c_00b4d5, R.drawable.arrow_left1, getString(R.string.title_photo_diagnosis), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.equals(Tag.ACTION_BAR_LEFT_BUTTON.value(), String.valueOf(v.getTag()))) {
                        getActivity().finish();
                    }
                }
            });
        }
    }
}
