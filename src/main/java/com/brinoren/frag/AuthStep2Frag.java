/*
 * Runs the second phone-authentication screen: it shows the number a code was sent to, counts down
 * the code's validity and either submits the six-digit code or asks for a new one. initialize
 * reads a PhoneNumberItem from the arguments, and the confirm and retry handlers do nothing
 * without it. onResume starts a one-second Timer that updates the countdown label on the UI
 * thread, and onPause cancels it. Confirm calls signup and, on a response, stores preferences,
 * user info, QR data and language, then either saves the user to Realm and goes home or opens the
 * user-input screen. Retry resends the code and restarts the countdown from 180.
 */
package com.brinoren.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.brinoren.App;
import com.brinoren.R;
import com.brinoren.act.MainAct;
import com.brinoren.constant.FragmentName;
import com.brinoren.constant.Key;
import com.brinoren.item.LanguageItem;
import com.brinoren.item.PhoneNumberItem;
import com.brinoren.item.UserInfoItem;
import com.brinoren.network.Api;
import com.brinoren.network.MainApi;
import com.brinoren.network.auth.vo.ExtraQRCodeVo;
import com.brinoren.network.customer.vo.ExtraUserVo;
import com.brinoren.network.intro.vo.ExtraInitVo;
import com.brinoren.realm.UserRO;
import com.brinoren.util.CollectionUtil;
import com.brinoren.util.DLog;
import com.brinoren.util.DeviceUtil;
import com.brinoren.util.TextUtil;

import io.realm.Realm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;

public class AuthStep2Frag extends CommonFrag {
    @Bind(R.id.txt_phone_number)    TextView mPhoneNumberText;
    @Bind(R.id.txt_auth_count)      TextView mAuthCountText;
    @Bind(R.id.eTxt_auth_number)    EditText mAuthNumberInput;
    @Bind(R.id.btn_auth_confirm)    Button   mAuthConfirmBtn;
    @Bind(R.id.btn_retry)           Button   mRetryBtn;

    /**
     * Set from the fragment arguments in initialize; it stays null when they are missing, and then
     * confirm and retry send nothing.
     */
    private PhoneNumberItem mPhoneNumberItem = null;
    /**
     * Seconds left on the code. It is volatile because the timer thread reads it while the UI
     * thread decrements it. Only a successful retry resets it to 180, so pausing and resuming
     * carries on from the current value.
     */
    volatile int mCount = 180;
    /**
     * Non-null while a countdown is scheduled. startTimer only creates a timer when this is null,
     * so a second start without stopTimer adds no second task.
     */
    private Timer mTimer = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_auth_step2, container, false);
        // The annotated fields stay null until this binding runs, so nothing may touch them before
        // onCreateView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initialize runs here rather than in onCreateView because it needs the host activity for
        // the action bar as well as the arguments and string resources.
        initialize();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The countdown runs only while the screen is visible.
        startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the timer but leaves mCount as it is, so the next onResume continues from that
        // value instead of 180.
        stopTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 초기화
     */
    @Override
    protected void initialize() {
        initializeActionBar();

        // Any failure here, such as missing arguments leaving bundle null, is logged and leaves
        // mPhoneNumberItem null.
        try {
            Bundle bundle = getArguments();
            mPhoneNumberItem = (PhoneNumberItem) bundle.getSerializable(Key.PARAM_DATA.value());

            if (mPhoneNumberItem != null) {
                // The string resource takes the country code and then the phone number, and the
                // result is rendered as HTML.
                mPhoneNumberText.setText(Html.fromHtml(getString(R.string.frag_auth_step2_text1, mPhoneNumberItem.getCountryCode(), mPhoneNumberItem.getPhoneNumber())));
            }
        }
        catch (Exception e) { DLog.printStackTrace(e); }
    }

    /**
     * 액션바 초기화
     */
    @Override
    protected void initializeActionBar() {
        Activity act = getActivity();
        // Only a MainAct host gets the colored title; other hosts keep their action bar as it is.
        if (act != null && act instanceof MainAct) {
            ((MainAct) act).initializeActionBar(R.color.c_00b4d5, getString(R.string.title_auth_step2));
        }
    }

    /**
     * 인증번호 유효시간 설정
     */
    final void startTimer() {
        // Retry stays disabled for the whole countdown and is enabled again only by the timer task
        // once mCount drops below zero.
        mRetryBtn.setEnabled(false);

        if (mTimer == null) {
            mTimer = new Timer();
            // With a delay of 0 and a period of 1000 ms, the first tick runs at once and later
            // ticks follow once a second.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The label shows 180 down to 0. The tick after 0 is shown cancels this task
                    // and enables retry, about 181 seconds after a start from 180. The task
                    // cancels itself, as stopTimer may already have cleared mTimer.
                    if (mCount < 0) {
                        cancel();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mRetryBtn.setEnabled(true);
                            }
                        });
                    }
                    else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The post-decrement shows the current value and then lowers it.
                                // It runs on the UI thread, while the check on mCount runs on the
                                // timer thread.
                                mAuthCountText.setText(Html.fromHtml(getString(R.string.frag_auth_step2_text2, String.valueOf(mCount--))));
                            }
                        });
                    }

                }
            }, 0, 1000);
        }
    }

    /**
     * 인증번호 유효시간 초기화
     */
    final void stopTimer() {
        if (mTimer != null) {
            // Cancelling drops the scheduled task, and clearing the field lets the next startTimer
            // schedule a new one.
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * 확인 버튼 활성화 여부
     */
    private boolean isEnabled() {
        // Only the length counts: "123456" enables confirm, while 5 or 7 characters disable it,
        // whatever the characters are.
        return TextUtil.getText(mAuthNumberInput).length() == 6;
    }

    /**
     * 입력 값 변경 이벤트 리스너
     */
    @OnTextChanged(value = R.id.eTxt_auth_number, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged() { mAuthConfirmBtn.setEnabled(isEnabled()); }

    /**
     * 확인 버튼 클릭 이벤트 리스너
     */
    @OnClick(R.id.btn_auth_confirm)
    public void onAuthConfirmClick() {
        // Without the phone item nothing is sent and no loading dialog appears.
        if (mPhoneNumberItem != null) {
            final String inputNumber  = TextUtil.getText(mAuthNumberInput);
            final String countryCode  = mPhoneNumberItem.getCountryCode();
            final String phoneNumber  = mPhoneNumberItem.getPhoneNumber();
            // The request carries two forms derived from the raw number, phoneNumber from
            // getCountryPhoneNumber and phoneCombine from the code and number, while the raw
            // number is kept for the stored user info.
            final String countryPhoneNumber = TextUtil.getCountryPhoneNumber(phoneNumber);
            final String combinePhoneNumber = TextUtil.getCombinePhoneNumber(countryCode, phoneNumber);

            Map<String, String> param = new HashMap<>();
            param.put("serial",        App.get().getSerial());
            param.put("authCode",      inputNumber);
            param.put("phoneCode",     countryCode);
            param.put("phoneNumber",   countryPhoneNumber);
            param.put("phoneCombine",  combinePhoneNumber);
            param.put("token",         "");
            param.put("deviceModel",   Build.MODEL);
            param.put("deviceProduct", Build.BRAND);
            param.put("deviceOs",      Build.VERSION.RELEASE);
            param.put("deviceId",      DeviceUtil.getDeviceUUID(getActivity()));

            // The dialog is hidden on a response, on a failure, or when starting the call throws.
            showLoadingDialog();

            try {
                MainApi.getInstance().signup(param, new Api.OnResultListener() {
                    @Override
                    public void onResponse(String code, Object response) {
                        hideLoadingDialog();

                        // The response is cast to ExtraInitVo. A null response skips all storage
                        // and navigation, so the user stays on this screen with the dialog closed.
                        ExtraInitVo extra = (ExtraInitVo) response;
                        if (extra != null) {
                            App.get().setPreferences(Key.TITLE.value(),      extra.getTitle());
                            App.get().setPreferences(Key.TITLE_LINK.value(), extra.getTitleLink());
                            App.get().setPreferences(Key.LOGO.value(),       extra.getLogo());
                            App.get().setPreferences(Key.LOGO_LINK.value(),  extra.getLogoLink());

                            UserInfoItem userInfoItem = new UserInfoItem();
                            userInfoItem.setCountryCode(countryCode);
                            userInfoItem.setPhoneNumber(phoneNumber);
                            userInfoItem.setCountryPhoneNumber(countryPhoneNumber);
                            userInfoItem.setCombinePhoneNumber(combinePhoneNumber);
                            userInfoItem.setUserId(extra.getUser());
                            // The user info is saved before the QR, language and Realm steps,
                            // which all run after it.
                            App.get().serialize(Key.USER_INFO_ITEM.value(), userInfoItem);

                            // A saved QR item, if there is one, takes the number and oem from the
                            // response when they are present, is written back, and then
                            // clearQrCode runs. With no saved item this block is skipped.
                            ExtraQRCodeVo extraQRCodeVo = App.get().deserialize(Key.QR_CODE_ITEM.value(), ExtraQRCodeVo.class);
                            if (extraQRCodeVo != null) {
                                String number = extra.getNumber();
                                if (StringUtils.isNotBlank(number)) {
                                    extraQRCodeVo.setNumber(number);
                                }

                                Integer oem = extra.getOem();
                                if (oem != null) {
                                    extraQRCodeVo.setOem(oem);
                                }

                                App.get().serialize(Key.QR_CODE_ITEM.value(), extraQRCodeVo);
                                App.get().clearQrCode();
                            }

                            List<LanguageItem> supportLangs = extra.getSupportLangs();
                            // The first entry whose used flag is "y", in any case, and whose
                            // language is non-blank sets the app language; the break ignores every
                            // later entry.
                            if (CollectionUtil.isNotEmpty(supportLangs)) {
                                for (LanguageItem item : supportLangs) {
                                    if ("y".equalsIgnoreCase(item.getUsed())) {
                                        String lang = item.getLanguage();
                                        if (StringUtils.isNotBlank(lang)) {
                                            App.get().setLanguage(lang);
                                            App.get().setLanguageChanged(true);
                                            break;
                                        }
                                    }
                                }
                            }

                            App.get().setExtraInitVo(extra);

                            final ExtraUserVo extraUserVo = extra.getUserInfo();
                            if (extraUserVo != null) {
                                // The transaction body runs asynchronously, and onSuccess runs
                                // after the commit, so the home screen opens only once the user
                                // record is written.
                                getRealm().executeTransactionAsync(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        // Every stored user is deleted first, so after the commit
                                        // the user from the response is the only UserRO, marked as
                                        // main and used.
                                        realm.where(UserRO.class).findAll().deleteAllFromRealm();

                                        UserRO userRO = new UserRO();
                                        // The next key is computed inside the same transaction,
                                        // after the delete.
                                        userRO.setPrimaryKey(userRO.getNextPrimaryKey(realm));
                                        userRO.setMainUser(true);
                                        userRO.setUsed(true);
                                        userRO.setNickName(extraUserVo.getNickname());
                                        userRO.setIso(extraUserVo.getCountry());
                                        userRO.setCountryName(extraUserVo.getChineseCountryName());
                                        userRO.setEnglishCountryName(extraUserVo.getEnglishCountryName());
                                        userRO.setProvinceCode(extraUserVo.getAdministrative());
                                        userRO.setProvinceName(extraUserVo.getAdministrativeName());
                                        userRO.setCityCode(extraUserVo.getCity());
                                        userRO.setCityName(extraUserVo.getCityName());
                                        userRO.setGender(extraUserVo.getGender());
                                        userRO.setBirthDate(extraUserVo.getAge());
                                        userRO.setDry(extraUserVo.getDry());
                                        userRO.setDryValue(extraUserVo.getDryValue());
                                        userRO.setSensitivity(extraUserVo.getSensitivity());
                                        userRO.setSensitivityValue(extraUserVo.getSensitivityValue());
                                        userRO.setColor(extraUserVo.getColor());
                                        userRO.setColorValue(extraUserVo.getColorValue());
                                        userRO.setWrinkle(extraUserVo.getWrinkle());
                                        userRO.setWrinkleValue(extraUserVo.getWrinkleValue());
                                        userRO.setInterestItem(extraUserVo.getInterestItem());

                                        realm.copyToRealmOrUpdate(userRO);

                                        // This preference is written from inside the transaction
                                        // body, before the commit, while the ISO preference waits
                                        // for onSuccess.
                                        App.get().setPreferences(Key.USER_SEQ.value(), String.valueOf(extraUserVo.getCustomer()));
                                    }
                                }, new Realm.Transaction.OnSuccess() {
                                    @Override
                                    public void onSuccess() {
                                        if (StringUtils.isNotBlank(extraUserVo.getCountry())) {
                                            App.get().setPreferences(Key.ISO.value(), extraUserVo.getCountry());
                                        }

                                        moveHomeScreen();
                                    }
                                });
                            }
                            else {
                                // With no user details in the response, the app opens MainAct on
                                // the user-input fragment and finishes the current activity.
                                Intent intent = new Intent(getActivity(), MainAct.class);
                                intent.putExtra(Key.FRAGMENT_NAME.value(), FragmentName.USER_INPUT);
                                startActivity(intent);
                                getActivity().finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        hideLoadingDialog();

                        // The confirm button of the dialog repeats the request by calling
                        // onAuthConfirmClick again, which re-reads the input. Any other button
                        // finishes the host activity.
                        showRetryDialog(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (R.id.btn_confirm == view.getId()) {
                                    onAuthConfirmClick();
                                }
                                else {
                                    getActivity().finish();
                                }
                            }
                        });
                    }
                });
            }
            catch (Exception e) { hideLoadingDialog(); }
        }
    }

    /**
     * 인증번호 재전송 버튼 클릭 이벤트 리스너
     */
    @OnClick(R.id.btn_retry)
    public void onRetryClick() {
        if (mPhoneNumberItem != null) {
            final String countryCode        = mPhoneNumberItem.getCountryCode();
            final String phoneNumber        = mPhoneNumberItem.getPhoneNumber();
            final String combinePhoneNumber = TextUtil.getCombinePhoneNumber(countryCode, phoneNumber);

            Map<String, String> param = new HashMap<>();
            // The number from the saved QR item is sent only when an item exists; otherwise the
            // request has no number key.
            ExtraQRCodeVo extraQRCodeVo = App.get().deserialize(Key.QR_CODE_ITEM.value(), ExtraQRCodeVo.class);
            if (extraQRCodeVo != null) {
                param.put("number", extraQRCodeVo.getNumber());
            }

            param.put("phoneCode",    countryCode);
            param.put("phoneNumber",  TextUtil.getCountryPhoneNumber(phoneNumber));
            param.put("phoneCombine", combinePhoneNumber);

            showLoadingDialog();

            try {
                MainApi.getInstance().authPhoneNumber(param, new Api.OnResultListener() {
                    @Override
                    public void onResponse(String code, Object response) {
                        hideLoadingDialog();

                        // Only code "2000" clears the input, disables confirm and restarts the
                        // countdown. Other codes just close the dialog.
                        if ("2000".equals(code)) {
                            mAuthNumberInput.setText("");
                            mAuthConfirmBtn.setEnabled(false);

                            // mCount is reset before the restart, and stopTimer clears mTimer,
                            // which startTimer needs to be null. Without it, a timer whose task
                            // had already cancelled itself would block a new schedule.
                            mCount = 180;
                            stopTimer();
                            startTimer();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        hideLoadingDialog();

                        // As with confirm, the dialog's confirm button resends the code request
                        // and any other button finishes the activity.
                        showRetryDialog(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (R.id.btn_confirm == view.getId()) {
                                    onRetryClick();
                                }
                                else {
                                    getActivity().finish();
                                }
                            }
                        });
                    }
                });
            }
            catch (Exception e) { hideLoadingDialog(); }
        }
    }
}
