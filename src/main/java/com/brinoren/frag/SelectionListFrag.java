/*
 * Shows either a server list of countries or the app's language map, chosen by the FLAG argument,
 * and returns the result as a Serializable RESULT_DATA extra with RESULT_OK. Country mode walks up
 * to three server levels through loadList: countries, then, for China when PARAM_DATA is false,
 * that country's provinces and then a province's cities. onItemSelected decides from the tapped
 * item's type whether to load the next level or finish. mCountry and mProvince carry the earlier
 * picks between levels.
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
import com.brinoren.constant.Key;
import com.brinoren.constant.Tag;
import com.brinoren.item.LanguageItem;
import com.brinoren.network.Api;
import com.brinoren.network.MainApi;
import com.brinoren.network.location.vo.ExtraCityVo;
import com.brinoren.network.location.vo.ExtraCountryVo;
import com.brinoren.network.location.vo.ExtraProvinceVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Picks a country (FLAG 1) or a display language (FLAG 2 and 3) and returns it as RESULT_DATA.
 * Without PARAM_DATA (the phone-code mode), China goes on to its provinces and then to that
 * province's cities, and the country returned carries both.
 */
public class SelectionListFrag extends CommonFrag {
    private static final int FLAG_COUNTRY = 1;

    private ListView mListView;
    /**
     * True from the PARAM_DATA argument; it stops the China drill-down and is also handed to the
     * list adapter.
     */
    private boolean mPhoneCodeOnly;
    /**
     * Set only when China opens its provinces; the province and city branches rely on it.
     */
    private ExtraCountryVo mCountry;
    private ExtraProvinceVo mProvince;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_selection_list, container, false);
        mListView = (ListView) view.findViewById(R.id.list_selection);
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
        Bundle bundle = getArguments();
        mPhoneCodeOnly = bundle.getBoolean(Key.PARAM_DATA.value(), false);
        // Only FLAG 1 shows countries; any other value, including a missing one read as 0, shows
        // the languages.
        if (bundle.getInt(Key.FLAG.value()) == FLAG_COUNTRY) {
            loadList(0, new HashMap<String, String>());
        } else {
            // Only languages of the app's map, which the screens index by code.
            final List<LanguageItem> languages = new ArrayList<>(App.get().getLanguageMap().values());
            mListView.setAdapter(new CustomAdapter<>(getActivity(), R.layout.item_selection, languages));
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A language item is returned at once, without any server call.
                    finishWith(languages.get(position));
                }
            });
        }
    }

    /**
     * level 0 lists the countries, 1 a country's provinces and 2 a province's cities.
     */
    private void loadList(final int level, final Map<String, String> param) {
        Api.OnResultListener listener = new Api.OnResultListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(String code, Object object) {
                hideLoadingDialog();
                if (object != null) {
                    // One handler serves all three levels, since the item's runtime type tells
                    // them apart; the unchecked cast trusts each list call to return a List.
                    CustomAdapter<Object> adapter = new CustomAdapter<>(getActivity(), R.layout.item_selection, (List<Object>) object);
                    adapter.setFlag(mPhoneCodeOnly);
                    adapter.setOnViewClickListener(new CustomAdapter.OnViewClickListener() {
                        @Override
                        public void onClick(View v, Object item) {
                            onItemSelected(item);
                        }
                    });
                    mListView.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                hideLoadingDialog();
                showRetryDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (R.id.btn_confirm == v.getId()) {
                            // Retries the same level with the same parameters, so a failed
                            // province or city load repeats that step rather than starting over.
                            loadList(level, param);
                        } else {
                            getActivity().finish();
                        }
                    }
                });
            }
        };
        showLoadingDialog();
        // Any level other than 0 or 1 is treated as cities.
        if (level == 0) {
            MainApi.getInstance().getCountryList(param, listener);
        } else if (level == 1) {
            MainApi.getInstance().getProvinceList(param, listener);
        } else {
            MainApi.getInstance().getCityList(param, listener);
        }
    }

    private void onItemSelected(Object item) {
        Map<String, String> param = new HashMap<>();
        if (item instanceof ExtraCountryVo) {
            ExtraCountryVo country = (ExtraCountryVo) item;
            // For example, a tap on a country with iso "CN" when not in phone-code mode loads its
            // provinces with country set to that iso. Any other country, or China in phone-code
            // mode, is returned straight away.
            if (!mPhoneCodeOnly && "cn".equalsIgnoreCase(country.getIso())) {
                mCountry = country;
                param.put("country", country.getIso());
                loadList(1, param);
            } else {
                finishWith(country);
            }
        } else if (item instanceof ExtraProvinceVo) {
            mProvince = (ExtraProvinceVo) item;
            // A province tap loads its cities with the stored country's iso and the province's
            // name.
            param.put("country", mCountry.getIso());
            param.put("province", mProvince.getProvince());
            loadList(2, param);
        } else if (item instanceof ExtraCityVo) {
            // The stored country is returned with the chosen province and city attached, so the
            // caller gets all three picks in one object.
            mCountry.setExtraProvinceVo(mProvince);
            mCountry.setExtraCityVo((ExtraCityVo) item);
            finishWith(mCountry);
        }
    }

    private void finishWith(Serializable result) {
        Intent intent = new Intent();
        // Languages and countries alike travel as one Serializable extra under RESULT_DATA.
        intent.putExtra(Key.RESULT_DATA.value(), result);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    protected void initializeActionBar() {
        Activity act = getActivity();
        if (act != null && act instanceof MainAct) {
            ((MainAct) act).initializeActionBar(R.color.c_00b4d5, R.drawable.arrow_left1, getString(R.string.select), new View.OnClickListener() {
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
