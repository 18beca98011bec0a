/*
 * Turns a scanned QR code into app state: handleResult passes the decoded text to scan, which
 * sends a scan request and, depending on isFirst, either stores the result and leaves the screen
 * or sends a follow-up lens request that sets the language and opens the home screen. isFirst is
 * read from the fragment arguments in initialize and chooses the path. Any empty response, failed
 * request or thrown exception calls reScan, which resumes the camera preview after a delay. Retry
 * dialogs on failure rerun scan with the same inputs.
 */
package com.brinoren.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.zxing.Result;
import com.brinoren.App;
import com.brinoren.R;
import com.brinoren.act.MainAct;
import com.brinoren.constant.FragmentName;
import com.brinoren.constant.Key;
import com.brinoren.item.LanguageItem;
import com.brinoren.item.UserInfoItem;
import com.brinoren.network.Api;
import com.brinoren.network.MainApi;
import com.brinoren.network.auth.vo.ExtraQRCodeVo;
import com.brinoren.network.intro.vo.ExtraInitVo;
import com.brinoren.util.CollectionUtil;
import com.brinoren.util.DLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.apache.commons.lang3.StringUtils;

public class BaseQRCodeFrag extends CommonFrag implements ZXingScannerView.ResultHandler
{
	/**
	 * Defaults to true, and stays true when the arguments are missing or unreadable.
	 */
	boolean isFirst = true;
	ZXingScannerView mScannerView;

	@Override
	protected void initialize()
	{
		try
		{
			// A null bundle makes getBoolean throw; the catch below then leaves isFirst at its
			// default.
			Bundle bundle = getArguments();
			this.isFirst = bundle.getBoolean(Key.IS_FIRST.value(), true);
		}
		catch (Exception e)
		{
			DLog.printStackTrace(e);
		}
	}

	@Override
	protected void initializeActionBar()
	{
	}

	private void reScan()
	{
		// Each call posts its own delayed task, so several failures in a row queue several
		// resumes.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				if(mScannerView != null)
				{
					// Runs on the main thread 3 s (3 * 1000 ms) later, which gives the user time
					// before the same code is read again.
					mScannerView.resumeCameraPreview(BaseQRCodeFrag.this);
				}
			}
		}, 3 * 1000);
	}

	/**
	 * Blank text or secondKey are left out of the request map, while "device" is always sent as an
	 * empty string.
	 */
	void scan(String text, String secondKey)
	{
		Map<String, String> scanPartParam = new HashMap<>();
		if(StringUtils.isNotBlank(text))
		{
			scanPartParam.put("number", text);
		}
		if(StringUtils.isNotBlank(secondKey))
		{
			scanPartParam.put("secondKey", secondKey);
		}
		scanPartParam.put("device", "");

		// Every path below (response, failure or a thrown exception) hides this dialog again.
		showLoadingDialog();

		try
		{
			MainApi.getInstance().scan(scanPartParam, new Api.OnResultListener()
			{
				@Override
				public void onResponse(String code, Object object)
				{
					hideLoadingDialog();
					// The screen may have been left before the answer came.
					if(getActivity() == null)
					{
						return;
					}
					// A null result means there is nothing usable, so the else branch rescans.
					ExtraQRCodeVo extra = (ExtraQRCodeVo) object;
					if(extra != null)
					{
						List<LanguageItem> supportLangs = extra.getSupportLangs();
						// Cached init data gets the new language list only when the list is
						// non-empty and init data already exists.
						if(CollectionUtil.isNotEmpty(supportLangs))
						{
							ExtraInitVo extraInitVo = App.get().getExtraInitVo();
							if(extraInitVo != null)
							{
								extraInitVo.setSupportLangs(supportLangs);
								App.get().setExtraInitVo(extraInitVo);
							}
						}

						if(isFirst)
						{
							App.get().serialize(Key.QR_CODE_ITEM.value(), extra);
							App.get().clearQrCode();
							// With a second key the calling activity gets RESULT_OK; without one,
							// MainAct opens at AUTH_STEP1. Either way this activity finishes.
							if(StringUtils.isNotBlank(secondKey))
							{
								getActivity().setResult(Activity.RESULT_OK);
							}
							else
							{
								Intent intent = new Intent(getActivity(), MainAct.class);
								intent.putExtra(Key.FRAGMENT_NAME.value(), FragmentName.AUTH_STEP1);
								startActivity(intent);
							}
							getActivity().finish();
						}
						else
						{
							// The lens request is built from the scan response; the phone is added
							// only when a user info item is stored.
							Map<String, String> lensParam = new HashMap<>();
							lensParam.put("number", extra.getNumber());
							lensParam.put("oem", String.valueOf(extra.getOem()));
							lensParam.put("serial", String.valueOf(extra.getSerial()));

							UserInfoItem userInfoItem = App.get().deserialize(Key.USER_INFO_ITEM.value(), UserInfoItem.class);
							if(userInfoItem != null)
							{
								lensParam.put("phone", userInfoItem.getCombinePhoneNumber());
							}
							showLoadingDialog();
							try
							{
								MainApi.getInstance().lens(lensParam, new Api.OnResultListener()
								{
									@Override
									public void onResponse(String code, Object object)
									{
										hideLoadingDialog();
										if(getActivity() == null)
										{
											return;
										}
										ExtraQRCodeVo extra = (ExtraQRCodeVo) object;
										if(extra != null)
										{
											List<LanguageItem> supportLangs = extra.getSupportLangs();
											if(CollectionUtil.isNotEmpty(supportLangs))
											{
												// Picks the first entry marked used "y" (any case)
												// with a non-blank language. For example, [ko used
												// "n", en used "Y"] sets en.
												for(LanguageItem item : supportLangs)
												{
													if(!"y".equalsIgnoreCase(item.getUsed()))
													{
														continue;
													}
													String lang = item.getLanguage();
													if(StringUtils.isNotBlank(lang))
													{
														App.get().setLanguage(lang);
														break;
													}
												}
												ExtraInitVo extraInitVo = App.get().getExtraInitVo();
												if(extraInitVo != null)
												{
													extraInitVo.setSupportLangs(supportLangs);
													App.get().setExtraInitVo(extraInitVo);
												}
											}
											App.get().serialize(Key.QR_CODE_ITEM.value(), extra);
											App.get().clearQrCode();
											Intent intent = new Intent(getActivity(), MainAct.class);
											intent.putExtra(Key.FRAGMENT_NAME.value(), FragmentName.HOME);
											// These flags clear the existing task, so home becomes
											// the only activity.
											intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
											startActivity(intent);
										}
										else
										{
											reScan();
										}
									}

									@Override
									public void onFailure(Throwable t)
									{
										hideLoadingDialog();
										// The confirm button restarts from the scan request, not
										// from lens; any other button finishes the activity.
										showRetryDialog(new View.OnClickListener()
										{
											@Override
											public void onClick(View v)
											{
												if(R.id.btn_confirm == v.getId())
												{
													scan(text, secondKey);
												}
												else
												{
													getActivity().finish();
												}
											}
										});
										// The preview resumes after the delay even while the retry
										// dialog is open.
										reScan();
									}
								});
							}
							catch(Exception e)
							{
								// Sending the request threw, so no callback will run; the dialog
								// is hidden and scanning resumes here.
								hideLoadingDialog();
								reScan();
							}
						}
					}
					else
					{
						reScan();
					}
				}

				@Override
				public void onFailure(Throwable t)
				{
					hideLoadingDialog();
					// The confirm button reruns scan with the same text and second key; any other
					// button finishes the activity.
					showRetryDialog(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							if(R.id.btn_confirm == v.getId())
							{
								scan(text, secondKey);
							}
							else
							{
								getActivity().finish();
							}
						}
					});
					reScan();
				}
			});
		}
		catch(Exception e)
		{
			hideLoadingDialog();
			reScan();
		}
	}

	@Override
	public void handleResult(Result result)
	{
		// Blank decoded text is handled like a failed read.
		if(result != null && !StringUtils.isBlank(result.getText()))
		{
			scan(result.getText(), "");
		}
		else
		{
			reScan();
		}
	}
}
