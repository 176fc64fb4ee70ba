/*
 * A plain TextView subclass with only the inflation constructor, so dialog layouts can declare it
 * by class name.
 */
package com.sdk.hw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 对话框中使用的文本控件
 */
public class HandyTextView extends TextView {

    public HandyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
