/*
 * A scroll view that reports coarse scroll direction, and reaching the end of its content, to one
 * listener.
 */
package com.brinoren.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class EventScrollView extends ScrollView {
	
	public interface OnScrollEventListener{
		void onScrollUp();
		void onScrollDown();
		void onBottomReached();
	}
	
	private int mGap = 100;
	
	/**
	 * Offset at the last direction event; a direction call fires only after the offset moves more
	 * than mGap away from it.
	 */
	private int mPreviousY = 0;
	
	private OnScrollEventListener mOnScrollEventListener = null;
	
	public void setOnScrollEventListener(
			OnScrollEventListener onScrollEventListener) {
		this.mOnScrollEventListener = onScrollEventListener;
	}

	public void setGap(int gap){
		this.mGap = gap;
	}
	
	public EventScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public EventScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EventScrollView(Context context) {
		super(context);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		
		if (mOnScrollEventListener != null) {
			
			// onScrollUp fires while the offset grows. Example: with gap 100 and previous 0,
			// rising to 150 fires it and stores 150; falling to 40 then fires onScrollDown.
			if (t >= oldt) {
				if (Math.abs(t-mPreviousY) > mGap) {
					
					mOnScrollEventListener.onScrollUp();
					mPreviousY = t;
				}
			} else {
				if (Math.abs(t-mPreviousY) > mGap) {
					mOnScrollEventListener.onScrollDown();
					mPreviousY = t;
				}
			}
			
		}
		
		View view = getChildAt(getChildCount()-1);
		// This is zero only when the last child's bottom lines up exactly with the visible bottom
		// edge.
		int diff = (view.getBottom()-(getHeight()+getScrollY()));
		
		if(diff==0 && mOnScrollEventListener != null){
			mOnScrollEventListener.onBottomReached();
		}
		
		super.onScrollChanged(l, t, oldl, oldt);
	}
	
}
