/*
 * Shows the photo diagnosis screen and turns a tap on one of five face regions, or on user
 * selection, into a new MainAct launch. onCreateView inflates and binds the layout. onResume calls
 * initialize on every return to the foreground; initialize sets the action bar and, for the Japan
 * version, reveals the region layouts. onPointClick opens ANALYSIS when a code number is stored,
 * or QR_CODE when it is blank. It looks up the region's seq in Realm by region name and passes it
 * along.
 */
package com.brinoren.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinoren.App;
import com.brinoren.R;
import com.brinoren.act.MainAct;
import com.brinoren.constant.FragmentName;
import com.brinoren.constant.Key;
import com.brinoren.constant.Tag;
import com.brinoren.realm.RegionRO;

import org.apache.commons.lang3.StringUtils;

/**
 * 사진 진단 프래그먼트
 * Fragment for PhotoDiagnosisFrag
 */
public class PhotoDiagnosisFrag extends CommonFrag {

    /**
     * Filled by the view binder in onCreateView and nulled on unbind, so these fields are only
     * usable while the view exists.
     */
    @Bind(R.id.layout_jaw)
    LinearLayout mJawLayout;
    @Bind(R.id.layout_nose)
    LinearLayout mNoseLayout;
    @Bind(R.id.layout_forehead)
    LinearLayout mForeheadLayout;
    @Bind(R.id.layout_cheek_left)
    LinearLayout mCheekLeftLayout;
    @Bind(R.id.layout_cheek_right)
    LinearLayout mCheekRightLayout;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public PhotoDiagnosisFrag() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frag_photo_diagnosis, container, false);

        // ButterKnife library : bind fields in view layout
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Because this runs on every resume, the action bar is set again when the user comes back
        // from a screen this fragment started.
        initialize();
    }

    @Override
    protected void initialize() {
        // 왼쪽 진한 상단바 제목 설정
        initializeActionBar();

        // 일본 버전이면 부위별 레이아웃 표시
        if (App.get().isJapanVersion()) {
            // The layouts are only ever made visible here. In other versions they keep whatever
            // visibility the layout file gives them.
            mForeheadLayout.setVisibility(View.VISIBLE);
            mCheekLeftLayout.setVisibility(View.VISIBLE);
            mCheekRightLayout.setVisibility(View.VISIBLE);
            mNoseLayout.setVisibility(View.VISIBLE);
            mJawLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 왼쪽 진한 상단바 제목 설정
     */
    @Override
    protected void initializeActionBar() {
        Activity act = getActivity();
        // The action bar is configured only when the host is MainAct. Under any other activity
        // nothing happens.
        if (act != null && act instanceof MainAct) {
            // MainAct에 있는 초기화 메서드(부모Act 설정해놓음)
            ((MainAct) act).initializeActionBar(R.color.c_00b4d5,
                                                R.drawable.arrow_left1,
                                                getString(R.string.title_photo_diagnosis),
                                                new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // One listener serves the action bar's buttons, and the view tag says which
                    // button was pressed.
                    Object obj = view.getTag();
                    if (obj != null) {
                        String tag = obj.toString();
                        if (StringUtils.equals(Tag.ACTION_BAR_LEFT_BUTTON.value(), tag)) {
                            // Only the left button reacts. Any other tag, or a missing tag, is
                            // ignored.
                            getActivity().finish();
                        }
                    }
                }
            });
        }
    }

    // 5개 부위, 사용자 선택 클릭 리스너 Action
    @OnClick( { R.id.btn_jaw, R.id.btn_nose, R.id.btn_forehead, R.id.btn_cheek_left, R.id.btn_cheek_right, R.id.btn_user_selection, } )
    public void onPointClick(View view) {
        int id = view.getId();
        FragmentName frag = null;
        String regionName = null;

        // The code number is read once per tap and decides between the QR scan and the analysis
        // screen for every region.
        String codeNumber = App.get().getCodeNumber();

        Intent intent = new Intent(getActivity(), MainAct.class);
        switch (id) {
            case R.id.btn_jaw:                          // 아래턱 -> ANALYSIS인데 codeNumber 없으면 QR_CODE
                // isBlank treats null, an empty string and whitespace alike. For example, a stored
                // code of "   " sends the jaw tap to QR_CODE.
                if (StringUtils.isBlank(codeNumber)) {
                    frag = FragmentName.QR_CODE;
                    // Only the QR_CODE path adds IS_FIRST, set to false. The ANALYSIS path carries
                    // no such extra.
                    intent.putExtra(Key.IS_FIRST.value(), false);
                } else {
                    frag = FragmentName.ANALYSIS;
                }
                // This name must match a regionName stored in Realm, or no REGION_ID is sent.
                regionName = "JAW";
                break;
            case R.id.btn_nose:                         // 코
                if (StringUtils.isBlank(codeNumber)) {
                    frag = FragmentName.QR_CODE;
                    intent.putExtra(Key.IS_FIRST.value(), false);
                } else {
                    frag = FragmentName.ANALYSIS;
                }
                regionName = "NOSE";
                break;
            case R.id.btn_forehead:                     // 이마
                if (StringUtils.isBlank(codeNumber)) {
                    frag = FragmentName.QR_CODE;
                    intent.putExtra(Key.IS_FIRST.value(), false);
                } else {
                    frag = FragmentName.ANALYSIS;
                }
                regionName = "FOREHEAD";
                break;
            case R.id.btn_cheek_left:                   // 왼쪽 볼
                if (StringUtils.isBlank(codeNumber)) {
                    frag = FragmentName.QR_CODE;
                    intent.putExtra(Key.IS_FIRST.value(), false);
                } else {
                    frag = FragmentName.ANALYSIS;
                }
                regionName = "LEFT_CHEEK";
                break;
            case R.id.btn_cheek_right:                  // 오른쪽 볼
                if (StringUtils.isBlank(codeNumber)) {
                    frag = FragmentName.QR_CODE;
                    intent.putExtra(Key.IS_FIRST.value(), false);
                } else {
                    frag = FragmentName.ANALYSIS;
                }
                regionName = "RIGHT_CHEEK";
                break;
            case R.id.btn_user_selection:               // 사용사 선택 -> USER_SELECTION
                // No regionName is set here, so the Realm lookup below is skipped and only
                // FRAGMENT_NAME is passed.
                frag = FragmentName.USER_SELECTION;
                break;
        }

        // frag stays null only when the id matches none of the cases, and then no activity is
        // started.
        if (frag != null) {
            if (StringUtils.isNotBlank(regionName)) {
                // 부위 이름으로 Realm에서 부위 정보를 찾아 seq 전달
                RegionRO region = getRealm().where(RegionRO.class).equalTo("regionName", regionName).findFirst();
                if (region != null) {
                    intent.putExtra(Key.REGION_ID.value(), region.getSeq());
                }
            }
            // 현재 어떤 프래그먼트인지 값 전달(Extra로)
            intent.putExtra(Key.FRAGMENT_NAME.value(), frag);
            // Each tap launches a new MainAct on top of this one, which stays in the back stack.
            startActivity(intent);
        }
    }

}
