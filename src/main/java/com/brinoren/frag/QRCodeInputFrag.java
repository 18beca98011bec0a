/*
 * Takes a device code and a second key from two text fields and passes them to the inherited scan
 * only when both are non-blank; otherwise the confirm tap does nothing. Set-up runs the base
 * class's initialize before setting the action bar, whose left button closes the activity when the
 * host is MainAct.
 */
package com.brinoren.frag;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brinoren.R;
import com.brinoren.act.MainAct;
import com.brinoren.constant.Tag;
import com.brinoren.util.TextUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * Typed entry of a device code and its second key, for when the QR code can't be scanned.
 */
public class QRCodeInputFrag extends BaseQRCodeFrag {
    private EditText mCodeInput;
    private EditText mSecondKeyInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_qr_code_input, container, false);
        mCodeInput = (EditText) view.findViewById(R.id.eTxt_code);
        mSecondKeyInput = (EditText) view.findViewById(R.id.eTxt_second_key);
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = TextUtil.getText(mCodeInput);
                String secondKey = TextUtil.getText(mSecondKeyInput);
                // Both are needed: a blank second key would make the scan open the next screen from here.
                if (StringUtils.isNotBlank(code) && StringUtils.isNotBlank(secondKey)) {
                    // Both values are passed as read from the fields, with no further checks here.
                    scan(code, secondKey);
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
    }

    @Override
    protected void initialize() {
        // Keeps the base class's set-up, which this override would otherwise replace, and runs it
        // before the action bar is set.
        super.initialize();
        initializeActionBar();
    }

    @Override
    protected void initializeActionBar() {
        Activity act = getActivity();
        if (act != null && act instanceof MainAct) {
            ((MainAct) act).initializeActionBar(R.color.c_00b4d5, R.drawable.arrow_left1, getString(R.string.title_qr_code), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the view tagged as the action bar's left button closes the screen.
                    if (StringUtils.equals(Tag.ACTION_BAR_LEFT_BUTTON.value(), String.valueOf(v.getTag()))) {
                        getActivity().finish();
                    }
                }
            });
        }
    }
}
