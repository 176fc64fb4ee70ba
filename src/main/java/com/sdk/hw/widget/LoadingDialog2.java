/*
 * Extends the loading dialog with a centred line of text under the spinner, set at construction
 * and changeable later through setMessage.
 */
package com.sdk.hw.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 带提示文字的加载中对话框
 */
public class LoadingDialog2 extends LoadingDialog {

    private TextView messageView;

    public LoadingDialog2(Context context, String message) {
        super(context);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        // Added after the ProgressBar the parent placed, so the text sits below it.
        contentLayout.addView(messageView);
        setMessage(message);
    }

    // 设置提示文字
    public void setMessage(String message) {
        messageView.setText(message);
    }
}
