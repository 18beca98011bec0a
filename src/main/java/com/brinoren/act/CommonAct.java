/*
 * A base Activity that applies the app's chosen display language to its resources when created.
 * While alive it can be closed from anywhere by an ACTION_FINISH broadcast: the receiver is
 * registered on the first onResume and removed in onDestroy. It also gives subclasses shared
 * helpers for the loading dialog, a server-error retry dialog and a jump back to the home screen.
 */
package com.brinoren.act;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;

import com.brinoren.App;
import com.brinoren.R;
import com.brinoren.constant.FragmentName;
import com.brinoren.constant.Key;
import com.brinoren.constant.Tag;
import com.brinoren.frag.DialogFrag;
import com.brinoren.util.LoadingManager;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * @Description 共通クラス
 */
public class CommonAct extends Activity {
	/** EVENT(ActivityのFinish) */
	public static final String ACTION_FINISH = "com.brinoren.action.finish";
	/**
	 * Created and registered on the first onResume and kept until onDestroy; null means no
	 * receiver is registered.
	 */
	private BroadcastReceiver mFinishReceiver;
	
	/*************************************************************************************
	 *                                           LifeCycle
	 *************************************************************************************/
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs right after super.onCreate, so a subclass that calls setContentView after this (as
		// MainAct does) inflates its layout with the chosen locale.
		updateLanguage();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs on every return to the foreground; the null check keeps it to one
		// registration. Because nothing unregisters in onPause, a paused activity still receives
		// the broadcast.
		if (mFinishReceiver == null) {
			mFinishReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					// Any ACTION_FINISH intent closes this activity, so one broadcast can close
					// every CommonAct that has been resumed and not yet destroyed.
					finish();
				}
			};
			registerReceiver(mFinishReceiver, new IntentFilter(ACTION_FINISH));
		}
	}
	
	@Override
	protected void onDestroy() {
		if (mFinishReceiver != null) {
			// Unregistered before super.onDestroy, and reset to null so the state matches the
			// check in onResume.
			unregisterReceiver(mFinishReceiver);
			mFinishReceiver = null;
		}
		// Asks the LoadingManager singleton to hide its dialog, so a dialog shown for this
		// activity is not left up after it is destroyed.
		hideLoadingDialog();
		super.onDestroy();
	}
	
	// 言語設定を更新
	public void updateLanguage() {
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		String lang = App.get().getDisplayLanguage();
		// Maps "jp" to "ja", the language code Locale uses for Japanese; for example a stored "JP"
		// becomes new Locale("ja"). Any other value is passed through unchanged.
		if("jp".equalsIgnoreCase(lang)) lang = "ja";
		conf.locale = new Locale(lang);
		// setLayoutDirection exists only from API 17 (JELLY_BEAN_MR1), so older devices keep the
		// default direction.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			// レイアウト方向をロケールに合わせる
			conf.setLayoutDirection(conf.locale);
		}
		// conf is the configuration object returned by getResources(), changed in place; this call
		// applies it, so later string lookups and inflation use the new locale.
		res.updateConfiguration(conf, dm);
	}
	
	/*************************************************************************************
	 *                                             AlertDialog
	 *************************************************************************************/
	/**
	 * @Description 処理中ダイアログを表示
	 */
	public void showLoadingDialog() {
		LoadingManager.getInstance().showLoadingDialog(this);
	}
	
	/**
	 * @Description 処理中ダイアログを閉じる
	 */
	public void hideLoadingDialog() {
		LoadingManager.getInstance().hideLoadingDialog();
	}
	
	/*************************************************************************************
	 *                                                Dialog
	 *************************************************************************************/
	/**
	 * @Description 再試行ダイアログ表示
	 */
	public void showRetryDialog(View.OnClickListener onClickListener) {
		DialogFrag dialog = new DialogFrag();
		dialog.setMessage(getString(R.string.message_server_error));
		dialog.setType(DialogFrag.YES_OR_NO);
		dialog.setOnClickListener(onClickListener);
		// The dialog is added under the YES_OR_NO tag, and the caller's listener receives its
		// button clicks.
		dialog.show(getFragmentManager(), Tag.YES_OR_NO.value());
	}
	
	/*************************************************************************************
	 *                                                Transition
	 *************************************************************************************/
	/**
	 * @Description ホーム画面へ遷移
	 */
	public void moveHomeScreen() {
		Intent intent = new Intent(this, MainAct.class);
		// startFragment in MainAct reads this extra to pick HomeFrag from its map.
		intent.putExtra(Key.FRAGMENT_NAME.value(), FragmentName.HOME);
		String lang = App.get().getChangedLanguage();
		// A non-blank pending language is made the current language and then cleared, so it is
		// applied only once; a null or blank value leaves the language as it is.
		if(StringUtils.isNotBlank(lang)) {
			App.get().setLanguage(lang);
			App.get().setChangedLanguage(null);
		}
		startActivity(intent);
		// Finishing this activity keeps Back from returning to it from the new home screen.
		finish();
	}
}
