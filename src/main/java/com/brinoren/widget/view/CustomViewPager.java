/*
 * A ViewPager subclass with just the code and XML-inflation constructors. It adds no behaviour
 * beyond the support library's.
 */
package com.brinoren.widget.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
