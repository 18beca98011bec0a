/*
 * Runs a multiple-choice skin type test and turns the answers into a four-letter skin result.
 * initialize builds the question list from string arrays. It then either shows the start screen
 * with the customer's saved result, or opens the test at once, depending on the launch type.
 * Tapping an answer selects it and goes through onNextClick to moveNext, which pushes the answer
 * onto mStack and shows the next question. After the last question, moveNext scores the stack.
 * From home it saves the result to Realm, and otherwise it returns the result to the calling
 * activity. mIndex, mStack and mPrevValue are shared by navigation, and restartTest resets all
 * three before rebuilding.
 */
package com.brinoren.frag;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinoren.App;
import com.brinoren.R;
import com.brinoren.act.MainAct;
import com.brinoren.constant.Key;
import com.brinoren.constant.Tag;
import com.brinoren.item.SkinTypeItem;
import com.brinoren.item.SkinTypeTestItem;
import com.brinoren.listener.SearchCompleteListener;
import com.brinoren.network.Api;
import com.brinoren.network.MainApi;
import com.brinoren.realm.SkinTitleRO;
import com.brinoren.realm.UserRO;
import com.brinoren.util.CollectionUtil;
import com.brinoren.util.DLog;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * Twelve-question skin type test. Each chosen answer is kept on mStack as its 1-based position
 * (1–4), one entry per answered question. The entries are scored in groups of three into four
 * axes, and each axis gets one of two letters.
 */
public class SkinTypeTestFrag extends CacheDataFrag {

	/**
	 * With TYPE_FROM_HOME the start screen is shown and the result is saved to the selected
	 * customer. Any other value opens the test directly and hands the result back through
	 * setResult.
	 */
	public static final int TYPE_FROM_HOME = 1;
	public static final int TYPE_FROM_USER = 2;

	private int mType;
	private String mSkinType;
	private SkinTypeItem mSkinTypeItem;
	private List<SkinTypeTestItem> mSkinTypeList = new ArrayList<SkinTypeTestItem>();
	/**
	 * 0-based position in mSkinTypeList of the question on screen.
	 */
	private int mIndex = 0;
	/**
	 * While the test is moving, the stack holds one entry per question before mIndex. After the
	 * last question is answered it holds one more, which is why movePrev and moveNext pop when it
	 * is full.
	 */
	private Stack<Integer> mStack = new Stack<Integer>();
	/**
	 * Answer value (1 to 4) popped when going back, so that answer shows as selected again; -1
	 * means nothing is preselected.
	 */
	private int mPrevValue = -1;

	@Bind(R.id.layout_start)
	ScrollView mStartLayout;

	@Bind(R.id.layout_test)
	ScrollView mTestLayout;

	@Bind(R.id.layout_yesno)
	RelativeLayout mYesNoLayout;

	@Bind(R.id.txt_question)
	TextView mQuestionText;

	@Bind(R.id.layout_first)
	LinearLayout mFirstLayout;

	@Bind(R.id.btn_prev)
	Button mPrevBtn;

	@Bind(R.id.btn_next)
	Button mNextBtn;

	@Bind(R.id.img_result)
	ImageView mResultImg;

	@Bind(R.id.txt_skin_type)
	TextView mSkinTypeText;

	@Bind({ R.id.img_question1, R.id.img_question2, R.id.img_question3, R.id.img_question4 })
	List<ImageView> mAnswerImageList;

	@Bind({ R.id.layout_answer1, R.id.layout_answer2, R.id.layout_answer3, R.id.layout_answer4 })
	List<LinearLayout> mAnswerLayoutList;

	@Bind({ R.id.txt_answer1, R.id.txt_answer2, R.id.txt_answer3, R.id.txt_answer4 })
	List<TextView> mAnswerTextList;

	@Bind(R.id.progress)
	ProgressBar mProgressBar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_skin_type_test, container, false);
		// The fields must be bound here, because initialize runs later in onActivityCreated and
		// uses them right away.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initialize();
	}

	@Override
	protected void initialize() {
		// Questions are added in this order, and scoring groups the answers by position, so
		// changing the order changes which axis a question counts toward.
		setQuestion(R.array.q1, new Integer[] { R.drawable.q1_img1, R.drawable.q1_img2, R.drawable.q1_img3, R.drawable.q1_img4 });
		setQuestion(R.array.q2, new Integer[] { R.drawable.q2_img1, R.drawable.q2_img2, R.drawable.q2_img3, R.drawable.q2_img4 });
		setQuestion(R.array.q3, new Integer[] { R.drawable.q3_img1, R.drawable.q3_img2, R.drawable.q3_img3, R.drawable.q3_img4 });
		setQuestion(R.array.q4, new Integer[] { R.drawable.q4_img1, R.drawable.q4_img2, R.drawable.q4_img3, R.drawable.q4_img4 });
		setQuestion(R.array.q5, new Integer[] { R.drawable.q5_img1, R.drawable.q5_img2, R.drawable.q5_img3, R.drawable.q5_img4 });
		setQuestion(R.array.q6, new Integer[] { R.drawable.q6_img1, R.drawable.q6_img2, R.drawable.q6_img3, R.drawable.q6_img4 });
		setQuestion(R.array.q7, new Integer[] { R.drawable.q7_img1, R.drawable.q7_img2, R.drawable.q7_img3, R.drawable.q7_img4 });
		setQuestion(R.array.q8, new Integer[] { R.drawable.q8_img1, R.drawable.q8_img2, R.drawable.q8_img3, R.drawable.q8_img4 });
		setQuestion(R.array.q9, new Integer[] { R.drawable.q9_img1, R.drawable.q9_img2, R.drawable.q9_img3, R.drawable.q9_img4 });
		setQuestion(R.array.q10, new Integer[] { R.drawable.q10_img1, R.drawable.q10_img2, R.drawable.q10_img3, R.drawable.q10_img4 });
		setQuestion(R.array.q11, new Integer[] { R.drawable.q10_img1, R.drawable.q10_img2, R.drawable.q10_img3, R.drawable.q10_img4 });
		setQuestion(R.array.q12, new Integer[] { R.drawable.q10_img1, R.drawable.q10_img2, R.drawable.q10_img3, R.drawable.q10_img4 });

		try {
			Bundle bundle = getArguments();
			// A missing arguments bundle makes getInt throw. The catch below logs it, and the
			// action bar is still set up.
			mType = bundle.getInt(Key.TYPE.value());
			if (TYPE_FROM_HOME == mType) {
				mStartLayout.setVisibility(View.VISIBLE);
				mTestLayout.setVisibility(View.GONE);
				mYesNoLayout.setVisibility(View.GONE);
				mFirstLayout.setVisibility(View.GONE);
				UserRO userRO = App.get().getSelectedCustomer();
				if (userRO != null) {
					mSkinType = userRO.getSkinType();
					// The drawable name is built from the stored type, so type "DRNT" looks up
					// "skin_type_drnt". A null type throws inside toLowerCase and ends up in the
					// catch.
					mResultImg.setBackgroundResource(App.get().getDrawableResourceByName("skin_type_" + mSkinType.toLowerCase()));
					getSkinTitleCache(mSkinType, new SearchCompleteListener<SkinTitleRO>() {

						@Override
						public void onSearchCompleted(SkinTitleRO searchData) {
							mSkinTypeText.setText(StringUtils.defaultString(searchData.getTitle()));
						}

						@Override
						public void onSearchFailed() {
						}
					});
				}
			} else {
				mStartLayout.setVisibility(View.GONE);
				mTestLayout.setVisibility(View.VISIBLE);
				mYesNoLayout.setVisibility(View.VISIBLE);
				mFirstLayout.setVisibility(View.VISIBLE);
				initializeLayout();
			}

		} catch (Exception e) {
			DLog.printStackTrace(e);
		}

		initializeActionBar();
	}

	@Override
	protected void initializeActionBar() {
		Activity act = getActivity();
		if (act != null && act instanceof MainAct) {
			MainAct mainAct = (MainAct) act;

			int backGroundRes = android.R.color.white;
			int btnRes = R.drawable.arrow_black_left1;
			// Shows the position in the test, so mIndex 2 of 12 questions gives "3/12". The start
			// screen replaces this with a fixed title.
			String title = (mIndex + 1) + "/" + mSkinTypeList.size();
			if (isStartLayout()) {
				backGroundRes = R.color.c_00b4d5;
				btnRes = R.drawable.arrow_left1;
				title = getString(R.string.title_skin_type_test);
				mainAct.setTitleTextColor(Color.WHITE);
			} else {
				mainAct.setTitleTextColor(getResources().getColor(R.color.c_333333));
			}

			mainAct.initializeActionBar(backGroundRes, btnRes, title, new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					Object tagObject = view.getTag();
					if (tagObject != null) {
						String tag = tagObject.toString();
						if (StringUtils.equals(Tag.ACTION_BAR_LEFT_BUTTON.value(), tag)) {
							// From home, the back arrow leaves only from the start screen; in the
							// middle of the test it goes back to the start screen through
							// restartTest.
							if (TYPE_FROM_HOME == mType) {
								if (isStartLayout()) {
									getActivity().finish();
								} else {
									restartTest();
								}
							} else {
								getActivity().finish();
							}
						}
					}
				}
			});
		}
	}

	private void initializeLayout() {
		SkinTypeTestItem item = mSkinTypeList.get(mIndex);
		mQuestionText.setText(item.getQuestion());

		// On the last question the next button is disabled. The test can still finish, because
		// choosing an answer calls onNextClick directly and does not check whether the button is
		// enabled.
		if (isLastQuestion()) {
			mPrevBtn.setBackgroundResource(R.drawable.button_rounded5);
			mPrevBtn.setTextColor(Color.WHITE);
			mNextBtn.setBackgroundResource(R.drawable.button_rounded4);
			mNextBtn.setTextColor(getResources().getColor(R.color.c50_333333));
			mPrevBtn.setEnabled(true);
			mNextBtn.setEnabled(false);
		} else {
			mPrevBtn.setBackgroundResource(R.drawable.button_rounded4);
			mNextBtn.setBackgroundResource(R.drawable.button_rounded5);
			mNextBtn.setTextColor(Color.WHITE);

			if (isFirstQuestion()) {
				mPrevBtn.setTextColor(getResources().getColor(R.color.c50_333333));
			} else {
				mPrevBtn.setTextColor(getResources().getColor(R.color.c_333333));
			}

			mPrevBtn.setEnabled(true);
			mNextBtn.setEnabled(true);
		}

		int len = CollectionUtil.size(mAnswerLayoutList);
		for (int i = 0; i < len; i++) {
			if (mPrevValue == -1) {
				mAnswerLayoutList.get(i).setSelected(false);
				mAnswerLayoutList.get(i).setAlpha(1f);
			} else {
				// mPrevValue is 1-based and the rows are 0-based, so mPrevValue 3 selects and dims
				// row 2.
				boolean selected = i == mPrevValue - 1;
				mAnswerLayoutList.get(i).setSelected(selected);
				mAnswerLayoutList.get(i).setAlpha(selected ? 0.5f : 1f);
			}
			// Each question's arrays need at least four images and four answers, one per row;
			// fewer makes get throw.
			mAnswerImageList.get(i).setBackgroundResource(item.getImageList().get(i));
			mAnswerTextList.get(i).setText(item.getAnswerList().get(i));
		}

		// The running total is only logged and plays no part in the result.
		int totalPoint = 0;
		for (int value : mStack) {
			totalPoint += value;
		}
		DLog.log("totalPoint::" + totalPoint);

		mProgressBar.setMax(mSkinTypeList.size());
		mProgressBar.setProgress(mIndex + 1);
	}

	private void setQuestion(int resId, Integer[] resIdAry) {
		String[] valueAry = getResources().getStringArray(resId);
		if (ArrayUtils.isNotEmpty(valueAry)) {
			SkinTypeTestItem item = new SkinTypeTestItem();
			// Entry 0 of the string array is the question and the rest are the answers. An empty
			// array adds no question, so the question count equals the number of non-empty arrays.
			item.setQuestion(valueAry[0]);
			item.setImageList(Arrays.asList(resIdAry));
			List<String> answerList = new ArrayList<String>();
			int len = ArrayUtils.getLength(valueAry);
			answerList.addAll(Arrays.asList(valueAry).subList(1, len));
			item.setAnswerList(answerList);
			mSkinTypeList.add(item);
		}
	}

	private void movePrev() {
		if (mIndex > 0) {
			int len = CollectionUtil.size(mStack);
			// The stack is full only after the last question has been answered. The extra top
			// entry is dropped so that the next pop gives the answer to the question being
			// returned to.
			if (len >= mSkinTypeList.size()) {
				mStack.pop();
			}
			// Normally the top entry answers question mIndex - 1. On question 3, with answers [a0,
			// a1, a2] stored, this pops a2 and shows question 2 with a2 selected.
			mPrevValue = mStack.pop();
			mIndex -= 1;
			initializeLayout();
		}
	}

	private void moveNext() {
		if (!isAnswered() || mIndex > mSkinTypeList.size() - 1) {
			return;
		}

		int len = CollectionUtil.size(mStack);
		// A full stack means the last question is being answered again, so its old answer is
		// replaced instead of a thirteenth entry being added.
		if (len >= mSkinTypeList.size()) {
			mStack.pop();
		}

		len = CollectionUtil.size(mAnswerLayoutList);
		for (int i = 0; i < len; i++) {
			boolean selected = mAnswerLayoutList.get(i).isSelected();
			if (selected) {
				// Stores the 1-based position of the first selected row. mPrevValue is cleared so
				// the next question starts with nothing selected.
				mStack.push(i + 1);
				mPrevValue = -1;
				break;
			}
		}

		if (mIndex == mSkinTypeList.size() - 1) {
			int dry = 0;
			int sensitivity = 0;
			int color = 0;
			int wrinkle = 0;

			// every three consecutive answers score one skin axis
			len = CollectionUtil.size(mStack);
			// Each group of three answers, each from 1 to 4, adds up to between 3 and 12. For
			// example, answers 2, 3 and 4 at positions 0 to 2 give dry = 9.
			for (int i = 0; i < len; i++) {
				if (i >= 0 && i < 3) {
					dry += mStack.get(i);
				} else if (i >= 3 && i < 6) {
					sensitivity += mStack.get(i);
				} else if (i >= 6 && i < 9) {
					color += mStack.get(i);
				} else if (i >= 9 && i < 12) {
					wrinkle += mStack.get(i);
				}
			}

			mSkinTypeItem = getSkinTypeResult(dry, sensitivity, color, wrinkle);

			if (TYPE_FROM_HOME == mType) {
				updateSkinType();
			} else {
				// The title lookup must succeed before the result is returned; on failure the
				// activity finishes without setting a result.
				getSkinTitleCache(mSkinTypeItem.getSkinType(), new SearchCompleteListener<SkinTitleRO>() {

					@Override
					public void onSearchCompleted(SkinTitleRO searchData) {
						mSkinTypeItem.setResult(StringUtils.defaultString(searchData.getTitle()));
						Intent intent = new Intent();
						intent.putExtra(Key.RESULT_DATA.value(), mSkinTypeItem);
						getActivity().setResult(Activity.RESULT_OK, intent);
						getActivity().finish();
					}

					@Override
					public void onSearchFailed() {
						getActivity().finish();
					}
				});
			}
		} else {
			mIndex += 1;
			initializeLayout();
		}
	}

	private SkinTypeItem getSkinTypeResult(int dry, int sensitivity, int color, int wrinkle) {
		SkinTypeItem item = new SkinTypeItem();
		// Each axis takes its first letter for a sum from 3 to 8 and its second for 9 to 16. Dry
		// answers 1, 2 and 4 sum to 7 and give "D", while 3, 3 and 3 sum to 9 and give "O". A sum
		// under 3 leaves the letter unset, but the number is still stored.
		if (dry >= 3 && dry <= 8) {
			item.setDry("D");
		} else if (dry >= 9 && dry <= 16) {
			item.setDry("O");
		}
		item.setDryValue(dry);

		if (sensitivity >= 3 && sensitivity <= 8) {
			item.setSensitivity("R");
		} else if (sensitivity >= 9 && sensitivity <= 16) {
			item.setSensitivity("S");
		}
		item.setSensitivityValue(sensitivity);

		if (color >= 3 && color <= 8) {
			item.setColor("N");
		} else if (color >= 9 && color <= 16) {
			item.setColor("P");
		}
		item.setColorValue(color);

		if (wrinkle >= 3 && wrinkle <= 8) {
			item.setWrinkle("T");
		} else if (wrinkle >= 9 && wrinkle <= 16) {
			item.setWrinkle("W");
		}
		item.setWrinkleValue(wrinkle);

		return item;
	}

	private void updateSkinType() {
		if (null != mSkinTypeItem && StringUtils.isNotBlank(mSkinTypeItem.getSkinType())) {
			// The transaction runs asynchronously, so the customer is loaded through the realm
			// passed to execute rather than the fragment's own Realm.
			getRealm().executeTransactionAsync(new Realm.Transaction() {

				@Override
				public void execute(Realm realm) {
					UserRO userRO = App.get().getSelectedCustomer(realm);
					userRO.setDry(mSkinTypeItem.getDry());
					userRO.setDryValue(mSkinTypeItem.getDryValue());
					userRO.setSensitivity(mSkinTypeItem.getSensitivity());
					userRO.setSensitivityValue(mSkinTypeItem.getSensitivityValue());
					userRO.setColor(mSkinTypeItem.getColor());
					userRO.setColorValue(mSkinTypeItem.getColorValue());
					userRO.setWrinkle(mSkinTypeItem.getWrinkle());
					userRO.setWrinkleValue(mSkinTypeItem.getWrinkleValue());
					realm.copyToRealmOrUpdate(userRO);

					// Only the main user's result is also sent to the server; the response and any
					// failure are ignored.
					if (userRO.isMainUser()) {
						Map<String, String> bodyParam = new HashMap<String, String>();
						bodyParam.put("dry", userRO.getDry());
						bodyParam.put("sensitivity", userRO.getSensitivity());
						bodyParam.put("color", userRO.getColor());
						bodyParam.put("wrinkle", userRO.getWrinkle());
						bodyParam.put("dryValue", String.valueOf(userRO.getDryValue()));
						bodyParam.put("sensitivityValue", String.valueOf(userRO.getSensitivityValue()));
						bodyParam.put("colorValue", String.valueOf(userRO.getColorValue()));
						bodyParam.put("wrinkleValue", String.valueOf(userRO.getWrinkleValue()));
						MainApi.getInstance().updateCustomerSkinType(bodyParam, new Api.OnResultListener() {

							@Override
							public void onResponse(String code, Object data) {
							}

							@Override
							public void onFailure(Throwable t) {
							}
						});
					}

					// mSkinType is set inside the transaction, so onSuccess, which runs after the
					// commit, opens the result page with the newly saved type.
					mSkinType = userRO.getSkinType();
				}
			}, new Realm.Transaction.OnSuccess() {

				@Override
				public void onSuccess() {
					onResultClick();
				}
			});
		}
	}

	private boolean isStartLayout() {
		// Whether the start screen is visible is the only record of whether the test has begun.
		return mStartLayout.getVisibility() == View.VISIBLE;
	}

	private boolean isFirstQuestion() {
		return mIndex == 0;
	}

	private boolean isLastQuestion() {
		return mIndex == mSkinTypeList.size() - 1;
	}

	private boolean isAnswered() {
		for (LinearLayout layout : mAnswerLayoutList) {
			if (layout.isSelected()) {
				return true;
			}
		}
		return false;
	}

	public void restartTest() {
		// The list must be cleared because initialize appends every question again through
		// setQuestion; without this the test would double in length.
		mSkinTypeList.clear();
		mStack.clear();
		mIndex = 0;
		mPrevValue = -1;
		initialize();
	}

	@OnClick({ R.id.layout_answer1, R.id.layout_answer2, R.id.layout_answer3, R.id.layout_answer4 })
	public void onAnswerTextClick(LinearLayout layout) {
		// The row's tag is read as a 0-based index into mAnswerLayoutList. NumberUtils.toInt
		// returns 0 for a missing or non-numeric tag, which selects the first row.
		int index = NumberUtils.toInt((String) layout.getTag());
		int len = CollectionUtil.size(mAnswerLayoutList);
		for (int i = 0; i < len; i++) {
			boolean selected = i == index;
			mAnswerLayoutList.get(i).setSelected(selected);
			mAnswerLayoutList.get(i).setAlpha(selected ? 0.5f : 1f);
		}
		// Selecting an answer moves on at once, going through onNextClick as if next had been
		// pressed so the title also updates.
		onNextClick(getView().findViewById(R.id.btn_next));
	}

	@OnClick({ R.id.btn_prev, R.id.btn_next })
	public void onNextClick(View v) {
		switch (v.getId()) {
		case R.id.btn_prev:
			movePrev();
			break;
		case R.id.btn_next:
			moveNext();
			break;
		}
		// Runs after every move so the "n/total" title matches the new mIndex.
		initializeActionBar();
	}

	@OnClick(R.id.btn_start)
	public void onStartClick() {
		// Sets the same visibility as the non-home branch of initialize, then draws the question
		// at the current mIndex.
		mStartLayout.setVisibility(View.GONE);
		mTestLayout.setVisibility(View.VISIBLE);
		mYesNoLayout.setVisibility(View.VISIBLE);
		mFirstLayout.setVisibility(View.VISIBLE);
		initializeLayout();
		initializeActionBar();
	}

	/**
	 * Called by the result button and by updateSkinType after a successful save, both times with
	 * the type held in mSkinType.
	 */
	@OnClick(R.id.btn_result)
	public void onResultClick() {
		// When the web view returns, onActivityResult restarts the test.
		moveWebView(getString(R.string.title_skin_type_test_result), mSkinType, WebViewFrag.TYPE_SKIN_ID);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Restarts whatever the request or result code. For a home launch this shows the start
		// screen again, with the customer's current skin type reloaded by initialize.
		restartTest();
	}
}
