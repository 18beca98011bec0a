/*
 * Builds one of several custom dialogs, chosen by an integer type code. The caller passes the code
 * to setType before the dialog is created, along with any message, result list and listeners,
 * because onCreateDialog reads those fields at that moment. onCreateDialog switches on the code
 * and delegates to a builder that inflates a layout, wires its buttons and adds it as content.
 * Every built dialog ignores touches outside it. Most buttons share one listener that dismisses
 * and then forwards the clicked view to the caller, so the caller tells buttons apart by that
 * view. onDismiss passes each dismissal to the caller's dismiss listener.
 */
package com.brinoren.frag;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.brinoren.R;
import com.brinoren.adapter.ViewHolder;

import java.util.List;

public class DialogFrag extends DialogFragment {

    public static final int CONFIRM = 1;
    public static final int YES_OR_NO = 2;
    public static final int TIMER = 3;
    public static final int NEW_VERSION = 5;
    public static final int GENDER = 6;
    public static final int CLEAR_DATA = 7;
    public static final int AGREE = 8;
    public static final int RESULT_INFO = 9;

    private CharSequence mMessage;
    private View.OnClickListener mOnClickListener;
    private DialogInterface.OnDismissListener mOnDismissListener;
    /**
     * -1 matches no case in onCreateDialog, so if setType is never called the dialog stays null
     * and the outside-touch setting is skipped.
     */
    private int mType = -1;
    private Object mItem;
    private List<String> mResultInfoList;
    /**
     * Holds the agree checkbox state. The confirm button reports it as the tag "true" or "false".
     */
    private boolean isChecked = false;

    /**
     * The dialog is dismissed before the caller's listener runs. The caller receives the clicked
     * view, whose id tells which button was pressed.
     */
    private View.OnClickListener mInterfaceListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
        }
    };

    private View.OnClickListener mCloseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public void setMessage(CharSequence message) {
        mMessage = message;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setItem(Object item) {
        mItem = item;
    }

    public void setResultInfoList(List<String> resultInfoList){
        this.mResultInfoList = resultInfoList;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = null;
        // CONFIRM and YES_OR_NO share one builder and differ only in whether the cancel button is
        // shown.
        switch (mType) {
            case CONFIRM:
                dialog = getConfirmDialog(false);
                break;
            case YES_OR_NO:
                dialog = getConfirmDialog(true);
                break;
            case TIMER:
                dialog = getTimerDialog();
                break;
            case NEW_VERSION:
                dialog = getNewVersionDialog();
                break;
            case GENDER:
                dialog = getGenderDialog();
                break;
            case CLEAR_DATA:
                dialog = getClearDataDialog();
                break;
            case AGREE:
                dialog = getAgreeDialog();
                break;
            case RESULT_INFO:
                dialog = getResultInfo();
                break;
        }
        if (dialog != null) {
            // Only touches outside are blocked here; whether the back key cancels depends on each
            // builder's setCancelable call.
            dialog.setCanceledOnTouchOutside(false);
        }

        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel also dismisses the fragment, so it ends in onDismiss and reaches the caller's
        // dismiss listener.
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The caller's listener runs before the fragment's own dismissal handling.
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
        super.onDismiss(dialog);
    }

    /**
     * mResultInfoList must hold at least five entries in a fixed order, one per label. In the
     * format strings "%%" prints a literal percent sign, so entries 0, 2 and 4 are shown with "%"
     * appended. For example, "12" becomes "...:  12%". Entries 1 and 3 are shown as given. A tap
     * anywhere on the content closes the dialog.
     */
    private Dialog getResultInfo() {
        Dialog dialog = new Dialog(getActivity(), R.style.TransparentDialog);

        View view = View.inflate(getActivity(), R.layout.dialog_result_info, null);
        if (view != null) {
            TextView info1Text = ViewHolder.get(view, R.id.info1Text);
            info1Text.setText(String.format("赤み 敏感 :  %s%%", mResultInfoList.get(0)));

            TextView info2Text = ViewHolder.get(view, R.id.info2Text);
            info2Text.setText(String.format("拡張毛穴 :  %s", mResultInfoList.get(1)));

            TextView info3Text = ViewHolder.get(view, R.id.info3Text);
            info3Text.setText(String.format("小じわ :  %s%%", mResultInfoList.get(2)));

            TextView info4Text = ViewHolder.get(view, R.id.info4Text);
            info4Text.setText(String.format("シミ 色素沈着 :  %s", mResultInfoList.get(3)));

            TextView info5Text = ViewHolder.get(view, R.id.info5Text);
            info5Text.setText(String.format("皮脂分泌量 :  %s%%", mResultInfoList.get(4)));

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            dialog.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        return dialog;
    }

    private Dialog getNewVersionDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.DimTransparentDialog);
        // With the fragment not cancelable, the back key does not close the dialog; only the two
        // buttons do.
        setCancelable(false);

        View view = View.inflate(getActivity(), R.layout.dialog_confirm, null);
        if (view != null) {
            TextView msgView = ViewHolder.get(view, R.id.txt_message);
            Button confirmBtn = ViewHolder.get(view, R.id.btn_confirm);
            Button cancelBtn = ViewHolder.get(view, R.id.btn_cancel);

            msgView.setText(R.string.message_new_version);
            confirmBtn.setOnClickListener(mInterfaceListener);
            confirmBtn.setText(R.string.message_new_version_update);

            cancelBtn.setVisibility(View.VISIBLE);
            // Both buttons share the dismissing listener, so the caller checks the view id
            // (btn_confirm or btn_cancel) to choose between updating now and later.
            cancelBtn.setOnClickListener(mInterfaceListener);
            cancelBtn.setText(R.string.message_new_version_later);

            dialog.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        return dialog;
    }

    private Dialog getConfirmDialog(boolean isShowCancelBtn) {
        Dialog dialog = new Dialog(getActivity(), R.style.DimTransparentDialog);
        setCancelable(false);

        View view = View.inflate(getActivity(), R.layout.dialog_confirm, null);
        if (view != null) {
            TextView msgView = ViewHolder.get(view, R.id.txt_message);
            Button confirmBtn = ViewHolder.get(view, R.id.btn_confirm);
            Button cancelBtn = ViewHolder.get(view, R.id.btn_cancel);

            // The message comes from setMessage and must be set before creation.
            msgView.setText(mMessage);
            confirmBtn.setOnClickListener(mInterfaceListener);

            // The cancel button is made visible only for YES_OR_NO; for CONFIRM it keeps its
            // layout state and has no listener.
            if (isShowCancelBtn) {
                cancelBtn.setVisibility(View.VISIBLE);
                cancelBtn.setOnClickListener(mInterfaceListener);
            }

            dialog.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        return dialog;
    }

    private Dialog getTimerDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.DimTransparentDialog);
        setCancelable(false);

        View view = View.inflate(getActivity(), R.layout.dialog_timer, null);
        if (view != null) {
            // All three timer buttons go to the same caller listener, which identifies the chosen
            // one by the view.
            ViewHolder.get(view, R.id.btn_timer2).setOnClickListener(mInterfaceListener);
            ViewHolder.get(view, R.id.btn_timer3).setOnClickListener(mInterfaceListener);
            ViewHolder.get(view, R.id.btn_timer5).setOnClickListener(mInterfaceListener);

            dialog.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        return dialog;
    }

    private Dialog getGenderDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.DimTransparentDialog);
        setCancelable(false);

        View view = View.inflate(getActivity(), R.layout.dialog_gender, null);
        if (view != null) {
            // The caller distinguishes the gender choice by the clicked view's id.
            ViewHolder.get(view, R.id.btn_male).setOnClickListener(mInterfaceListener);
            ViewHolder.get(view, R.id.btn_female).setOnClickListener(mInterfaceListener);

            dialog.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        return dialog;
    }

    private Dialog getClearDataDialog() {
        // Unlike the builders above, this one does not call setCancelable(false), so the back key
        // can still cancel it even though outside touches cannot.
        Dialog dialog = new Dialog(getActivity(), R.style.DimTransparentDialog);

        View view = View.inflate(getActivity(), R.layout.dialog_clear_data, null);
        if (view != null) {
            // Both options dismiss and forward the clicked view; its id tells image-only from
            // image-and-history.
            ViewHolder.get(view, R.id.btn_image_only).setOnClickListener(mInterfaceListener);
            ViewHolder.get(view, R.id.btn_image_and_history).setOnClickListener(mInterfaceListener);

            dialog.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        return dialog;
    }

    private Dialog getAgreeDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.DimTransparentDialog);

        View view = View.inflate(getActivity(), R.layout.dialog_agree, null);
        if (view != null) {
            TextView msgView = ViewHolder.get(view, R.id.txt_message);
            msgView.setText(mMessage);
            CheckBox agreeCheckBox = ViewHolder.get(view, R.id.cb_agree);
            agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                    // The state is only recorded here; it is reported when confirm is pressed.
                    isChecked = isCheck;
                }
            });
            ViewHolder.get(view, R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirm does not dismiss, so the dialog stays open until the caller closes
                    // it. The view's tag carries the checkbox state as a string, for example
                    // "true" when the box is checked.
                    view.setTag(isChecked ? "true" : "false");
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(view);
                    }
                }
            });
            dialog.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        return dialog;
    }

}
