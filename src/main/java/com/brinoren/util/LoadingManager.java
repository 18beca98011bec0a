/*
 * Shows one shared progress dialog for the whole app. Callers set cancelable and timeout on the
 * singleton and then show the dialog over an activity; those settings stay in place for later
 * shows until they are changed. A main-looper handler dismisses the dialog when the timed hide
 * message fires, and hideLoadingDialog removes that message so a stale timer cannot close a newer
 * dialog.
 */
package com.brinoren.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.brinoren.R;

public class LoadingManager {

    /**
     * A timeout of zero means no auto-hide, and the default uses it.
     */
    public static final int INFINITY = 0;
    private static final int DEFAULT_LOADING_TIMEOUT = 0;
    private static final int HIDE_DIALOG_MESSAGE = 9102;

    private static LoadingManager sInstance = null;

    private Dialog mDialog;
    private boolean mCancelable = false;
    private long mLoadingTimeout = DEFAULT_LOADING_TIMEOUT;

    /**
     * Every message dismisses the dialog whatever its what; only the hide message is ever sent.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
        }
    };

    /**
     * Created lazily with double-checked locking on the class.
     */
    public static LoadingManager getInstance() {
        if (sInstance == null) {
            synchronized (LoadingManager.class) {
                if (sInstance == null) {
                    sInstance = new LoadingManager();
                }
            }
        }
        return sInstance;
    }

    public LoadingManager cancelable(boolean cancelable) {
        this.mCancelable = cancelable;
        return this;
    }

    public LoadingManager timeout(long ms) {
        this.mLoadingTimeout = ms;
        return this;
    }

    /**
     * A null activity is ignored. Any dialog already shown is closed first, along with its pending
     * timer.
     */
    public void showLoadingDialog(Activity activity) {
        if(activity == null ) return;
        hideLoadingDialog();
        mDialog = new Dialog(activity, R.style.TransparentDialog);
        mDialog.addContentView(new ProgressBar(activity), new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mDialog.setCancelable(mCancelable);
        try {
            if (mLoadingTimeout != INFINITY) {
                mHandler.sendEmptyMessageDelayed(HIDE_DIALOG_MESSAGE, mLoadingTimeout);
            }
            // The dialog stays unfocusable while it is shown, and the activity's system UI flags
            // are copied onto it before focus is allowed back. Any exception in these steps is
            // swallowed.
            mDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            mDialog.show();
            mDialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Exception e) {
        }
    }

    public void hideLoadingDialog() {
        try {
            mHandler.removeMessages(HIDE_DIALOG_MESSAGE);
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
        } catch (Exception e) {
        }
    }
}
