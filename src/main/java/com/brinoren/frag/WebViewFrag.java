/*
 * Shows web content chosen by a type in the fragment arguments. A plain URL is loaded directly,
 * while a skin id or report key is looked up through getSkinIdCache or getReportCache, and the
 * HTML that comes back is wrapped into a page by loadData. initialize configures the view, reads
 * the arguments, starts the load and only then sets up the action bar, because the bar's title is
 * mTitle read from those arguments. Links followed inside the page stay in this WebView, and the
 * back arrow walks its history before closing the activity.
 */
package com.brinoren.frag;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brinoren.R;
import com.brinoren.act.MainAct;
import com.brinoren.constant.Key;
import com.brinoren.constant.Tag;
import com.brinoren.listener.SearchCompleteListener;
import com.brinoren.realm.SkinIdRO;
import com.brinoren.util.DLog;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.text.StrBuilder;

/**
 * WebView
 */
public class WebViewFrag extends CacheDataFrag {

    public static final int REQ_WEB_VIEW = 9999;
    /**
     * These type values set how the PARAM_DATA string is read: as a URL, as a report key or as a
     * skin id. TYPE_URL applies when no type is given.
     */
    public static final int TYPE_URL = 1000;
    public static final int TYPE_REPORT = 1001;
    public static final int TYPE_SKIN_ID = 1002;

    @Bind(R.id.webview)
    WebView mWebView;

    /**
     * Starts empty so the action bar has a title even if reading the arguments fails before this
     * field is assigned.
     */
    private String mTitle = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_webview, container, false);
        // Binding here guarantees mWebView exists before initialize configures it.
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
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every followed link loads in this same view, and returning true keeps Android
                // from handing it to another app.
                mWebView.loadUrl(url);
                return true;
            }
        });

        WebSettings set = mWebView.getSettings();
        set.setJavaScriptEnabled(true);
        set.setBuiltInZoomControls(false);
        set.setSupportZoom(false);
        set.setBlockNetworkImage(false);
        set.setLoadsImagesAutomatically(true);
        set.setUseWideViewPort(true);
        set.setLoadWithOverviewMode(true);
        set.setAppCacheEnabled(false);
        // LOAD_NO_CACHE makes each load go to the network instead of using stored copies.
        set.setCacheMode(WebSettings.LOAD_NO_CACHE);
        set.setDefaultTextEncodingName("UTF-8");
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        try {
            Bundle bundle = getArguments();
            String url = bundle.getString(Key.PARAM_DATA.value());
            mTitle = bundle.getString(Key.TITLE.value());
            int type = bundle.getInt(Key.TYPE.value(), TYPE_URL);

            // A blank data string loads nothing, so the view stays empty.
            if (StringUtils.isNotBlank(url)) {
                if (type == TYPE_URL) {
                    DLog.log("URL", url);
                    mWebView.loadUrl(url);

                } else if (type == TYPE_SKIN_ID) {
                    getSkinIdCache(url, new SearchCompleteListener<SkinIdRO>() {
                        @Override
                        public void onSearchCompleted(SkinIdRO searchData) {
                            // A null content becomes "", so the lookup still renders as an empty
                            // padded page.
                            loadData(StringUtils.defaultString(searchData.getContent()));
                        }

                        @Override
                        public void onSearchFailed() {
                            // A failed lookup shows the same empty page instead of leaving stale
                            // content.
                            loadData("");
                        }
                    });
                } else if (type == TYPE_REPORT) {
                    getReportCache(url, new SearchCompleteListener<String>() {
                        @Override
                        public void onSearchCompleted(String searchData) {
                            loadData(searchData);
                        }

                        @Override
                        public void onSearchFailed() {
                            loadData("");
                        }
                    });
                }
            }
        } catch (final Exception e) {
            DLog.printStackTrace(e);
        }
        // Called last because the title it passes is the mTitle read above.
        initializeActionBar();
    }

    @Override
    protected void initializeActionBar() {
        final Activity act = getActivity();
        if (act != null && act instanceof MainAct) {
            ((MainAct) act).initializeActionBar(R.color.c_00b4d5, R.drawable.arrow_left1, mTitle, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object tag = v.getTag();
                    if (tag != null) {
                        String action = tag.toString();
                        if (StringUtils.equals(Tag.ACTION_BAR_LEFT_BUTTON.value(), action)) {
                            // The back arrow steps back through page history first and closes the
                            // screen only when no history is left.
                            backHistory();
                        }
                    }
                }
            });
        }
    }

    /**
     * Wraps an HTML fragment in a full document whose body is fixed at 500px wide with 10px
     * padding. The data is inserted without escaping, so it is rendered as markup.
     */
    private void loadData(String data) {
        StrBuilder sb = new StrBuilder();
        sb.append("<html>");
        sb.append("<head><meta name=\"viewport\" content=\"width=device-width, user-scalable=yes\" /></head>");
        sb.append("<body style=\"width: 500px; padding:10px;\">");
        sb.append(data);
        sb.append("</body></html>");
        // Loaded as a page, not as a data URL, so a "#" or "%" in the HTML is kept as written.
        mWebView.loadDataWithBaseURL(null, sb.toString(), "text/html", "UTF-8", null);
    }

    public void backHistory() {
        // Pages reached through links count as history, while the first load of a fragment or URL
        // has nothing before it, so back then finishes the activity.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            getActivity().finish();
        }
    }
}
