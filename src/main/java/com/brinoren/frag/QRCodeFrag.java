package com.brinoren.frag;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.brinoren.R;
import com.brinoren.act.MainAct;
import com.brinoren.constant.FragmentName;
import com.brinoren.constant.Key;
import com.brinoren.constant.Tag;

import java.util.Collections;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.apache.commons.lang3.StringUtils;

/**
 * QR코드 프래그먼트
 * Fragment for QRCodeFrag
 */
public class QRCodeFrag extends BaseQRCodeFrag implements ZXingScannerView.ResultHandler {
    public QRCodeFrag() {
    }

    /**
     * Request code for the manual code input screen. onActivityResult matches on it, so it must
     * stay distinct from any other request code this fragment uses.
     */
    private static final int REQ_QR_CODE_INPUT = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 스캔 중 화면 유지, 잠금 화면 위에 전체 화면으로 표시
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // These flags go on the host activity's window, not on the fragment. They are not cleared
        // here, so they stay for as long as that window lives.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frag_qr_code, container, false);
        ButterKnife.bind(this, view);

        // 1부분 -> 카메라가 비치는 화면
        ViewGroup contentFrame = (ViewGroup) view.findViewById(R.id.content_frame);
        // The scanner view is built in code and added into content_frame. It must exist before
        // onResume starts the camera on it.
        mScannerView = new ZXingScannerView(getActivity());
        mScannerView.setLaserColor(Color.parseColor("#63d2d2"));              // 화면 가운데에 있는 레이저 선 색상 설정
        mScannerView.setMaskColor(Color.parseColor("#4D000000"));             // 마스크 배경 검은 부분 투명도 설정
        mScannerView.setBorderColor(Color.parseColor("#00b4d5"));             // 가운데에 있는 사각형 테두리 선 설정
        mScannerView.setBorderLineLength(50);
        mScannerView.setBorderStrokeWidth(3);
        contentFrame.addView(mScannerView);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 초기화
        initialize();
    }

    @Override
    public void onResume() {
        super.onResume();

        // mScannerView 설정
        mScannerView.setResultHandler(this);        // @Override handleResult 메서드
        mScannerView.startCamera();
        mScannerView.setAutoFocus(true);
        // Only QR codes are decoded. Any other barcode format is ignored by the scanner.
        mScannerView.setFormats(Collections.singletonList(BarcodeFormat.QR_CODE));
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }

    @Override
    protected void initialize() {
        super.initialize();

        // 왼쪽 진한 상단바 제목 설정
        initializeActionBar();
    }

    /**
     * 왼쪽 진한 상단바 제목 설정
     */
    @Override
    protected void initializeActionBar() {
        Activity act = getActivity();
        if (act != null && act instanceof MainAct) {
            // In first-run mode there is no left image (0) and the right side shows the skip text.
            // Otherwise a back arrow appears and the right text is removed by passing null.
            int leftImageId = 0;
            String rightText = getString(R.string.skip);
            if (!isFirst) {
                leftImageId = R.drawable.arrow_left1;
                rightText = null;
            }

            // 왼쪽 액션바 & 오른쪽 글자
            // MainAct에 있는 초기화 메서드(부모Act 설정해놓음)
            ((MainAct) act).initializeActionBar(R.color.viewfinder_mask,
                                                leftImageId,
                                                getString(R.string.title_qr_code),
                                                rightText,
                                                new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tag를 가져옴.
                    // 왼쪽인지 오른쪽에 있는 글자인지 구분하기 위함.
                    Object obj = v.getTag();
                    if (obj != null) {
                        String tag = obj.toString();
                        // 왼쪽에 있는 화살표를 클릭 했을때.
                        if (StringUtils.equals(Tag.ACTION_BAR_LEFT_BUTTON.value(), tag)) {
                            getActivity().finish();
                        } else if (StringUtils.equals(Tag.ACTION_BAR_RIGHT_BUTTON.value(), tag)) {
                            // 오른쪽 글자(건너뛰기) 클릭했을 때.
                            scan("", "");
                        }
                    }
                }
            });

            // 액션바 오른쪽 글자 색상 지정해줌
            ((MainAct) act).setRightTextColor(Color.WHITE);
        }
    }

    @OnClick(R.id.btn_input)
    public void onInputClick() {
        Intent intent = new Intent(getActivity(), MainAct.class);
        intent.putExtra(Key.FRAGMENT_NAME.value(), FragmentName.QR_CODE_INPUT);
        intent.putExtra(Key.IS_FIRST.value(), isFirst);
        // IS_FIRST is forwarded so the input screen runs in the same mode as this one. Its result
        // returns here under REQ_QR_CODE_INPUT.
        startActivityForResult(intent, REQ_QR_CODE_INPUT);
    }

    @OnClick(R.id.btn_toggle_flash)
    public void onToggleFlashClick(View view) {
        mScannerView.toggleFlash();
        // The selected state is read back from the scanner after toggling, so the button always
        // matches the actual flash state.
        view.setSelected(mScannerView.getFlash());
    }

    // 액티비티 리턴값 받기
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed input result is ignored and the scanner stays open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // QR코드(CODE)를 직접 입력하고 돌아왔을 때.
                case REQ_QR_CODE_INPUT:
                    // In first-run mode the flow goes on to AUTH_STEP1 and this screen closes.
                    // Otherwise the screen just closes and returns to whoever opened it.
                    if (isFirst) {
                        Intent intent = new Intent(getActivity(), MainAct.class);
                        intent.putExtra(Key.FRAGMENT_NAME.value(), FragmentName.AUTH_STEP1);
                        startActivity(intent);

                        // QR 코드 입력창 액티비티에서 넘어온 것이기 때문에 해당 액티비티 더 이상 필요가 없음.
                        getActivity().finish();
                    } else {
                        getActivity().finish();
                    }
                    break;
            }
        }
    }
}
