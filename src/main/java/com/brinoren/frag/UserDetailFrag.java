/*
 * Shows one stored customer's profile and lets the user edit it, clear its images and analysis
 * history, or open its skin-type result. initialize runs once the activity exists: it sets up the
 * action bar, loads the UserRO whose seq matches the id in the arguments, then fills the bound
 * views through initializeLayout. mUserRO is the state the handlers share, and while it is null
 * the layout is not filled and the edit and clear actions do nothing. The skin-type row becomes
 * clickable only after the cached skin title arrives. An edit returns through onActivityResult,
 * which closes this screen when the edit succeeded.
 */
package com.brinoren.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinoren.App;
import com.brinoren.R;
import com.brinoren.act.MainAct;
import com.brinoren.constant.FragmentName;
import com.brinoren.constant.Key;
import com.brinoren.constant.Tag;
import com.brinoren.listener.SearchCompleteListener;
import com.brinoren.realm.AnalysisRO;
import com.brinoren.realm.SkinTitleRO;
import com.brinoren.realm.UserRO;
import com.brinoren.util.DLog;

import io.realm.Realm;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.text.StrBuilder;

/**
 * 고객정보 상세 화면
 */
public class UserDetailFrag extends CacheDataFrag {

    /**
     * Request code that pairs the edit launched from the action bar with its handling in
     * onActivityResult.
     */
    private static final int REQ_CHANGED = 1;

    @Bind(R.id.txt_nick_name)
    TextView mNickNameText;
    @Bind(R.id.txt_header)
    TextView mHeaderText;
    @Bind(R.id.txt_age)
    TextView mAgeText;
    @Bind(R.id.txt_gender)
    TextView mGenderText;
    @Bind(R.id.txt_county)
    TextView mCountyText;
    @Bind(R.id.txt_skinType)
    TextView mSkinTypeText;
    @Bind(R.id.txt_memo)
    TextView mMemoText;
    @Bind(R.id.layout_memo)
    LinearLayout mMemoLayout;
    @Bind(R.id.img_country_line)
    ImageView mCountryLineImg;
    @Bind(R.id.layout_country)
    LinearLayout mCountryLayout;

    /**
     * Null until initialize finds a matching row; the edit and clear handlers check it before use.
     */
    private UserRO mUserRO;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_user_detail, container, false);
        // Binding here, before onActivityCreated, guarantees the view fields are set when
        // initialize fills them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initialize waits for onActivityCreated because the action bar setup needs getActivity to
        // be the hosting MainAct.
        initialize();
    }

    @Override
    protected void initialize() {
        initializeActionBar();

        try {
            Bundle bundle = getArguments();
            // -1 is the "no id passed" marker, so that case skips the query and leaves mUserRO
            // null.
            int userId = bundle.getInt(Key.PARAM_DATA.value(), -1);
            if (userId != -1) {
                // findFirst yields null when no customer has this seq, and initializeLayout then
                // leaves every view as inflated.
                mUserRO = getRealm().where(UserRO.class).equalTo("seq", userId).findFirst();
            }

            initializeLayout();

        } catch (final Exception e) {
            // Any exception, including one from absent arguments, is only logged, leaving the
            // screen in its inflated state.
            DLog.printStackTrace(e);
        }
    }

    @Override
    protected void initializeActionBar() {
        final Activity act = getActivity();
        // Only MainAct offers this action bar; under any other host the fragment runs without one.
        if (act != null && act instanceof MainAct) {
            ((MainAct) act).initializeActionBar(R.color.c_00b4d5, R.drawable.arrow_left1, getString(R.string.title_user_detail), getString(R.string.update), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag on the clicked view tells the left (back) button apart from the
                    // right (update) button.
                    Object tag = v.getTag();
                    if (tag != null) {
                        String action = tag.toString();
                        if (StringUtils.equals(Tag.ACTION_BAR_LEFT_BUTTON.value(), action)) {
                            getActivity().finish();

                        } else if (StringUtils.equals(Tag.ACTION_BAR_RIGHT_BUTTON.value(), action)) {
                            // The update button opens MainAct on the USER_INPUT fragment for this
                            // customer's seq and expects a result under REQ_CHANGED.
                            if (mUserRO != null) {
                                Intent intent = new Intent(getActivity(), MainAct.class);
                                intent.putExtra(Key.FRAGMENT_NAME.value(), FragmentName.USER_INPUT);
                                intent.putExtra(Key.CUSTOMER_ID.value(), mUserRO.getSeq());
                                startActivityForResult(intent, REQ_CHANGED);
                            }
                        }
                    }
                }
            });
        }
    }

    private void initializeLayout() {
        if (mUserRO != null) {
            // The main user and other customers get different headers, and only other customers
            // show a memo; only the main user shows country.
            boolean isOwner = mUserRO.isMainUser();

            if (isOwner) {
                mHeaderText.setText(R.string.frag_user_detail_default);
                mCountryLayout.setVisibility(View.VISIBLE);
                mCountryLineImg.setVisibility(View.VISIBLE);
            } else {
                mHeaderText.setText(R.string.frag_user_detail_etc);
                mMemoLayout.setVisibility(View.VISIBLE);
                mMemoText.setText(mUserRO.getMemo());
                mCountryLayout.setVisibility(View.GONE);
                mCountryLineImg.setVisibility(View.GONE);
            }

            mNickNameText.setText(mUserRO.getNickName());
            // The birth date is shown as stored, not turned into an age.
            mAgeText.setText(mUserRO.getBirthDate());

            String gender = mUserRO.getGender();
            if (StringUtils.isNotBlank(gender)) {
                // "male" in any case, e.g. "MALE", shows the male string; any other non-blank
                // value shows female. A blank value leaves the text as inflated.
                mGenderText.setText("male".equalsIgnoreCase(gender) ? getString(R.string.male) : getString(R.string.female));
            }

            if (isOwner) {
                String countryName;
                // The stored country name is used when the user's ISO code is "cn" in any case or
                // the app runs in Chinese; otherwise the English name is used.
                if ("cn".equalsIgnoreCase(mUserRO.getIso()) || App.get().isChinese()) {
                    countryName = mUserRO.getCountryName();
                } else {
                    countryName = mUserRO.getEnglishCountryName();
                }

                String administrativeName = mUserRO.getProvinceName();
                String cityName = mUserRO.getCityName();

                StrBuilder sb = new StrBuilder();

                // With city "A", province "B" and country "C" the text is "A, B, C"; if either
                // city or province is blank, it is just "C".
                if (StringUtils.isNotBlank(administrativeName) && StringUtils.isNotBlank(cityName)) {
                    sb.append(cityName).append(", ").append(administrativeName).append(", ").append(countryName);
                } else {
                    sb.append(countryName);
                }

                mCountyText.setText(sb.toString());
            }

            // A non-blank title enables the row and adds an arrow 10dp from the text. A blank
            // title shows the default text and disables the row, so onSkinTypeClick ignores taps.
            // A failed lookup leaves the row unchanged.
            getSkinTitleCache(mUserRO.getSkinType(), new SearchCompleteListener<SkinTitleRO>() {
                @Override
                public void onSearchCompleted(SkinTitleRO searchData) {
                    String title = searchData.getTitle();
                    if (StringUtils.isNotBlank(title)) {
                        mSkinTypeText.setText(title);
                        mSkinTypeText.setEnabled(true);
                        mSkinTypeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right1, 0);
                        mSkinTypeText.setCompoundDrawablePadding(App.get().dpToPixel(10));
                    } else {
                        mSkinTypeText.setText(R.string.frag_user_detail_default_result);
                        mSkinTypeText.setEnabled(false);
                        mSkinTypeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        mSkinTypeText.setCompoundDrawablePadding(0);
                    }
                }

                @Override
                public void onSearchFailed() {

                }
            });
        }
    }

    @OnClick(R.id.btn_clear_data)
    public void onClearDataClick() {
        DialogFrag dialog = new DialogFrag();
        dialog.setType(DialogFrag.CLEAR_DATA);
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int viewId = view.getId();
                switch (viewId) {
                    case R.id.btn_image_only : // 이미지만 삭제
                        if(mUserRO != null) {
                            clearCustomerImageFolder(mUserRO.getSeq());
                        }
                        break;
                    case R.id.btn_image_and_history : // 이미지 & 검사기록 삭제
                        if(mUserRO != null) {
                            // The seq is copied to a final int so the background transaction uses
                            // a plain value instead of the Realm object, which belongs to this
                            // thread.
                            final int id = mUserRO.getSeq();
                            // executeTransactionAsync runs the delete off the UI thread and calls
                            // OnSuccess back on it after the commit.
                            getRealm().executeTransactionAsync(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    realm.where(AnalysisRO.class)
                                            .equalTo("customerId", id)
                                            .findAll().deleteAllFromRealm();

                                }
                            }, new Realm.Transaction.OnSuccess() {
                                @Override
                                public void onSuccess() {
                                    // The folder is cleared only after the records are gone; with
                                    // no error callback, a failed delete leaves both records and
                                    // images in place.
                                    clearCustomerImageFolder(id);
                                }
                            });
                        }
                        break;
                }
            }
        });
        // The tag lets the fragment manager identify this dialog among others.
        dialog.show(getFragmentManager(), Tag.CLEAR_DATA.value());
    }

    @OnClick(R.id.layout_skinType)
    public void onSkinTypeClick() {
        // The enabled flag is set by the skin title lookup in initializeLayout, so taps do nothing
        // until a non-blank title has arrived.
        if (mSkinTypeText.isEnabled()) {
            String skinType = mUserRO.getSkinType();
            if (StringUtils.isNotBlank(skinType)) {
                // The skin type travels as the data string with TYPE_SKIN_ID, which WebViewFrag
                // resolves through getSkinIdCache.
                moveWebView(getString(R.string.title_skin_type_test_result), skinType, WebViewFrag.TYPE_SKIN_ID);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled edit keeps this screen open with the data it already shows.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_CHANGED:
                    // A successful edit passes RESULT_OK on to whatever started this activity,
                    // then closes it.
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                    break;
            }
        }
    }
}
