/*
 * Screen for adding a named region to the currently selected customer. Once the activity exists,
 * the host MainAct action bar gets a back arrow and a confirm action. Confirm writes a new region
 * from the text field in an asynchronous Realm transaction. Success returns RESULT_OK to the
 * caller and closes; failure just closes.
 */
package com.brinoren.frag;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brinoren.App;
import com.brinoren.R;
import com.brinoren.act.MainAct;
import com.brinoren.constant.Tag;
import com.brinoren.realm.RegionRO;
import com.brinoren.util.TextUtil;

import io.realm.Realm;

import org.apache.commons.lang3.StringUtils;

public class AddAreaFrag extends CommonFrag {

    @Bind(R.id.eTxt_area_name)
    EditText mAreaNameInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_add_area, container, false);
        // Binding has to come before onActivityCreated runs initialize, because save later reads
        // mAreaNameInput.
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
        initializeActionBar();
    }

    @Override
    protected void initializeActionBar() {
        Activity act = getActivity();
        // Under any other host activity no action-bar listener is installed here.
        if (act != null && act instanceof MainAct) {
            ((MainAct) act).initializeActionBar(
                    R.color.c_00b4d5,
                    R.drawable.arrow_left1,
                    getString(R.string.title_add_area),
                    getString(R.string.confirm),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The action bar tells its buttons apart by tag, so a click with no
                            // tag, or with a tag matching neither value, does nothing.
                            Object tag = v.getTag();
                            if (tag != null) {
                                final String action = tag.toString();
                                if (StringUtils.equals(Tag.ACTION_BAR_LEFT_BUTTON.value(), action)) {
                                    getActivity().finish();
                                } else if (StringUtils.equals(Tag.ACTION_BAR_RIGHT_BUTTON.value(), action)) {
                                    save();
                                }
                            }
                        }
                    });
        }
    }

    private void save() {
        final String areaName = TextUtil.getText(mAreaNameInput);
        // A blank or whitespace-only name does nothing: no write, no message, and the screen stays
        // open.
        if (StringUtils.isNotBlank(areaName)) {
            getRealm().executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RegionRO region = new RegionRO();
                    // The key is computed against the transaction's own realm, so it reflects the
                    // rows visible inside this write.
                    region.setPrimaryKey(region.getNextPrimaryKey(realm));
                    region.setCustomerId(App.get().getSelectedCustomer(realm).getSeq());
                    region.setRegionName(areaName);
                    // Areas created here are always stored as non-main regions.
                    region.setMainRegion(false);
                    realm.copyToRealmOrUpdate(region);
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    // Runs after the write has committed; RESULT_OK tells the starting screen that
                    // a region was added.
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {
                    // On failure no result is set, so the caller receives the default
                    // RESULT_CANCELED.
                    getActivity().finish();
                }
            });
        }
    }
}
