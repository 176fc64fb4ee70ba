package com.sdk.hw.widget;

import android.view.View;
import android.widget.GridView;

public class CustomGridView extends GridView {
    @Override
    public void onMeasure(int widthMeasureSpec,int heightMeasureSpec) {
        int heightMeasureSpec_custom = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec_custom);
    }

    protected CustomGridView() {
        super(null);
    }
}
