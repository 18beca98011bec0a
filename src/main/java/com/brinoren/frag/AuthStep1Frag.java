/*
 * First step of phone sign-in: the user picks a country, enters a number and accepts the terms,
 * and the request button is enabled only when all three are present. The country starts from
 * resource defaults and can be replaced through a selection screen whose result comes back under
 * request code 1. Pressing the button sends the number to authPhoneNumber. An "AUTH" answer opens
 * the second step. Any other answer calls signup, stores the returned settings and user, and then
 * opens the home screen or the user input screen. A failed call shows a retry dialog that either
 * restarts the whole flow or finishes the activity.
 */
package com.brinoren.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.brinoren.network.location.vo.ExtraCountryVo;
import com.brinoren.realm.UserRO;
import com.brinoren.util.CollectionUtil;
import com.brinoren.util.DLog;
import com.brinoren.util.DeviceUtil;
import com.brinoren.util.TextUtil;

import io.realm.Realm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class AuthStep1Frag extends CommonFrag {

	/**
	 * The view fields are filled by the view binder in onCreateView and nulled again on unbind.
	 */
	@Bind(R.id.txt_term)
	TextView mTermText;
	@Bind(R.id.eTxt_country)
	EditText mCountryInput;
	@Bind(R.id.eTxt_phone_number)
	EditText mPhoneNumberInput;
	@Bind(R.id.cb_term)
	CheckBox mTermCheckBox;
	@Bind(R.id.btn_auth_number)
	Button mAuthNumberBtn;

	/**
	 * Holds the country whose code is sent. It is set to the defaults in initialize and replaced
	 * by each selection result, and if a result carries no country it becomes null and the request
	 * button does nothing.
	 */
	private ExtraCountryVo mSelectedItem = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment machinery adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.frag_auth_step1, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The bound views used by initialize already exist here, because onCreateView ran earlier.
		initialize();
	}

	@Override
	protected void initialize() {
		initializeActionBar();

		// A default country is built from resources so a request can be made without visiting the
		// selection screen.
		mSelectedItem = new ExtraCountryVo();
		mSelectedItem.setIso(getString(R.string.default_iso));
		mSelectedItem.setCode(getString(R.string.default_code));
		mSelectedItem.setEnglish(getString(R.string.default_english_name));
		mSelectedItem.setChinese(getString(R.string.default_chinese_name));
		// Setting this text fires the country watcher, which recomputes the button state; with the
		// box unchecked the button stays disabled.
		mCountryInput.setText(getString(R.string.country_phone_number, mSelectedItem.getName(), mSelectedItem.getCode()));
		mTermText.setText(createTextWithLinks());
		// Without LinkMovementMethod the ClickableSpans in the terms text would be drawn but would
		// not get taps.
		mTermText.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	protected void initializeActionBar() {
		Activity act = getActivity();
		// The action bar is styled only when the host is MainAct; any other host is left as it is.
		if (act != null && act instanceof MainAct) {
			((MainAct) act).initializeActionBar(R.color.c_00b4d5, getString(R.string.title_auth_step1));
		}
	}

	/**
	 * Joins four resource strings into one sentence. Pieces 1 and 3 are plain dark text, while
	 * pieces 2 and 4 are links that open the terms and privacy pages in a web view, with the
	 * current display language added to the query. TextUtils.concat keeps each piece's spans.
	 */
	private CharSequence createTextWithLinks() {
		String term1 = getString(R.string.frag_auth_step1_term1);
		String term2 = getString(R.string.frag_auth_step1_term2);
		String term3 = getString(R.string.frag_auth_step1_term3);
		String term4 = getString(R.string.frag_auth_step1_term4);

		Spannable term1Span = new SpannableString(term1);
		term1Span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_2d2d2d)), 0, term1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		Spannable term2Span = createLinkableText(term2, new Runnable() {
			@Override
			public void run() {
				moveWebView(getString(R.string.title_term1),
						"https://service.example/public/terms?lang=" + App.get().getDisplayLanguage(), WebViewFrag.TYPE_URL);
			}
		});

		Spannable term3Span = new SpannableString(term3);
		term3Span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_2d2d2d)), 0, term3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		Spannable term4Span = createLinkableText(term4, new Runnable() {
			@Override
			public void run() {
				moveWebView(getString(R.string.title_term2),
						"https://service.example/public/privacy?lang=" + App.get().getDisplayLanguage(), WebViewFrag.TYPE_URL);
			}
		});

		return TextUtils.concat(term1Span, term2Span, term3Span, term4Span);
	}

	/**
	 * Wraps the whole text in one ClickableSpan whose click runs the given action. updateDrawState
	 * draws it in the link color with no underline and no fake bold, so the default link look is
	 * overridden.
	 */
	private Spannable createLinkableText(String text, final Runnable runnable) {
		ClickableSpan span = new ClickableSpan() {
			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setColor(getResources().getColor(R.color.c_61a8ef));
				ds.setFakeBoldText(false);
				ds.setUnderlineText(false);
			}

			@Override
			public void onClick(View widget) {
				runnable.run();
			}
		};
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
		spannableStringBuilder.setSpan(span, 0, text.length(), Spannable.SPAN_POINT_MARK);

		return spannableStringBuilder;
	}

	/**
	 * True only when both input texts are not blank and the box is checked. For example, a phone
	 * field holding only spaces counts as blank and keeps the button disabled.
	 */
	private boolean isEnabled() {
		/*
		 * 핸드폰 Text, Country 국가 Text, 약관 동의 Check시 활성화
		 */
		String countryText = TextUtil.getText(mCountryInput);
		String phoneNumberText = TextUtil.getText(mPhoneNumberInput);
		boolean checked = mTermCheckBox.isChecked();

		return StringUtils.isNotBlank(countryText) &&
				StringUtils.isNotBlank(phoneNumberText) &&
				checked;
	}

	/**
	 * The request code 1 used here must match the case in onActivityResult, or the selected
	 * country is never read.
	 */
	@OnClick(R.id.eTxt_country)
	public void onCountryClick() {
		// 국가 목록을 view하기 위한 Activity로 이동한다.
		Intent intent = new Intent(getActivity(), MainAct.class);
		intent.putExtra(Key.FRAGMENT_NAME.value(), FragmentName.SELECTION_LIST);
		intent.putExtra(Key.FLAG.value(), 1);
		intent.putExtra(Key.PARAM_DATA.value(), true);
		// The fragment's own startActivityForResult is used so the result is delivered to this
		// fragment's onActivityResult.
		startActivityForResult(intent, 1);
	}

	@OnClick(R.id.btn_auth_number)
	public void onAuthNumberClick() {
		// mSelectedItem is null only after a selection result that held no country; then the click
		// is ignored.
		if (mSelectedItem != null) {
			final String countryCode = mSelectedItem.getCode();
			final String phoneNumber = TextUtil.getText(mPhoneNumberInput);
			// The raw input, its TextUtil country form, and the form combined with the country
			// code are kept final because both network callbacks use them.
			final String countryPhoneNumber = TextUtil.getCountryPhoneNumber(phoneNumber);
			final String combinePhoneNumber = TextUtil.getCombinePhoneNumber(countryCode, phoneNumber);

			Map<String, String> partParam = new HashMap<>();
			// The QR number is sent only when a QR item was stored earlier.
			ExtraQRCodeVo extraQRCodeVo = App.get().deserialize(Key.QR_CODE_ITEM.value(), ExtraQRCodeVo.class);
			if (extraQRCodeVo != null) {
				partParam.put("number", extraQRCodeVo.getNumber());
			}
			partParam.put("phoneCode", countryCode);
			partParam.put("phoneNumber", countryPhoneNumber);
			partParam.put("phoneCombine", combinePhoneNumber);

			// 핸드폰 번호 입력해서 해당 번호가 회원가입 되어 있는지 확인한다.
			showLoadingDialog();
			// If the call throws before returning, only the loading dialog is hidden and no retry
			// is offered.
			try {
				MainApi.getInstance().authPhoneNumber(partParam, new Api.OnResultListener() {
					@Override
					public void onResponse(String code, Object object) {
						hideLoadingDialog();
						// Only this response code leads anywhere; any other code just hides the
						// dialog and leaves the screen as it is.
						if ("2000".equals(code)) {
							String data = (String) object;
							// The match ignores case, and any other data string, including null,
							// leads to the device and user signup below.
							if ("AUTH".equalsIgnoreCase(data)) {
								// 현재 사용자 Authorization 인증번호 입력창으로 이동한다.
								PhoneNumberItem phoneNumberItem = new PhoneNumberItem();
								phoneNumberItem.setCountryCode(countryCode);
								phoneNumberItem.setPhoneNumber(phoneNumber);
								phoneNumberItem.setCountryPhoneNumber(countryPhoneNumber);
								phoneNumberItem.setCombinePhoneNumber(combinePhoneNumber);

								Intent intent = new Intent(getActivity(), MainAct.class);
								intent.putExtra(Key.FRAGMENT_NAME.value(), FragmentName.AUTH_STEP2);
								intent.putExtra(Key.PARAM_DATA.value(), phoneNumberItem);
								startActivity(intent);
								// The current activity is finished so that back does not return to
								// this step.
								getActivity().finish();
							} else {
								// 기기, 사용자 등록
								Map<String, String> partParam = new HashMap<>();
								partParam.put("oem", App.get().getOem());
								partParam.put("serial", App.get().getSerial());
								partParam.put("phoneCode", countryCode);
								partParam.put("phoneNumber", countryPhoneNumber);
								partParam.put("phoneCombine", combinePhoneNumber);
								partParam.put("authCode", "NOAUTH");
								partParam.put("deviceId", DeviceUtil.getDeviceUUID(getActivity()));
								partParam.put("deviceModel", Build.MODEL);
								partParam.put("deviceProduct", Build.BRAND);
								partParam.put("deviceOs", Build.VERSION.RELEASE);
								partParam.put("token", "");

								showLoadingDialog();
								try {
									MainApi.getInstance().signup(partParam, new Api.OnResultListener() {
										@Override
										public void onResponse(String code, Object object) {
											hideLoadingDialog();
											// A null result only hides the dialog, so no screen
											// change follows.
											ExtraInitVo extra = (ExtraInitVo) object;
											if (extra != null) {
												App.get().setPreferences(Key.TITLE.value(), extra.getTitle());
												App.get().setPreferences(Key.TITLE_LINK.value(), extra.getTitleLink());
												App.get().setPreferences(Key.LOGO.value(), extra.getLogo());
												App.get().setPreferences(Key.LOGO_LINK.value(), extra.getLogoLink());

												UserInfoItem userInfoItem = new UserInfoItem();
												userInfoItem.setCountryCode(countryCode);
												userInfoItem.setPhoneNumber(phoneNumber);
												userInfoItem.setCountryPhoneNumber(countryPhoneNumber);
												userInfoItem.setCombinePhoneNumber(combinePhoneNumber);
												userInfoItem.setUserId(extra.getUser());
												App.get().serialize(Key.USER_INFO_ITEM.value(), userInfoItem);

												// The stored QR item is read again, and its number
												// and oem are overwritten only by a non-blank number
												// and a non-null oem from the response. It is saved
												// back before clearQrCode is called.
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

													// QR_CODE 처리가 완료 되었으면 지운다.
													App.get().clearQrCode();
												}

												// The first language marked "y" in any case that
												// also has a non-blank code wins. For example,
												// [{n,"en"},{Y,"zh"}] selects "zh", and the break
												// stops the search.
												List<LanguageItem> languages = extra.getSupportLangs();
												if (CollectionUtil.isNotEmpty(languages)) {
													for (LanguageItem item : languages) {
														if ("y".equalsIgnoreCase(item.getUsed())) {
															String lang = item.getLanguage();
															if (StringUtils.isNotBlank(lang)) {
																App.get().setChangedLanguage(lang);
																break;
															}
														}
													}
												}

												App.get().setExtraInitVo(extra);

												final ExtraUserVo extraUserVo = extra.getUserInfo();
												if (extraUserVo != null) {
													// DB 상에 저장한다. Main 사용자로 DB에 저장이 된다.
													getRealm().executeTransactionAsync(new Realm.Transaction() {
														@Override
														public void execute(Realm realm) {
															realm.where(UserRO.class).findAll().deleteAllFromRealm();
															UserRO userRO = new UserRO();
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
												} else {
													// With no user details in the response, the flow
													// goes to the user input screen instead of home.
													Intent intent = new Intent(getActivity(), MainAct.class);
													intent.putExtra(Key.FRAGMENT_NAME.value(), FragmentName.USER_INPUT);
													startActivity(intent);
													getActivity().finish();
												}
											}
										}

										// Confirm reruns onAuthNumberClick from the start,
										// including the authPhoneNumber check. Any other button
										// finishes the activity.
										@Override
										public void onFailure(Throwable t) {
											hideLoadingDialog();
											showRetryDialog(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													if (R.id.btn_confirm == v.getId()) {
														onAuthNumberClick();
													} else {
														getActivity().finish();
													}
												}
											});
										}
									});
								} catch (Exception e) {
									hideLoadingDialog();
								}
							}
						}
					}

					// This retry handling works the same way as the signup failure case above.
					@Override
					public void onFailure(Throwable t) {
						hideLoadingDialog();
						showRetryDialog(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (R.id.btn_confirm == v.getId()) {
									onAuthNumberClick();
								} else {
									getActivity().finish();
								}
							}
						});
					}
				});
			} catch (Exception e) {
				hideLoadingDialog();
			}
		}
	}

	/**
	 * A checkbox click re-evaluates the button state, since the text watchers do not see checkbox
	 * changes.
	 */
	@OnClick(R.id.cb_term)
	public void onTermClick() {
		mAuthNumberBtn.setEnabled(isEnabled());
	}

	/**
	 * The view binder calls this from afterTextChanged on both the country and phone fields.
	 */
	@OnTextChanged(value = {R.id.eTxt_country, R.id.eTxt_phone_number}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	public void onTextChanged() {
		mAuthNumberBtn.setEnabled(isEnabled());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Canceled results are ignored, so the previous country stays selected.
		if (Activity.RESULT_OK == resultCode) {
			Bundle bundle = null;
			if (data != null) {
				bundle = data.getExtras();
			}

			switch (requestCode) {
				case 1:	// 국가 선택 결과
					if (bundle != null) {
						try {
							// A wrong type throws before the assignment and is only logged, so the
							// previous country stays selected. A missing extra sets null and
							// leaves the old text on screen.
							mSelectedItem = (ExtraCountryVo) bundle.getSerializable(Key.RESULT_DATA.value());
							if (mSelectedItem != null) {
								mCountryInput.setText(getString(R.string.country_phone_number, mSelectedItem.getName(), mSelectedItem.getCode()));
							}
						} catch (Exception e) {
							DLog.printStackTrace(e);
						}
					}
					break;
				default:
					break;
			}
		}
	}

}
