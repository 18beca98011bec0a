/*
 * Fetches the FAQ list once the host activity exists and shows it in a list with the item_faq row
 * layout. A loading dialog covers each request. On a network or HTTP failure a retry dialog either
 * repeats the request or closes the activity. When the host is MainAct, the action bar's left
 * button also closes the activity.
 */
package com.brinoren.frag;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brinoren.R;
import com.brinoren.act.MainAct;
import com.brinoren.adapter.CustomAdapter;
import com.brinoren.constant.Tag;
import com.brinoren.network.Api;
import com.brinoren.network.MainApi;
import com.brinoren.network.faq.vo.ExtraFaqVo;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The server's FAQ titles with their dates.
 */
public class FaqListFrag extends CommonFrag {
    private ListView mListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_faq_list, container, false);
        mListView = (ListView) view.findViewById(R.id.list_faq);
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
        loadFaqList();
    }

    private void loadFaqList() {
        showLoadingDialog();
        MainApi.getInstance().getFaqList(new HashMap<String, String>(), new Api.OnResultListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(String code, Object object) {
                hideLoadingDialog();
                // The reply code is not looked at: any reply whose payload is non-null fills the
                // list, and a null payload leaves the list as it was.
                if (object != null) {
                    mListView.setAdapter(new CustomAdapter<>(getActivity(), R.layout.item_faq, (List<ExtraFaqVo>) object));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                hideLoadingDialog();
                showRetryDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the dialog's confirm button retries, starting a fresh request with
                        // its own loading dialog; any other button ends the screen.
                        if (R.id.btn_confirm == v.getId()) {
                            loadFaqList();
                        } else {
                            getActivity().finish();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initializeActionBar() {
        Activity act = getActivity();
        if (act != null && act instanceof MainAct) {
            ((MainAct) act).initializeActionBar(R.color.c_00b4d5, R.drawable.arrow_left1, getString(R.string.title_faq), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The left button is recognised by its tag's string form; views with other
                    // tags or none do nothing here.
                    if (StringUtils.equals(Tag.ACTION_BAR_LEFT_BUTTON.value(), String.valueOf(v.getTag()))) {
                        getActivity().finish();
                    }
                }
            });
        }
    }
}
