/*
 * A single activity that shows every screen as a fragment in R.id.fragment_container. onCreate
 * inflates the layout, binds the action-bar views, fills a map from FragmentName to a new fragment
 * instance, and then shows the fragment named by the intent's FRAGMENT_NAME extra. Fragments set
 * up the shared action bar through the initializeActionBar overloads and the right-text setters.
 * Back presses go to the WebView history, or restart at home after a language change made on the
 * settings screen. On the analysis screen the volume keys trigger a capture.
 */
package com.brinoren.act;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brinoren.App;
import com.brinoren.R;
import com.brinoren.constant.FragmentName;
import com.brinoren.constant.Key;
import com.brinoren.constant.Tag;
import com.brinoren.frag.AddAreaFrag;
import com.brinoren.frag.AnalysisCaptureFrag;
import com.brinoren.frag.AnalysisFrag;
import com.brinoren.frag.AnalysisResultFrag;
import com.brinoren.frag.AuthStep1Frag;
import com.brinoren.frag.AuthStep2Frag;
import com.brinoren.frag.CompareImageFrag;
import com.brinoren.frag.DiagnosisDetailFrag;
import com.brinoren.frag.DiagnosisGraphFrag;
import com.brinoren.frag.DiagnosisHistoryFrag;
import com.brinoren.frag.FaqListFrag;
import com.brinoren.frag.HomeFrag;
import com.brinoren.frag.ImagePreviewFrag;
import com.brinoren.frag.ImageSelectionFrag;
import com.brinoren.frag.IntroFrag;
import com.brinoren.frag.MicroscopeFrag;
import com.brinoren.frag.PhotoDiagnosisFrag;
import com.brinoren.frag.QRCodeFrag;
import com.brinoren.frag.QRCodeInputFrag;
import com.brinoren.frag.SelectionListFrag;
import com.brinoren.frag.SettingFrag;
import com.brinoren.frag.SkinTypeTestFrag;
import com.brinoren.frag.UserDetailFrag;
import com.brinoren.frag.UserInputFrag;
import com.brinoren.frag.UserListFrag;
import com.brinoren.frag.UserSelectionFrag;
import com.brinoren.frag.WebViewFrag;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class MainAct extends CommonAct {
	/**
	 * Package-private so the binder class in this package can assign it.
	 */
	@Bind(R.id.layout_action_bar)
	RelativeLayout mActionBarLayout;
	@Bind(R.id.layout_action_bar_left)
	RelativeLayout mActionBarLeftLayout;
	@Bind(R.id.img_action_bar_left)
	ImageView mActionBarLeftImg;
	@Bind(R.id.layout_action_bar_right)
	RelativeLayout mActionBarRightLayout;
	@Bind(R.id.img_action_bar_right)
	ImageView mActionBarRightImg;
	@Bind(R.id.txt_action_bar_right)
	TextView mActionBarRightText;
	@Bind(R.id.txt_action_bar_title)
	TextView mActionBarTitleText;
	
	/**
	 * Holds one fragment per screen for this activity instance; it is filled in initialize and
	 * read only by startFragment.
	 */
	private Map<FragmentName, Fragment> mFragmentMap = new HashMap<FragmentName, Fragment>();
	
	/*************************************************************************************
	 *                                        LifeCycle
	 *************************************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_main);
		// Binding must come after setContentView, because the views are looked up in the layout
		// just inflated. initialize must also run before startFragment, which reads the map.
		ButterKnife.bind(this);
		
		// 初期化処理
		initialize();
		
		// フラグメント起動
		startFragment();
	}
	
	/**
	 * @Description 初期化処理
	 */
	private void initialize() {
		// Every call to initialize creates new instances; a FragmentName left out here makes
		// startFragment show the unknown-error toast.
		mFragmentMap.put(FragmentName.INTRO, new IntroFrag());
		mFragmentMap.put(FragmentName.QR_CODE, new QRCodeFrag());
		mFragmentMap.put(FragmentName.QR_CODE_INPUT, new QRCodeInputFrag());
		mFragmentMap.put(FragmentName.AUTH_STEP1, new AuthStep1Frag());
		mFragmentMap.put(FragmentName.AUTH_STEP2, new AuthStep2Frag());
		mFragmentMap.put(FragmentName.SELECTION_LIST, new SelectionListFrag());
		mFragmentMap.put(FragmentName.USER_INPUT, new UserInputFrag());
		mFragmentMap.put(FragmentName.HOME, new HomeFrag());
		mFragmentMap.put(FragmentName.USER_LIST, new UserListFrag());
		mFragmentMap.put(FragmentName.USER_DETAIL, new UserDetailFrag());
		mFragmentMap.put(FragmentName.SKIN_TYPE_TEST, new SkinTypeTestFrag());
		mFragmentMap.put(FragmentName.PHOTO_DIAGNOSIS, new PhotoDiagnosisFrag());
		mFragmentMap.put(FragmentName.USER_SELECTION, new UserSelectionFrag());
		mFragmentMap.put(FragmentName.ADD_AREA, new AddAreaFrag());
		mFragmentMap.put(FragmentName.DIAGNOSIS_HISTORY, new DiagnosisHistoryFrag());
		mFragmentMap.put(FragmentName.DIAGNOSIS_DETAIL, new DiagnosisDetailFrag());
		mFragmentMap.put(FragmentName.DIAGNOSIS_GRAPH, new DiagnosisGraphFrag());
		mFragmentMap.put(FragmentName.MICROSCOPE, new MicroscopeFrag());
		mFragmentMap.put(FragmentName.ANALYSIS, new AnalysisFrag());
		mFragmentMap.put(FragmentName.ANALYSIS_CAPTURE, new AnalysisCaptureFrag());
		mFragmentMap.put(FragmentName.FAQ_LIST, new FaqListFrag());
		mFragmentMap.put(FragmentName.ANALYSIS_RESULT, new AnalysisResultFrag());
		mFragmentMap.put(FragmentName.SETTING, new SettingFrag());
		mFragmentMap.put(FragmentName.IMAGE_PREVIEW, new ImagePreviewFrag());
		mFragmentMap.put(FragmentName.COMPARE_IMAGE, new CompareImageFrag());
		mFragmentMap.put(FragmentName.IMAGE_SELECTION, new ImageSelectionFrag());
		mFragmentMap.put(FragmentName.WEB_VIEW, new WebViewFrag());
	}
	
	/**
	 * @Description フラグメント起動
	 */
	private void startFragment() {
		// Intent取得
		Bundle bundle = getIntent().getExtras();
		// With no extras, nothing is shown and the activity stays open with an empty container.
		if(bundle != null) {
			// 次の画面(Fragment)を取得
			FragmentName fragmentName = (FragmentName) bundle.get(Key.FRAGMENT_NAME.value());
			// Null when the extra is missing or names a screen not in the map. For example,
			// moveHomeScreen puts FragmentName.HOME, which resolves to HomeFrag.
			Fragment fragment = mFragmentMap.get(fragmentName);
			// The whole extras bundle, including the FRAGMENT_NAME entry, becomes the fragment's
			// arguments.
			if(fragment != null) {
				// 次の画面(Fragment)へデータを受け渡す
				fragment.setArguments(bundle);
				// 次の画面(Fragment)へ遷移
				App.get().changeFragment(this, fragment);
			} else {
				// An unknown target shows an error toast and closes the activity instead of
				// leaving a blank screen.
				Toast.makeText(this, R.string.message_unknown_error, Toast.LENGTH_SHORT).show();
				finish();
			}
		}
	}
	
	/**
	 * These setters change the bound views directly; call them only after onCreate has bound the
	 * views.
	 */
	public void setTitleTextColor(int color) {
		mActionBarTitleText.setTextColor(color);
	}
	
	public void setRightText(String string) {
		mActionBarRightText.setText(string);
	}
	
	public void setRightTextColor(int color) {
		mActionBarRightText.setTextColor(color);
	}
	
	public void setRightTextSize(float size) {
		// The size is read as sp; for example 14f gives 14sp, scaled by the user's font-size
		// setting.
		mActionBarRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}
	
	/*************************************************************************************
	 *                                           GUIイベント
	 *************************************************************************************/
	/**
	 * @Description アクションバー設定
	 * @param backGroundRes		背景Res
	 * @param title				タイトル
	 */
	public void initializeActionBar(int backGroundRes, CharSequence title) {
		// Passes 0 as the button resource and null as the listener, so only the background and
		// title are shown.
		initializeActionBar(backGroundRes, 0, title, null);
	}
	
	/**
	 * @Description アクションバー設定
	 * @param backGroundRes		背景Res
	 * @param btnRes			ボタンRes
	 * @param title				タイトル
	 * @param onClickListener	ボタン押下イベント
	 */
	public void initializeActionBar(int backGroundRes, int btnRes, CharSequence title, View.OnClickListener onClickListener) {
		// btnRes becomes the left button; with no right text and right icon 0, the right side is
		// hidden.
		initializeActionBar(backGroundRes, btnRes, title, null, onClickListener);
	}
	
	/**
	 * @Description アクションバー設定
	 * @param backGroundRes		背景Res
	 * @param btnRes			ボタンRes
	 * @param title				タイトル
	 * @param rightText			右テキストボタン
	 * @param onClickListener	ボタン押下イベント
	 */
	public void initializeActionBar(int backGroundRes, int btnRes, CharSequence title,
																	CharSequence rightText, View.OnClickListener onClickListener) {
		// A rightBtnRes of 0 hides the right icon, leaving only the optional right text.
		initializeActionBar(backGroundRes, btnRes, title, rightText, 0, onClickListener);
	}
	
	/**
	 * @Description アクションバー設定
	 * @param backGroundRes		背景Res
	 * @param leftBtnRes		左ボタンRes
	 * @param title				タイトル
	 * @param rightText			右テキストボタン
	 * @param rightBtnRes		右アイコンボタンRes
	 * @param onClickListener	ボタン押下イベント
	 */
	public void initializeActionBar(int backGroundRes, int leftBtnRes, CharSequence title,
																			CharSequence rightText, int rightBtnRes, View.OnClickListener onClickListener) {
		// 背景
		mActionBarLayout.setVisibility(View.VISIBLE);
		// The bar is made visible on every call, so a screen that hid it can show it again.
		mActionBarLayout.setBackgroundResource(backGroundRes);
		// 左ボタン
		if(leftBtnRes > 0) {
			// The left button is shown only for a positive resource id; 0 hides it. The tag lets
			// the one shared listener tell which button was pressed.
			mActionBarLeftLayout.setVisibility(View.VISIBLE);
			mActionBarLeftImg.setImageResource(leftBtnRes);
			mActionBarLeftLayout.setTag(Tag.ACTION_BAR_LEFT_BUTTON.value());
			mActionBarLeftLayout.setOnClickListener(onClickListener);
		} else {
			// GONE removes the button from layout, so it takes no space and gets no clicks.
			mActionBarLeftLayout.setVisibility(View.GONE);
		}
		// タイトル
		if(StringUtils.isNotBlank(title)) {
			// isNotBlank hides the title for null, an empty string, or whitespace only.
			mActionBarTitleText.setVisibility(View.VISIBLE);
			mActionBarTitleText.setText(title);
		} else {
			mActionBarTitleText.setVisibility(View.GONE);
		}
		// 右ボタンアイコン
		if(rightBtnRes > 0) {
			mActionBarRightLayout.setVisibility(View.VISIBLE);
			mActionBarRightImg.setImageResource(rightBtnRes);
			// The right icon and the right text share the ACTION_BAR_RIGHT_BUTTON tag, so the
			// listener treats them as the same action.
			mActionBarRightLayout.setTag(Tag.ACTION_BAR_RIGHT_BUTTON.value());
			mActionBarRightLayout.setOnClickListener(onClickListener);
		} else {
			mActionBarRightLayout.setVisibility(View.GONE);
		}
		// 右ボタン
		if(StringUtils.isNotBlank(rightText)) {
			// The right text is handled separately from the icon; passing both a non-blank text
			// and a positive rightBtnRes shows both.
			mActionBarRightText.setVisibility(View.VISIBLE);
			mActionBarRightText.setText(rightText);
			// Same tag as the right icon, so one listener branch covers either kind of right
			// button.
			mActionBarRightText.setTag(Tag.ACTION_BAR_RIGHT_BUTTON.value());
			mActionBarRightText.setOnClickListener(onClickListener);
		} else {
			// With blank right text the view is hidden, but any earlier listener and tag are still
			// attached to it.
			mActionBarRightText.setVisibility(View.GONE);
		}
	}
	
	/*************************************************************************************
	 *                                           Behavior
	 *************************************************************************************/
	@Override
	public void onBackPressed() {
		// Reads the fragment now shown in the container to decide how Back behaves.
		Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_container);
		// WebViewの場合は本体の履歴を参照
		if(fragment != null && fragment instanceof WebViewFrag) {
			WebViewFrag webViewFrag = (WebViewFrag)fragment;
			// The WebView fragment handles Back through its own page history, and the activity
			// does not pop or finish here.
			webViewFrag.backHistory();
		} else
			// 言語変更の場合は再起動するためホーム画面へ遷移
			if (App.get().isLanguageChanged()) {
				// The restart happens only from the settings screen; on any other screen a
				// language change gets the normal Back behaviour.
				if(fragment != null && fragment instanceof SettingFrag) {
					Intent intent = new Intent(MainAct.this, MainAct.class);
					intent.putExtra(Key.FRAGMENT_NAME.value(), FragmentName.HOME);
					// NEW_TASK together with CLEAR_TASK removes the existing task, so a new
					// MainAct runs onCreate and updateLanguage again and opens on HOME.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				} else {
					// Not on the settings screen, so Back behaves as usual even though the
					// language changed.
					super.onBackPressed();
				}
			} else {
				// Default Back handling when there is neither a WebView nor a language change.
				super.onBackPressed();
			}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Looked up on every key press, so the shutter works only while AnalysisFrag is the
		// fragment shown.
		Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_container);
		// 解析画面の場合はシャッターとして動作
		if(fragment instanceof AnalysisFrag) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_VOLUME_DOWN:
				case KeyEvent.KEYCODE_VOLUME_UP:
					AnalysisFrag analysisFrag = (AnalysisFrag)fragment;
					// Returning true consumes the volume key, so the system does not change the
					// volume when the key triggers a capture.
					analysisFrag.takePicture(0);
					return true;
			}
		}
		// Other keys, and volume keys on any other screen, get the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
