/*
 * A grid view that ignores the parent's height limit, so it measures tall enough to lay out every
 * row.
 */
package com.sdk.hw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class CustomGridView extends GridView {
    @Override
    public void onMeasure(int widthMeasureSpec,int heightMeasureSpec) {
        // Shifting right by two leaves a size that fits the 30 size bits of MeasureSpec.
        int heightMeasureSpec_custom = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec_custom);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
