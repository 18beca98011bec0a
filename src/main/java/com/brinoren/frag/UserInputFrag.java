/*
 * Shows a form for creating or editing a user record stored in Realm: nickname, birthday, gender,
 * location, skin type and, for customers, a memo. initialize reads a user seq and a customer flag
 * from the fragment arguments, loads the matching UserRO if there is one, and fills the form
 * through initializeLayout and setCountryLayout. Birthday and gender are picked in dialogs.
 * Country and skin type come back from MainAct screens in onActivityResult under request codes 1
 * and 2, and they replace mSelectedCountryItem and mSelectedSkinTypeItem. The action bar's right
 * button calls save, which validates the form and writes the record in a transaction; for the main
 * user, save then goes on to insertMainUser, which sends the record to the server.
 */
package com.brinoren.frag;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinoren.App;
import com.brinoren.R;
import com.brinoren.act.MainAct;
import com.brinoren.constant.FragmentName;
import com.brinoren.constant.Key;
import com.brinoren.constant.Tag;
import com.brinoren.item.SkinTypeItem;
import com.brinoren.listener.SearchCompleteListener;
import com.brinoren.network.Api;
import com.brinoren.network.MainApi;
import com.brinoren.network.location.vo.ExtraCityVo;
import com.brinoren.network.location.vo.ExtraCountryVo;
import com.brinoren.network.location.vo.ExtraProvinceVo;
import com.brinoren.realm.SkinTitleRO;
import com.brinoren.realm.UserRO;
import com.brinoren.util.DLog;
import com.brinoren.util.TextUtil;

import io.realm.Realm;

import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.text.StrBuilder;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.commons.lang3.time.DateUtils;

/**
 * getRealm, getSkinTitleCache, the loading and retry dialogs and clearCustomerImageFolder are
 * inherited members used below.
 */
public class UserInputFrag extends CacheDataFrag {
    @Bind(R.id.txt_header)
    TextView mHeaderText;
    @Bind(R.id.btn_user_delete)
    Button mUserDeleteBtn;

    @Bind(R.id.layout_memo)
    LinearLayout mMemoLayout;

    @Bind(R.id.eTxt_memo)
    EditText mMemoInput;
    @Bind(R.id.eTxt_nick_name)
    EditText mNickNameInput;
    @Bind(R.id.eTxt_birthday)
    EditText mBirthdayInput;
    @Bind(R.id.eTxt_gender)
    EditText mGenderInput;
    @Bind(R.id.eTxt_country)
    EditText mCountryInput;
    @Bind(R.id.eTxt_skinType)
    EditText mSkinTypeInput;

    @Bind(R.id.img_country_line)
    ImageView mCountryLineImg;
    @Bind(R.id.layout_country)
    LinearLayout mCountryLayout;

    /**
     * This is null while a new user is being created. save assigns a fresh UserRO in that case, so
     * a second save from the same screen updates that object.
     */
    private UserRO mUserRO;
    private String mTitle;
    /**
     * Holds the birthday parsed from the record or chosen in the picker. It is null when there is
     * no birthday or the date can't be parsed, and onBirthdayClick then falls back to its
     * defaults.
     */
    private Calendar mCalendar;
    /**
     * Holds the location shown in the country field and saved by save; the province and city are
     * carried inside it.
     */
    private ExtraCountryVo mSelectedCountryItem = null;
    /**
     * Boxed so that null means no gender has been chosen yet; save refuses to continue while it is
     * null.
     */
    private Boolean isMale;
    /**
     * When true, the memo is shown, the country row is hidden and save skips location and server
     * steps. initializeLayout recomputes it from a loaded record.
     */
    private boolean isCustomer = false;
    /**
     * This is the only source of the skin values that save writes; if any of its four names is
     * blank, the save is blocked.
     */
    private SkinTypeItem mSelectedSkinTypeItem = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.frag_user_input, container, false);
        // Binding here, before onActivityCreated runs initialize, is what makes the view fields
        // usable there.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initialize needs an attached activity, because it calls getString and
        // initializeActionBar, which looks up the hosting MainAct.
        initialize();
    }

    @Override
    protected void initialize() {
        try {
            // If there are no arguments, the exception is caught below. mUserRO then stays null
            // and isCustomer stays false, so the form starts as a new non-customer user.
            Bundle extra = getArguments();

            // -1 means no seq was passed, and then no lookup is made.
            int userSeq = extra.getInt(Key.CUSTOMER_ID.value(), -1);

            if (userSeq != -1) {
                // findFirst yields null when no record has this seq, so this ends up on the same
                // new-user path.
                mUserRO = getRealm().where(UserRO.class).equalTo("seq", userSeq).findFirst();
            }

            // A loaded record overrides this flag, because initializeLayout below recomputes it
            // from isMainUser.
            isCustomer = extra.getBoolean(Key.IS_CUSTOMER.value(), false);
        } catch (Exception e) {
            DLog.printStackTrace(e);
        }

        if (mUserRO != null) {
            // Delete is offered only for a non-main user that is not marked used. The button is
            // made visible and then hidden again when isUsed is set, and for the main user its
            // visibility is left as the layout defines it.
            if (!mUserRO.isMainUser()) {
                mUserDeleteBtn.setVisibility(View.VISIBLE);
                if (mUserRO.isUsed()) {
                    mUserDeleteBtn.setVisibility(View.GONE);
                }
            }

            initializeLayout();
        } else {
            // A new user starts with a country built from string resources and no province or
            // city, so the country field shows just that country's name.
            mSelectedCountryItem = new ExtraCountryVo();
            mSelectedCountryItem.setCode(getString(R.string.default_code));
            mSelectedCountryItem.setIso(getString(R.string.default_iso));
            mSelectedCountryItem.setChinese(getString(R.string.default_chinese_name));
            mSelectedCountryItem.setEnglish(getString(R.string.default_english_name));

            mUserDeleteBtn.setVisibility(View.GONE);

            setCountryLayout();
        }

        // In customer mode, save does not check the location, so hiding the country row here loses
        // nothing that save needs.
        if (isCustomer) {
            mMemoLayout.setVisibility(View.VISIBLE);
            mTitle = getString(R.string.title_user_input1);
            mHeaderText.setText(R.string.frag_user_detail_etc);
            mCountryLineImg.setVisibility(View.GONE);
            mCountryLayout.setVisibility(View.GONE);
        } else {
            mMemoLayout.setVisibility(View.GONE);
            mTitle = getString(R.string.title_user_input);
            mHeaderText.setText(R.string.frag_user_detail_default);
            mCountryLineImg.setVisibility(View.VISIBLE);
            mCountryLayout.setVisibility(View.VISIBLE);
        }

        // This call comes last because it passes mTitle, which is chosen just above.
        initializeActionBar();
    }

    @Override
    protected void initializeActionBar() {
        Activity act = getActivity();

        // Only a MainAct host provides this action bar; with any other host there is no confirm
        // button, so save can't be reached.
        if (act != null && act instanceof MainAct) {
            ((MainAct) act).initializeActionBar(R.color.c_00b4d5, R.drawable.arrow_left1, mTitle, getString(R.string.confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both action-bar buttons share this listener and are told apart by their view
                    // tag; a view without a tag does nothing.
                    Object o = v.getTag();
                    if (o != null) {
                        String tag = o.toString();
                        if (StringUtils.equals(Tag.ACTION_BAR_LEFT_BUTTON.value(), tag)) {
                            // The left button finishes without saving, so any edits are discarded.
                            getActivity().finish();
                        } else if (StringUtils.equals(Tag.ACTION_BAR_RIGHT_BUTTON.value(), tag)) {
                            save();
                        }
                    }
                }
            });
        }
    }

    private void initializeLayout() {
        if (mUserRO == null) return;

        // The stored skin type is kept as the selection, so save writes it back unless a new test
        // result replaces it.
        mSelectedSkinTypeItem = mUserRO.getSkinTypeItem();

        // A loaded record's customer mode is the inverse of its main-user flag, whatever the
        // arguments said.
        isCustomer = !mUserRO.isMainUser();

        mMemoInput.setText(mUserRO.getMemo());
        mNickNameInput.setText(mUserRO.getNickName());

        String birthday = mUserRO.getBirthDate();

        try {
            // The raw text is shown before parsing, so an unparseable date still appears in the
            // field while mCalendar becomes null.
            mBirthdayInput.setText(birthday);
            mCalendar = Calendar.getInstance();
            mCalendar.setTime(DateUtils.parseDate(birthday, "yyyy-MM-dd"));
        } catch (ParseException e) {
            mCalendar = null;
        }

        // Any stored gender other than "male" in any case counts as female. For example, "MALE"
        // written by save reads back as true, so isMale is never null for a loaded record.
        isMale = "male".equalsIgnoreCase(mUserRO.getGender());

        mGenderInput.setText(isMale ? getString(R.string.male) : getString(R.string.female));

        String iso = mUserRO.getIso();
        String countryName = mUserRO.getCountryName();
        String englishCountryName = mUserRO.getEnglishCountryName();
        String provinceCode = mUserRO.getProvinceCode();
        String provinceName = mUserRO.getProvinceName();
        String cityCode = mUserRO.getCityCode();
        String cityName = mUserRO.getCityName();

        // A country object is built only if one of these three values is non-blank. Without one,
        // the province and city below have nothing to attach to and are dropped.
        if (StringUtils.isNotBlank(iso) || StringUtils.isNotBlank(countryName) || StringUtils.isNotBlank(englishCountryName)) {
            mSelectedCountryItem = new ExtraCountryVo();
            mSelectedCountryItem.setIso(iso);
            mSelectedCountryItem.setChinese(countryName);
            mSelectedCountryItem.setEnglish(englishCountryName);
        }

        // "000000" is the unspecified code, so a province with that code and a blank name is left
        // out.
        if ((StringUtils.isNotBlank(provinceCode) && !"000000".equals(provinceCode)) || StringUtils.isNotBlank(provinceName)) {
            if (mSelectedCountryItem != null) {
                ExtraProvinceVo provinceVo = new ExtraProvinceVo();
                provinceVo.setProvince(provinceCode);
                provinceVo.setName(provinceName);

                mSelectedCountryItem.setExtraProvinceVo(provinceVo);
            }
        }

        // Unlike the province, a "000000" city code is kept. A non-China user saved by save gets a
        // city with that code and a blank name, and setCountryLayout skips blank names, so the
        // display is unaffected.
        if (StringUtils.isNotBlank(cityCode) || StringUtils.isNotBlank(cityName)) {
            if (mSelectedCountryItem != null) {
                ExtraCityVo extraCityVo = new ExtraCityVo();
                extraCityVo.setCity(cityCode);
                extraCityVo.setName(cityName);

                mSelectedCountryItem.setExtraCityVo(extraCityVo);
            }
        }

        // Fills the skin field from the cached title for the stored skin type; on failure the
        // field is left as it is.
        getSkinTitleCache(mUserRO.getSkinType(), new SearchCompleteListener<SkinTitleRO>() {
            @Override
            public void onSearchCompleted(SkinTitleRO skinTitle) {
                mSkinTypeInput.setText(StringUtils.defaultString(skinTitle.getTitle()));
            }

            @Override
            public void onSearchFailed() {
            }
        });

        setCountryLayout();
    }

    /**
     * Builds the text as "city, province, country", skipping blank names. For example, city "A"
     * with a blank province and country name "C" gives "A, C". The country part always comes from
     * getName, and no selection clears the field.
     */
    private void setCountryLayout() {
        if (mSelectedCountryItem != null) {
            StrBuilder stringBuilder = new StrBuilder();

            ExtraCityVo extraCityVo = mSelectedCountryItem.getExtraCityVo();

            if (extraCityVo != null) {
                String cityName = extraCityVo.getName();
                if (StringUtils.isNotBlank(cityName)) {
                    stringBuilder.append(cityName).append(", ");
                }
            }

            ExtraProvinceVo extraProvinceVo = mSelectedCountryItem.getExtraProvinceVo();

            if (extraProvinceVo != null) {
                String provinceName = extraProvinceVo.getName();
                if (StringUtils.isNotBlank(provinceName)) {
                    stringBuilder.append(provinceName).append(", ");
                }
            }

            stringBuilder.append(mSelectedCountryItem.getName());

            mCountryInput.setText(stringBuilder.toString());
        } else {
            mCountryInput.setText("");
        }
    }

    private void save() {
        // Each value is read from the views before validation, so the checks below see exactly
        // what is on screen.
        String nickName = TextUtil.getText(mNickNameInput);
        String iso = null;
        String countryName = null;
        String englishCountryName = null;
        String provinceCode = null;
        String provinceName = null;
        String cityCode = null;
        String cityName = null;

        // The birthday text is stored as the birth date and sent to the server under "age".
        String age = TextUtil.getText(mBirthdayInput);
        String gender;

        String dry = null;
        String sensitivity = null;
        String color = null;
        String wrinkle = null;

        Integer dryValue = null;
        Integer sensitivityValue = null;
        Integer colorValue = null;
        Integer wrinkleValue = null;

        String interestItem = null;

        // Without a skin type item, all four names stay null, and the skin-type check below stops
        // the save.
        if (mSelectedSkinTypeItem != null) {
            dry = mSelectedSkinTypeItem.getDry();
            dryValue = mSelectedSkinTypeItem.getDryValue();
            sensitivity = mSelectedSkinTypeItem.getSensitivity();
            sensitivityValue = mSelectedSkinTypeItem.getSensitivityValue();
            color = mSelectedSkinTypeItem.getColor();
            colorValue = mSelectedSkinTypeItem.getColorValue();
            wrinkle = mSelectedSkinTypeItem.getWrinkle();
            wrinkleValue = mSelectedSkinTypeItem.getWrinkleValue();
            interestItem = mSelectedSkinTypeItem.getInterestItem();
        }

        // The checks run in this order and only the first failure is shown; nothing is written in
        // any failing case.
        if (StringUtils.isBlank(nickName)) {
            Toast.makeText(getActivity(), R.string.message_invalid_nickname, Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isBlank(age)) {
            Toast.makeText(getActivity(), R.string.message_invalid_age, Toast.LENGTH_SHORT).show();
        } else if (isMale == null) {
            Toast.makeText(getActivity(), R.string.frag_user_info_text3, Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isBlank(dry) || StringUtils.isBlank(sensitivity) || StringUtils.isBlank(color) || StringUtils.isBlank(wrinkle)) {
            Toast.makeText(getActivity(), R.string.message_invalid_skin_type, Toast.LENGTH_SHORT).show();
        } else {
            // Customers are saved with every location field null, since this block is skipped for
            // them.
            if (!isCustomer) {
                ExtraProvinceVo extraProvinceVo = null;
                ExtraCityVo extraCityVo = null;

                if (mSelectedCountryItem != null) {
                    iso = mSelectedCountryItem.getIso();
                    countryName = mSelectedCountryItem.getChinese();
                    englishCountryName = mSelectedCountryItem.getEnglish();
                    extraProvinceVo = mSelectedCountryItem.getExtraProvinceVo();
                    extraCityVo = mSelectedCountryItem.getExtraCityVo();
                }

                // Province/city are only kept for China; "000000" marks an unspecified region
                if ("cn".equalsIgnoreCase(iso)) {
                    if (extraProvinceVo != null && extraCityVo != null) {
                        provinceCode = extraProvinceVo.getProvince();
                        provinceName = extraProvinceVo.getName();
                        cityCode = extraCityVo.getCity();
                        cityName = extraCityVo.getName();
                    } else {
                        provinceCode = "000000";
                        cityCode = "000000";
                    }
                } else {
                    provinceCode = "000000";
                    cityCode = "000000";
                }

                // cityCode can only be blank here for a Chinese location whose chosen city has a
                // blank code; every other path sets "000000" or a picked code.
                if (StringUtils.isBlank(iso)) {
                    Toast.makeText(getActivity(), R.string.message_invalid_country, Toast.LENGTH_SHORT).show();
                    return;
                } else if (StringUtils.isBlank(cityCode)) {
                    Toast.makeText(getActivity(), R.string.message_invalid_administrative, Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // The gender is stored in upper case; initializeLayout reads it back
            // case-insensitively.
            if (isMale) {
                gender = "MALE";
            } else {
                gender = "FEMALE";
            }

            String memo = TextUtil.getText(mMemoInput);

            // This is true only when no users are stored yet. In that case a new record is marked
            // used, and insertMainUser inserts rather than updates.
            final boolean isEmptyUser = getRealm().where(UserRO.class).findAll().isEmpty();

            getRealm().beginTransaction();
            try {
                if (mUserRO == null) {
                    mUserRO = new UserRO();

                    // The key is taken inside the open transaction, so it is computed against the
                    // same Realm state the record is written into.
                    mUserRO.setPrimaryKey(mUserRO.getNextPrimaryKey(getRealm()));
                    // The used flag is set only on creation; editing an existing user keeps its
                    // current value.
                    mUserRO.setUsed(isEmptyUser);
                }

                mUserRO.setMainUser(!isCustomer);
                mUserRO.setNickName(nickName);
                mUserRO.setIso(iso);
                mUserRO.setCountryName(countryName);
                mUserRO.setEnglishCountryName(englishCountryName);
                mUserRO.setProvinceCode(provinceCode);
                mUserRO.setProvinceName(provinceName);
                mUserRO.setCityCode(cityCode);
                mUserRO.setCityName(cityName);
                mUserRO.setGender(gender);
                mUserRO.setBirthDate(age);
                mUserRO.setMemo(memo);

                mUserRO.setDry(dry);
                mUserRO.setDryValue(dryValue);
                mUserRO.setSensitivity(sensitivity);
                mUserRO.setSensitivityValue(sensitivityValue);
                mUserRO.setColor(color);
                mUserRO.setColorValue(colorValue);
                mUserRO.setWrinkle(wrinkle);
                mUserRO.setWrinkleValue(wrinkleValue);
                mUserRO.setInterestItem(interestItem);

                // This one call covers both a new unmanaged object and a record loaded earlier.
                getRealm().copyToRealmOrUpdate(mUserRO);
                getRealm().commitTransaction();

                // The main user stays on this screen until insertMainUser's callbacks move on. A
                // customer finishes at once with RESULT_OK, and there is no server call.
                if (mUserRO.isMainUser()) {
                    insertMainUser(mUserRO, isEmptyUser);

                    if (StringUtils.isNotBlank(iso)) {
                        App.get().setPreferences(Key.ISO.value(), iso);
                    }
                } else {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            } catch (Exception e) {
                DLog.printStackTrace(e);
                Toast.makeText(getActivity(), R.string.message_unknown_error, Toast.LENGTH_SHORT).show();
                if (getRealm().isInTransaction()) {
                    getRealm().cancelTransaction();
                }
            }
        }
    }

    /**
     * The same body goes to insertCustomer when isInsert is true and to updateCustomer otherwise.
     * Retrying calls this method again with the same arguments, so the same request is repeated.
     */
    private void insertMainUser(final UserRO userRO, final boolean isInsert) {
        if (userRO == null) return;

        Map<String, String> body = new HashMap<>();

        body.put("nickname", userRO.getNickName());
        body.put("country", userRO.getIso());
        body.put("administrative", userRO.getProvinceCode());
        body.put("city", userRO.getCityCode());
        body.put("age", userRO.getBirthDate());
        body.put("gender", userRO.getGender());
        body.put("dry", userRO.getDry());
        body.put("sensitivity", userRO.getSensitivity());
        body.put("color", userRO.getColor());
        body.put("wrinkle", userRO.getWrinkle());
        // String.valueOf turns each boxed value into its decimal text, for example 3 becomes "3",
        // and a null value becomes the text "null".
        body.put("dryValue", String.valueOf(userRO.getDryValue()));
        body.put("sensitivityValue", String.valueOf(userRO.getSensitivityValue()));
        body.put("colorValue", String.valueOf(userRO.getColorValue()));
        body.put("wrinkleValue", String.valueOf(userRO.getWrinkleValue()));
        body.put("interestItem", userRO.getInterestItem());

        // Every path that ends the request hides this dialog again: both callbacks of either call
        // and the catch below.
        showLoadingDialog();

        try {
            if (isInsert) {
                MainApi.getInstance().insertCustomer(body, new Api.OnResultListener() {
                    @Override
                    public void onResponse(String responseCode, Object extra) {
                        hideLoadingDialog();

                        // Only the code "2000" stores the returned seq and moves to the home
                        // screen; any other code just hides the dialog and leaves the form open.
                        if ("2000".equals(responseCode)) {
                            Integer userSeq = (Integer) extra;

                            if (userSeq != null) {
                                App.get().setPreferences(Key.USER_SEQ.value(), String.valueOf(userSeq));
                            }

                            moveHomeScreen();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        hideLoadingDialog();
                        showRetryDialog(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (R.id.btn_confirm == v.getId()) {
                                    insertMainUser(userRO, isInsert);
                                } else {
                                    getActivity().finish();
                                }
                            }
                        });
                    }
                });
            } else {
                MainApi.getInstance().updateCustomer(body, new Api.OnResultListener() {
                    @Override
                    public void onResponse(String responseCode, Object extra) {
                        hideLoadingDialog();

                        // The update finishes the activity whatever the response code, and sets
                        // RESULT_OK only for "2000".
                        if ("2000".equals(responseCode)) {
                            getActivity().setResult(Activity.RESULT_OK);
                        }

                        getActivity().finish();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        hideLoadingDialog();
                        showRetryDialog(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (R.id.btn_confirm == v.getId()) {
                                    // isInsert is false on this path, so the retry repeats
                                    // updateCustomer.
                                    insertMainUser(userRO, isInsert);
                                } else {
                                    getActivity().finish();
                                }
                            }
                        });
                    }
                });
            }
        } catch (Exception e) {
            hideLoadingDialog();
        }
    }

    @OnClick(R.id.btn_user_delete)
    public void onUserDeleteClick() {
        if (mUserRO != null) {
            DialogFrag dialogFrag = new DialogFrag();
            dialogFrag.setMessage(getString(R.string.message_delete));
            dialogFrag.setType(DialogFrag.YES_OR_NO);
            dialogFrag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (R.id.btn_confirm == view.getId()) {
                        // The seq is read here because the async transaction runs on a background
                        // thread, where the managed mUserRO can't be accessed.
                        final int id = mUserRO.getSeq();
                        getRealm().executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // Records are matched by seq in the background Realm, and that
                                // user's image folder is cleared in the same block.
                                realm.where(UserRO.class).equalTo("seq", id).findAll().deleteAllFromRealm();
                                clearCustomerImageFolder(id);
                            }
                        }, new Realm.Transaction.OnSuccess() {
                            @Override
                            public void onSuccess() {
                                // Success returns RESULT_OK so the caller can refresh, while an
                                // error finishes without a result.
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }
                        }, new Realm.Transaction.OnError() {
                            @Override
                            public void onError(Throwable error) {
                                getActivity().finish();
                            }
                        });
                    }
                }
            });

            dialogFrag.show(getFragmentManager(), Tag.YES_OR_NO.value());
        }
    }

    @OnClick(R.id.eTxt_birthday)
    public void onBirthdayClick() {
        // These are the defaults when no birthday is known: 1980, month 0, which is January
        // because Calendar months are zero-based, and day 1.
        int year = 1980;
        int month = 0;
        int day = 1;

        if (mCalendar != null) {
            year = mCalendar.get(Calendar.YEAR);
            month = mCalendar.get(Calendar.MONTH);
            day = mCalendar.get(Calendar.DAY_OF_MONTH);
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // A new instance starts at the current time, and only its date fields are
                // replaced. For example, year 1990, monthOfYear 4 and day 7 format as
                // "1990-05-07", because monthOfYear is zero-based.
                mCalendar = Calendar.getInstance();
                mCalendar.set(Calendar.YEAR, year);
                mCalendar.set(Calendar.MONTH, monthOfYear);
                mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                mBirthdayInput.setText(DateFormatUtils.format(mCalendar, "yyyy-MM-dd"));
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    @OnClick(R.id.eTxt_country)
    public void onCountryClick() {
        // The chosen country returns under request code 1, and onActivityResult handles it.
        Intent intent = new Intent(getActivity(), MainAct.class);
        intent.putExtra(Key.FRAGMENT_NAME.value(), FragmentName.SELECTION_LIST);
        intent.putExtra(Key.FLAG.value(), 1);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.eTxt_skinType)
    public void onSkinTypeClick() {
        Intent intent = new Intent(getActivity(), MainAct.class);
        intent.putExtra(Key.FRAGMENT_NAME.value(), FragmentName.SKIN_TYPE_TEST);
        // The skin test result returns under request code 2.
        intent.putExtra(Key.TYPE.value(), SkinTypeTestFrag.TYPE_FROM_USER);
        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.eTxt_gender)
    public void onGenderClick() {
        DialogFrag dialogFrag = new DialogFrag();
        dialogFrag.setType(DialogFrag.GENDER);
        dialogFrag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any other button in the gender dialog leaves the current choice as it is.
                switch (view.getId()) {
                    case R.id.btn_male:
                        isMale = true;
                        mGenderInput.setText(getString(R.string.male));
                        break;
                    case R.id.btn_female:
                        isMale = false;
                        mGenderInput.setText(getString(R.string.female));
                        break;
                }
            }
        });

        dialogFrag.show(getFragmentManager(), Tag.GENDER.value());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result is ignored, so the current selections stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            Bundle extra = null;

            if (data != null) {
                extra = data.getExtras();
            }

            switch (requestCode) {
                case 1:
                    if (extra != null) {
                        try {
                            // The whole selection is replaced, including province and city. If
                            // RESULT_DATA is absent, getSerializable gives null and
                            // setCountryLayout clears the field; a failed cast is caught.
                            mSelectedCountryItem = (ExtraCountryVo) extra.getSerializable(Key.RESULT_DATA.value());
                            setCountryLayout();
                        } catch (Exception e) {
                            DLog.printStackTrace(e);
                        }
                    }

                    break;
                case 2:
                    if (extra != null) {
                        try {
                            mSelectedSkinTypeItem = (SkinTypeItem) extra.getSerializable(Key.RESULT_DATA.value());
                            if (mSelectedSkinTypeItem != null) {
                                // A new test result shows its getResult text, whereas a loaded
                                // record shows the cached title.
                                mSkinTypeInput.setText(mSelectedSkinTypeItem.getResult());
                            }
                        } catch (Exception e) {
                            DLog.printStackTrace(e);
                        }
                    }
                    break;
            }
        }
    }
}
