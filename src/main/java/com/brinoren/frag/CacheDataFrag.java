/*
 * Serves four kinds of localized content (skin titles, interest items, skin-id text and expert
 * reports) from a local Realm cache, and refreshes the cache from the server when it is empty or
 * older than the versions held in App's ExtraInitVo. Each package-private entry point checks the
 * cache state and then either runs a local search or calls a private server fetch. Each fetch
 * shows a loading dialog and replaces the cached rows in an async Realm transaction. On success it
 * reruns the same local search, so results reach the SearchCompleteListener only from the
 * database. A network failure shows a retry dialog whose confirm button repeats the fetch and
 * whose other button finishes the host activity.
 */
package com.brinoren.frag;

import android.view.View;

import com.brinoren.App;
import com.brinoren.R;
import com.brinoren.listener.SearchCompleteListener;
import com.brinoren.network.Api;
import com.brinoren.network.MainApi;
import com.brinoren.network.intro.vo.ExpertAdviseVo;
import com.brinoren.network.intro.vo.ExtraInitVo;
import com.brinoren.network.intro.vo.SkinIdResultVo;
import com.brinoren.realm.ExpertRO;
import com.brinoren.realm.InterestItemRO;
import com.brinoren.realm.SkinIdRO;
import com.brinoren.realm.SkinTitleRO;
import com.brinoren.util.CollectionUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.commons.lang3.text.StrBuilder;

/**
 * Declares no fields: all shared state lives in the Realm returned by getRealm() and in the App
 * singleton (language, oem, ExtraInitVo), so every call reads the current values of these.
 */
public abstract class CacheDataFrag extends CommonFrag {
    /**
     * The row's lang comes from App.get().getLanguage().
     */
    void getSkinTitleCache(String skinType, SearchCompleteListener listener) {
        // Loads the whole table regardless of skinType or language, so the empty check only
        // detects a cache that was never filled. A table holding only rows of another language
        // counts as filled, and the later search may then find nothing.
        RealmResults<SkinTitleRO> query = getRealm().where(SkinTitleRO.class).findAll();

        if (query.isEmpty()) { // Cache Data Not Found.
            getSkinTitleFromServer(skinType, listener);

        } else { // Cached Data exists.
            ExtraInitVo initVo = App.get().getExtraInitVo();
            // Without ExtraInitVo there is no server version to compare, so the cached rows are
            // used as they are.
            if (initVo != null) {
                Integer serverVersion = initVo.getSkinIdTitleVersion();
                // Takes the highest versionCode across all cached title rows, because the server
                // publishes one version for the whole table. Example: server 5 and cached max 4
                // trigger a full refetch, while 5 and 5 fall through to the local search.
                Number cachedVersion = query.max("versionCode");

                // Only a strictly newer server version triggers a refetch, and a null server
                // version keeps the cache.
                if (serverVersion != null && serverVersion > cachedVersion.intValue()) { // Server Having new data.
                    getSkinTitleFromServer(skinType, listener);
                    return;
                }
            }

            searchSkinTitle(skinType, listener); // Display Cache data from local db.
        }
    }

    /**
     * Requests the complete title table for the current oem and replaces every cached title row
     * with the response.
     */
    private void getSkinTitleFromServer(final String skinType, final SearchCompleteListener listener) {
        Map<String, String> param = new HashMap<>();
        param.put("oem", App.get().getOem());

        // Each later path hides this dialog: transaction success, transaction error, empty
        // response, network failure and an exception thrown while issuing the request.
        showLoadingDialog();
        try {
            MainApi.getInstance().getSkinTitleCache(param, new Api.OnResultListener() {
                @Override
                public void onResponse(String resultCode, Object object) {
                    // Relies on MainApi delivering a list of SkinTitleRO for this endpoint, and
                    // the cast is not checked element by element.
                    @SuppressWarnings("unchecked")
                    final List<SkinTitleRO> list = (List<SkinTitleRO>)object;

                    // A null or empty response leaves the existing cache untouched and is reported
                    // as a failure.
                    if (CollectionUtil.isNotEmpty(list)) {
                        getRealm().executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // Deleting and inserting inside one transaction means readers see
                                // either the old table or the new one. If the transaction fails,
                                // Realm cancels it and the old rows survive.
                                realm.where(SkinTitleRO.class).findAll().deleteAllFromRealm();

                                for (SkinTitleRO titleRO : list) {
                                    // Any key carried by the server object is overwritten with one
                                    // from getNextPrimaryKey, evaluated on the transaction's realm
                                    // after the delete and before each insert.
                                    titleRO.setPrimaryKey(titleRO.getNextPrimaryKey(realm));
                                    realm.copyToRealmOrUpdate(titleRO);
                                }
                            }
                        }, new Realm.Transaction.OnSuccess() {
                            @Override
                            public void onSuccess() {
                                hideLoadingDialog();
                                // Realm delivers this callback back on the thread that started the
                                // async transaction, so the search reads the freshly committed
                                // rows.
                                searchSkinTitle(skinType, listener); // After Completing Update data, fetch data from Db.
                            }

                        }, new Realm.Transaction.OnError() {
                            @Override
                            public void onError(Throwable error) {
                                hideLoadingDialog();
                                if (listener != null) {
                                    listener.onSearchFailed();
                                }
                            }
                        });

                    } else {
                        hideLoadingDialog();
                        if (listener != null) {
                            listener.onSearchFailed();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    hideLoadingDialog();
                    // The listener is not told about a network failure; the user either retries
                    // with the same arguments or leaves the activity.
                    showRetryDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (R.id.btn_confirm == v.getId()) {
                                getSkinTitleFromServer(skinType, listener);
                            } else {
                                getActivity().finish();
                            }
                        }
                    });
                }
            });

        } catch (Exception e) {
            // A synchronous exception only dismisses the dialog; neither the listener nor the
            // retry dialog is triggered.
            hideLoadingDialog();
        }
    }

    private void searchSkinTitle(String skinType, SearchCompleteListener listener) {
        // Picks the first row with both the requested skinType and the current language. If none
        // matches, the method returns silently and the listener is never called.
        SkinTitleRO ro = getRealm().where(SkinTitleRO.class)
                .equalTo("skinType", skinType)
                .equalTo("lang", App.get().getLanguage())
                .findFirst();

        if (listener != null && ro != null) {
            // The listener receives the live Realm-managed object, not a copy.
            listener.onSearchCompleted(ro);
        }
    }

    /**
     * Follows the same empty-or-stale logic as getSkinTitleCache, but uses the interest-item
     * version from ExtraInitVo and the interest-item table.
     */
    void getInterestItemCache(String interestItem, SearchCompleteListener listener) {
        RealmResults<InterestItemRO> query = getRealm().where(InterestItemRO.class).findAll();
        if (query.isEmpty()) {
            getInterestItemFromServer(interestItem, listener);

        } else {
            ExtraInitVo initVo = App.get().getExtraInitVo();
            if (initVo != null) {
                Integer serverVersion = initVo.getInterstItemVersion();
                // Compares against the highest cached versionCode over the whole interest table,
                // just as the title path does.
                Number cachedVersion = query.max("versionCode");

                if (serverVersion != null && serverVersion > cachedVersion.intValue()) { // Server Having new data.
                    getInterestItemFromServer(interestItem, listener);
                    return;
                }
            }

            searchInterestItem(interestItem, listener);
        }
    }

    /**
     * Takes a comma-separated list of item codes and reports their contents joined by " / " for
     * the current language.
     */
    private void searchInterestItem(String interestItem, SearchCompleteListener listener) {
        try {
            // The split limit of -1 keeps trailing empty strings, so "A,B," becomes A, B and an
            // empty code. A null argument throws here, the catch below swallows it, and the
            // listener is not called.
            RealmResults<InterestItemRO> list = getRealm().where(InterestItemRO.class)
                    .equalTo("lang", App.get().getLanguage())
                    .in("code", interestItem.split(",", -1))
                    .findAll();

            // Nothing is reported when no code matches; the listener is only called with a
            // non-empty result.
            if (listener != null && CollectionUtil.isNotEmpty(list)) {
                StrBuilder sb = new StrBuilder();
                for (InterestItemRO ro : list) {
                    // appendSeparator adds " / " only once the builder holds text, so two items
                    // give "X / Y" with no leading separator. The order follows the query results,
                    // not the order of codes in the argument.
                    sb.appendSeparator(" / ");
                    sb.append(ro.getContent());
                }
                listener.onSearchCompleted(sb.toString());
            }
        } catch (Exception ignore) {}
    }

    /**
     * Requests the complete interest-item table for the current oem and replaces every cached
     * interest row with the response.
     */
    private void getInterestItemFromServer(final String interestItem, final SearchCompleteListener listener) {
        Map<String, String> param = new HashMap<>();
        param.put("oem", App.get().getOem());

        showLoadingDialog();
        try {
            MainApi.getInstance().getInterestItemCache(param, new Api.OnResultListener() {
                @Override
                public void onResponse(String resultCode, Object object) {
                    @SuppressWarnings("unchecked")
                    final List<InterestItemRO> list = (List<InterestItemRO>)object;

                    if (CollectionUtil.isNotEmpty(list)) {
                        getRealm().executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // Wipes and reinserts all rows in one transaction, so a failed
                                // write leaves the previous table in place.
                                realm.where(InterestItemRO.class).findAll().deleteAllFromRealm();

                                for (InterestItemRO interestItemRO : list) {
                                    // Each row is given a key from getNextPrimaryKey inside the
                                    // transaction before it is copied.
                                    interestItemRO.setPrimaryKey(interestItemRO.getNextPrimaryKey(realm));
                                    realm.copyToRealmOrUpdate(interestItemRO);
                                }
                            }
                        }, new Realm.Transaction.OnSuccess() {
                            @Override
                            public void onSuccess() {
                                hideLoadingDialog();
                                searchInterestItem(interestItem, listener); // 데이터 갱신이 완료 되면 검색.
                            }

                        }, new Realm.Transaction.OnError() {
                            @Override
                            public void onError(Throwable error) {
                                hideLoadingDialog();
                                if (listener != null) {
                                    listener.onSearchFailed();
                                }
                            }
                        });

                    } else {
                        hideLoadingDialog();
                        if (listener != null) {
                            listener.onSearchFailed();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    hideLoadingDialog();
                    // Same retry behaviour as the title fetch: confirm repeats this request, any
                    // other button finishes the activity.
                    showRetryDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (R.id.btn_confirm == v.getId()) {
                                getInterestItemFromServer(interestItem, listener);
                            } else {
                                getActivity().finish();
                            }
                        }
                    });
                }
            });

        } catch (Exception e) {
            hideLoadingDialog();
        }
    }

    /**
     * Versions skin-id rows one by one, using the per-entry list from ExtraInitVo. Nothing happens
     * and the listener is not called when that list is missing or empty, or when no entry matches
     * skinType and the current language.
     */
    void getSkinIdCache(String skinType, SearchCompleteListener listener) {
        ExtraInitVo initVo = App.get().getExtraInitVo();
        if (initVo != null) {
            List<SkinIdResultVo> result = initVo.getSkinIdResult(); // Server Result.
            String currLang = App.get().getLanguage();

            if (CollectionUtil.isNotEmpty(result)) {
                for (SkinIdResultVo resultVo : result) {
                    // A null skinType throws here.
                    if (skinType.equalsIgnoreCase(resultVo.getSkinIdTag())
                            && currLang.equalsIgnoreCase(resultVo.getLang())) {
                        // Local에 저장된 cache data 정보 확인.
                        Integer skinId = resultVo.getSkinId();
                        // The cached row is identified by oem, language and skinId together, the
                        // same triple used by searchSkinId and by the delete in
                        // getSkinIdFromServer.
                        SkinIdRO findRo = getRealm().where(SkinIdRO.class)
                                .equalTo("oem", App.get().getOem())
                                .equalTo("lang", currLang)
                                .equalTo("skinId", skinId)
                                .findFirst();

                        if (findRo == null) {
                            // A missing row is fetched and stored with the server's version.
                            getSkinIdFromServer(skinId, resultVo.getVersionCode(), listener);
                        } else {
                            Integer serverVersion = resultVo.getVersionCode();
                            // Only this single row's version is compared. Example: server 3
                            // against cached 2 refetches this skinId alone, while 2 against 2
                            // reads the cache.
                            Number cachedVersion = findRo.getVersionCode();

                            if (serverVersion != null && serverVersion > cachedVersion.intValue()) { // Server Having new data.
                                getSkinIdFromServer(skinId, serverVersion, listener);
                                return;
                            }

                            searchSkinId(skinId, listener);
                        }
                        return; // Only the first matching entry is used.
                    }
                }
            }
        }
    }

    /**
     * Looks up the cached text for one skinId under the current oem and language. Only a found row
     * is reported.
     */
    private void searchSkinId(Integer skinId, SearchCompleteListener listener) {
        SkinIdRO ro = getRealm().where(SkinIdRO.class)
                .equalTo("oem", App.get().getOem())
                .equalTo("lang", App.get().getLanguage())
                .equalTo("skinId", skinId)
                .findFirst();

        if (listener != null && ro != null) {
            listener.onSearchCompleted(ro);
        }
    }

    /**
     * The response is a bare string, so the caller passes in the server's versionCode, which is
     * stored with the row and later compared by getSkinIdCache.
     */
    private void getSkinIdFromServer(final Integer skinId, final Integer versionCode, final SearchCompleteListener listener) {
        Map<String, String> param = new HashMap<>();
        final String oem = App.get().getOem();
        // oem and language are read once and captured, so the request, the delete and the inserted
        // row all use the same values even if App's language changes while the request is in
        // flight.
        final String lang = App.get().getLanguage();

        param.put("oem", oem);
        param.put("lang", lang);
        param.put("skinId", String.valueOf(skinId));

        showLoadingDialog();
        try {
            MainApi.getInstance().getSkinIdCache(param, new Api.OnResultListener() {
                @Override
                public void onResponse(String resultCode, Object object) {
                    // This endpoint is expected to yield a String, and a blank or null body is
                    // treated as failure.
                    final String extra = (String)object;

                    if (StringUtils.isNotBlank(extra)) {
                        getRealm().executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // Deletes only the rows for this oem, language and skinId, so
                                // cached text for other skin ids is kept.
                                realm.where(SkinIdRO.class)
                                        .equalTo("oem", oem)
                                        .equalTo("lang", lang)
                                        .equalTo("skinId", skinId)
                                        .findAll()
                                        .deleteAllFromRealm();

                                // Builds a fresh row from the response text plus the captured keys
                                // and version, so the row matches the lookup in searchSkinId.
                                SkinIdRO ro = new SkinIdRO();
                                ro.setPrimaryKey(ro.getNextPrimaryKey(realm));
                                ro.setLang(lang);
                                ro.setOem(oem);
                                ro.setContent(extra);
                                ro.setSkinId(skinId);
                                ro.setVersionCode(versionCode);
                                realm.copyToRealmOrUpdate(ro);
                            }
                        }, new Realm.Transaction.OnSuccess() {
                            @Override
                            public void onSuccess() {
                                hideLoadingDialog();
                                searchSkinId(skinId, listener); // 데이터 갱신이 완료 되면 검색.
                            }

                        }, new Realm.Transaction.OnError() {
                            @Override
                            public void onError(Throwable error) {
                                hideLoadingDialog();
                                if (listener != null) {
                                    listener.onSearchFailed();
                                }
                            }
                        });

                    } else {
                        hideLoadingDialog();
                        if (listener != null) {
                            listener.onSearchFailed();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    hideLoadingDialog();
                    showRetryDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (R.id.btn_confirm == v.getId()) {
                                getSkinIdFromServer(skinId, versionCode, listener);
                            } else {
                                getActivity().finish();
                            }
                        }
                    });
                }
            });

        } catch (Exception e) {
            hideLoadingDialog();
        }
    }

    /**
     * Parses attention into module ids. Example: "3,x,7" gives 3 and 7, since NumberUtils.toInt
     * returns -1 for text it cannot parse, and -1 is dropped (a literal "-1" is dropped as well).
     * A null attention becomes "" and yields no ids, so the method does nothing.
     */
    void getReportCache(String attention, SearchCompleteListener listener) {
        List<Integer> attentionList = new ArrayList<>();
        String[] ary = StringUtils.defaultString(attention).split(",", -1);
        for(String s : ary) {
            int n = NumberUtils.toInt(s, -1);
            if (n != -1){
                attentionList.add(n);
            }
        }

        ExtraInitVo initVo = App.get().getExtraInitVo();
        if (initVo != null) {
            if (CollectionUtil.isNotEmpty(attentionList)) {
                // Becomes true as soon as one requested module needs a refresh, and the outer loop
                // then stops checking the rest.
                boolean isDirty = false; // 데이터 업데이트가 필요한 경우.
                List<ExpertAdviseVo> reportList = initVo.getExpertAdvise(); // 서버 데이터 정보.
                String lang = App.get().getLanguage();

                if (CollectionUtil.isNotEmpty(reportList)) {
                    for (Integer module : attentionList) {
                        if (isDirty) { // Report Data 업데이트가 필요하다면 더 이상 database를 체크할 필요 없다.
                            break;
                        }

                        // For each module, only the first server entry with that module id and the
                        // current language decides. Modules absent from the server list are
                        // neither marked dirty nor fetched, and are served from whatever the cache
                        // holds.
                        for (ExpertAdviseVo vo : reportList) {
                            Integer moduleId = vo.getModuleId();

                            if (module.equals(moduleId)
                                    && lang.equalsIgnoreCase(vo.getLang())) { // 매칭되는 Report Data를 가져와야 함.

                                // Local에 저장된 cache data 정보 확인.
                                ExpertRO findRo = getRealm().where(ExpertRO.class)
                                        .equalTo("oem", App.get().getOem())
                                        .equalTo("lang", lang)
                                        .equalTo("moduleId", moduleId)
                                        .findFirst();

                                // A module the server lists but the cache lacks forces a fetch.
                                if (findRo == null) {
                                    isDirty = true;
                                    break;
                                } else {
                                    Integer serverVersion = vo.getVersionCode();
                                    Number cachedVersion = findRo.getVersionCode();

                                    // Example: for modules 3 and 7, if 3 is current but 7 has
                                    // server version 2 against cached 1, the flag turns true and
                                    // all modules are refetched.
                                    if (serverVersion != null && serverVersion > cachedVersion.intValue()) { // Server Having new data.
                                        isDirty = true;
                                    }
                                }

                                break;
                            }
                        }
                    }

                    if (isDirty) {
                        // One stale module refetches every requested module in a single request,
                        // not just the stale one.
                        getReportFromServer(attentionList, listener);
                        return;
                    }

                    // Reached only when reportList is non-empty; an empty or missing server list
                    // leaves the listener uncalled.
                    searchReport(attentionList, listener);
                }
            }
        }
    }

    /**
     * Concatenates the cached content of each module, in the order of attentionList. Each found
     * item is followed by "<p><p><p>", and modules without a cached row are skipped.
     */
    private void searchReport(List<Integer> attentionList, SearchCompleteListener listener) {
        StrBuilder sb = new StrBuilder();
        if (CollectionUtil.isNotEmpty(attentionList)) {
            for (Integer id:attentionList) {
                if (id == -1)
                    continue;

                ExpertRO ro = getRealm().where(ExpertRO.class)
                        .equalTo("oem", App.get().getOem())
                        .equalTo("lang", App.get().getLanguage())
                        .equalTo("moduleId", id)
                        .findFirst();

                if (ro != null) {
                    sb.append(ro.getContent()).append("<p><p><p>");
                }
            }
        }

        // Unlike the other searches, this one reports even an empty result, as an empty string.
        if (listener != null) {
            listener.onSearchCompleted(sb.toString()); // Display Data.
        }
    }

    /**
     * Sends oem, language and the module ids, then replaces the cached reports for exactly those
     * ids with the response.
     */
    private void getReportFromServer(final List<Integer> attentionList, final SearchCompleteListener listener) {
        Map<String, String> param = new HashMap<>();
        final String oem = App.get().getOem();
        final String lang = App.get().getLanguage();

        param.put("oem", oem);
        param.put("lang", lang);
        if (CollectionUtil.isNotEmpty(attentionList)) {
            StrBuilder sb = new StrBuilder();
            // Joins the ids with commas, so [3, 7] becomes "3,7"; the list parameter is omitted
            // when there are no ids.
            for (Integer s:attentionList) {
                sb.appendSeparator(",");
                sb.append(s);
            }

            param.put("list", sb.toString());
        }

        showLoadingDialog();
        try {
            MainApi.getInstance().getReportCache(param, new Api.OnResultListener() {
                @Override
                public void onResponse(String resultCode, Object object) {
                    @SuppressWarnings("unchecked")
                    final List<ExpertAdviseVo> list = (List<ExpertAdviseVo>)object;

                    if (CollectionUtil.isNotEmpty(list)) {
                        getRealm().executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // Deletes only this oem and language's rows for the requested
                                // modules. A requested module missing from the response stays
                                // deleted, and searchReport then skips it.
                                realm.where(ExpertRO.class)
                                        .equalTo("oem", oem)
                                        .equalTo("lang", lang)
                                        .in("moduleId", attentionList.toArray((new Integer[attentionList.size()])))
                                        .findAll()
                                        .deleteAllFromRealm();

                                for (ExpertAdviseVo vo : list) {
                                    ExpertRO expertRO = new ExpertRO();
                                    // Each report row gets a key from getNextPrimaryKey inside the
                                    // transaction before it is inserted, after the delete above.
                                    expertRO.setPrimaryKey(expertRO.getNextPrimaryKey(realm));
                                    expertRO.setLang(lang);
                                    expertRO.setOem(oem);
                                    expertRO.setContent(vo.getContent());
                                    expertRO.setModuleId(vo.getModuleId());
                                    // Storing the server versionCode lets the next getReportCache
                                    // compare each module against the ExtraInitVo list.
                                    expertRO.setVersionCode(vo.getVersionCode());
                                    realm.copyToRealmOrUpdate(expertRO);
                                }
                            }
                        }, new Realm.Transaction.OnSuccess() {
                            @Override
                            public void onSuccess() {
                                hideLoadingDialog();
                                searchReport(attentionList, listener); // 데이터 갱신이 완료 되면 검색.
                            }

                        }, new Realm.Transaction.OnError() {
                            @Override
                            public void onError(Throwable error) {
                                hideLoadingDialog();
                                if (listener != null) {
                                    listener.onSearchFailed();
                                }
                            }
                        });

                    } else {
                        hideLoadingDialog();
                        if (listener != null) {
                            listener.onSearchFailed();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    hideLoadingDialog();
                    // Confirm repeats the request with the same module list and listener; any
                    // other button finishes the activity without notifying the listener.
                    showRetryDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (R.id.btn_confirm == v.getId()) {
                                getReportFromServer(attentionList, listener);
                            } else {
                                getActivity().finish();
                            }
                        }
                    });
                }
            });

        } catch (Exception e) {
            hideLoadingDialog();
        }
    }
}
