/*
 * Shows the settings screen: stored phone number, code number, current language name and app
 * version. It also routes taps on terms, privacy and FAQ. onActivityCreated calls initialize once,
 * which sets the action bar and then fills the text views through initializeLayout and
 * showVersion. Picking a language opens SELECTION_LIST with REQ_SELECT_LANGUAGE. onActivityResult
 * then applies the chosen language, resets LAST_UPDATE_TIME and calls updateLanguage. The back
 * arrow either restarts MainAct at HOME or finishes, depending on App's language-changed flag.
 */
package com.brinoren.frag;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinoren.App;
import com.brinoren.R;
import com.brinoren.act.CommonAct;
import com.brinoren.act.MainAct;
import com.brinoren.constant.FragmentName;
import com.brinoren.constant.Key;
import com.brinoren.constant.Tag;
import com.brinoren.item.LanguageItem;
import com.brinoren.item.UserInfoItem;
import com.brinoren.util.DLog;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.text.StrBuilder;

/**
 * 설정 프래그먼트
 * Fragment for SettingFrag
 */
public class SettingFrag extends CommonFrag {
    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public SettingFrag() {
    }

    /**
     * onActivityResult matches on this request code, and results for any other code are ignored.
     */
    private static final int REQ_SELECT_LANGUAGE = 3;

    /**
     * Filled by the view binder in onCreateView. initializeLayout writes to these, so it must run
     * after binding.
     */
    @Bind(R.id.txt_phone_number)
    TextView mPhoneNumberText;
    @Bind(R.id.txt_serial_number)
    TextView mSerialNumberText;
    @Bind(R.id.txt_language)
    TextView mLanguageText;
    @Bind(R.id.txt_version)
    TextView mVersionText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frag_setting, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Unlike in PhotoDiagnosisFrag, initialize is not repeated in onResume, so the shown
        // values are set once per created view.
        initialize();
    }

    @Override
    protected void initialize() {
        initializeActionBar();
        // initializeLayout dereferences the bound text views, so it relies on ButterKnife.bind
        // having run in onCreateView.
        initializeLayout();

    }

    /**
     * 왼쪽 진한 상단바 제목 설정
     */
    @Override
    protected void initializeActionBar() {
        Activity act = getActivity();
        if (act != null && act instanceof MainAct) {
            // MainAct에 있는 초기화 메서드(부모Act 설정해놓음)
            ((MainAct) act).initializeActionBar(R.color.c_00b4d5,
                                                R.drawable.arrow_left1,
                                                getString(R.string.title_setting),
                                                new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tag를 가져옴.
                    // 왼쪽 설정 화살표를 클릭 했을때.
                    Object obj = view.getTag();
                    if (obj != null) {
                        String tag = obj.toString();
                        if (StringUtils.equals(Tag.ACTION_BAR_LEFT_BUTTON.value(), tag)) {
                            // When the language was changed, the whole task is cleared and HOME is
                            // started fresh, so screens showing the old language are dropped.
                            // Otherwise only this activity closes.
                            if (App.get().isLanguageChanged()) {

                                // 언어 변경 플래그를 초기화하고 홈 화면을 새 태스크로 다시 시작.
                                App.get().setLanguageChanged(false);
                                Intent intent = new Intent(getActivity(), MainAct.class);
                                intent.putExtra(Key.FRAGMENT_NAME.value(), FragmentName.HOME);
                                // CLEAR_TASK takes effect only together with NEW_TASK, which is
                                // why both are set.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else {
                                getActivity().finish();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 설정 레이아웃 초기화 - onClick 아니다!
     */
    private void initializeLayout() {
        // id가 USER_INFO_ITEM인 값을 UserInfoItem으로 변경
        UserInfoItem item = App.get().deserialize(Key.USER_INFO_ITEM.value(), UserInfoItem.class);
        // Without stored user info, the phone number view keeps the text from the layout.
        if (item != null) {
            mPhoneNumberText.setText(item.getPhoneNumber());
        }
        // The code number is shown as-is, the same value PhotoDiagnosisFrag checks for blankness.
        mSerialNumberText.setText(App.get().getCodeNumber());
        String language = App.get().getDisplayLanguage();

        // 언어 목록에서 현재 언어 이름 표시
        Map<String, LanguageItem> map = App.get().getLanguageMap();
        for (LanguageItem languageItem : map.values()) {
            // The match ignores case, so "EN" matches "en". The first match in the map's iteration
            // order wins; if none matches, the view keeps its previous text.
            if (language.equalsIgnoreCase(languageItem.getLanguage())) {
                mLanguageText.setText(languageItem.getName());
                break;
            }
        }

        // 버전 표시
        showVersion();
    }

    /**
     * 프로그램 버전 표시
     */
    private void showVersion() {
        // The result has the form v<versionName> <versionCode>(dev), or (real) when App.DEBUG is
        // false.
        StrBuilder builder = new StrBuilder();
        // PackageInfo - native class로 프로그램 정보를 담고 있는 class. 패키지 버전, 이름 등이 있다.
        PackageInfo packageInfo = null;
        // If the package lookup fails, the exception is swallowed and only the "(dev)" or "(real)"
        // suffix is shown.
        try {
            // PackageManager
            // 어플리케이션 패키지의 다양한 정보를 다루는 클래스.
            // 설치 되어있는 package정보 얻을 수 있다.
            // getActivity().getPackageName() 현재 패키지 프로젝트의 이름을 가져오는.
            packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            builder.append("v").append(packageInfo.versionName);
            builder.append(" ").append(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // 삼항연산자를 활용해서 debug환경과 real서버환경을 글로 표시해줌.
        builder.append("(").append(App.DEBUG ? "dev" : "real").append(")");
        mVersionText.setText(builder.toString());
    }

    @OnClick(R.id.txt_language)
    public void onLanguageClick() {
        Intent intent = new Intent(getActivity(), MainAct.class);
        intent.putExtra(Key.FRAGMENT_NAME.value(), FragmentName.SELECTION_LIST);
        // The selection screen's result comes back to onActivityResult under REQ_SELECT_LANGUAGE.
        intent.putExtra(Key.FLAG.value(), 3);
        startActivityForResult(intent, REQ_SELECT_LANGUAGE);
    }

    @OnClick( { R.id.txt_term, R.id.txt_policy, R.id.txt_advice, R.id.btn_logout, } )
    public void onSettingClick(View view) {
        int id = view.getId();
        FragmentName frag = null;
        Intent intent = new Intent(getActivity(), MainAct.class);
        switch (id) {
            case R.id.txt_term:
                // The current display language is appended as the lang query parameter, so the
                // page matches the app language.
                moveWebView(getString(R.string.title_term1),
                            "https://app-host.example/public/terms?lang=" + App.get().getDisplayLanguage(),
                            WebViewFrag.TYPE_URL);
                // The web view is opened by moveWebView itself, and frag stays null so no second
                // activity starts below.
                break;
            case R.id.txt_policy:
                moveWebView(getString(R.string.title_term2),
                            "https://app-host.example/public/privacy?lang=" + App.get().getDisplayLanguage(),
                            WebViewFrag.TYPE_URL);
                break;
            case R.id.txt_advice:
                // Only the advice entry sets frag, which opens the FAQ list through a new MainAct.
                frag = FragmentName.FAQ_LIST;
                break;
            case R.id.btn_logout:
                break;
        }

        // put extra.
        if (frag != null) {
            intent.putExtra(Key.FRAGMENT_NAME.value(), frag);
            startActivity(intent);
        }
    }

    // 언어 선택 결과값 받음
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result is ignored, so the language stays unchanged.
        if (resultCode == Activity.RESULT_OK) {
            Bundle b = null;
            if (data != null) {
                b = data.getExtras();
            }

            switch (requestCode) {
                case REQ_SELECT_LANGUAGE:
                    if (b != null) {
                        try {
                            // The cast happens inside the try. A wrong type or any other failure
                            // is logged through DLog instead of crashing.
                            LanguageItem item = (LanguageItem) b.getSerializable(Key.RESULT_DATA.value());
                            if (item != null) {

                                // 선택한 언어 설정하고,
                                App.get().setLanguage(item.getLanguage());

                                Activity act = getActivity();
                                // Resetting LAST_UPDATE_TIME and calling updateLanguage happen
                                // only under a CommonAct host.
                                if (act != null && act instanceof CommonAct) {

                                    // Key LAST_UPDATE_TIME에 ""으로 설정.
                                    App.get().setPreferences(Key.LAST_UPDATE_TIME.value(), "");
                                    // LAST_UPDATE_TIME is reset before updateLanguage is called.
                                    updateLanguage();
                                }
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
