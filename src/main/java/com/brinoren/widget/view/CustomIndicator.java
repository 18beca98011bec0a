/*
 * Shows a row of dot images that marks one selected position by swapping its image and scaling it
 * with an animation. initialize builds the dots and selects the first one, and selectPosition then
 * moves the selection. Each dot records whether it is shown selected in a tag keyed by its own id,
 * so only the previously selected dot animates back down. Set the margin before initialize,
 * because only initialize reads it, while duration and scale apply to later animations.
 */
package com.brinoren.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class CustomIndicator extends LinearLayout{
	
	private Context mContext = null;
	private int mMargin = 15;
	/**
	 * At zero, each scale change jumps at once.
	 */
	private int mDuration = 0;
	private float mSelectedScale = 1;
	private int mListSize = 0;
	private int mDefaultImage;
	private int mSelectedImage;
	
	private List<ImageView> mImageDotList = new ArrayList<>();

	public CustomIndicator(Context context) {
		super(context);
		mContext = context;
	}
	
	public CustomIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}
	
	public void setMargin(int margin) {
		this.mMargin = margin;
	}
	
	public void setDuration(int duration) {
		this.mDuration = duration;
	}
	
	public void setSelectedScale(float selectedScale) {
		this.mSelectedScale = selectedScale;
	}
	
	public void initialize(int count, int defaultImage, int selectedImage) {
		mDefaultImage = defaultImage;
		mSelectedImage = selectedImage;
		
		mImageDotList.clear();
		removeAllViews();
		
		for (int i = 0; i < count; i++) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.topMargin = mMargin;
			lp.bottomMargin = mMargin;
			lp.leftMargin = mMargin;
			lp.rightMargin = mMargin;
			lp.gravity = Gravity.CENTER;
			ImageView iv = new ImageView(mContext);
			iv.setLayoutParams(lp);
			iv.setImageResource(mDefaultImage);
			// Set to false so that no dot starts scaled up and selectPosition skips shrinking it.
			iv.setTag(iv.getId(), false);
			mImageDotList.add(iv);
			addView(iv);
		}
		
		mListSize = mImageDotList.size();
		if (mListSize > 0) {
			selectPosition(0);
		}
	}
	
	public void selectPosition(int position) {
		
		// Nothing to select before initialize or with zero dots. A position out of range deselects
		// every dot.
		if (mListSize == 0) {
			return;
		}
		
		for (int i = 0; i < mListSize; i++) {
			ImageView iv = mImageDotList.get(i);
			if (i == position) {
				iv.setImageResource(mSelectedImage);
				// This runs even when the dot is already selected, which restarts the animation
				// from 1 to the selected scale.
				scaleWithAnimation(iv, true);
			} else {
				// Example: with scale 1.5, moving from 0 to 2 grows dot 2 from 1 to 1.5 and
				// shrinks only dot 0, from 1.5 to 1.
				if ((Boolean) iv.getTag(iv.getId())) {
					iv.setImageResource(mDefaultImage);
					scaleWithAnimation(iv, false);
				}
			}
		}
	}
	
	private void scaleWithAnimation(View view, boolean isSelected) {
		float fromScale = 1;
		float toScale = 1;
		
		if (isSelected) {
			toScale = mSelectedScale;
		} else {
			fromScale = mSelectedScale;
		}
		
		Animation a = new ScaleAnimation(
				fromScale, toScale, 
				fromScale, toScale, 
				Animation.RELATIVE_TO_SELF, 0.5f, 
				Animation.RELATIVE_TO_SELF, 0.5f
				);
		
		// Keeps the end scale after the animation finishes; otherwise the dot would snap back to
		// 1.
		a.setFillAfter(true);
		a.setDuration(mDuration);
		view.startAnimation(a);
		view.setTag(view.getId(), isSelected);
	}
}
