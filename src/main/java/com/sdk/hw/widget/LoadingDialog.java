/*
 * A title-less dialog whose vertical, centred layout holds a spinning ProgressBar; create builds
 * one, and subclasses add their views to the shared contentLayout once this constructor has run.
 */
package com.sdk.hw.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * 加载中对话框
 */
public class LoadingDialog extends Dialog {

    protected LinearLayout contentLayout;

    protected LoadingDialog(Context context) {
        super(context);
        // Window features must be requested before setContentView, or Android rejects the request
        // with an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Converts 16 dp to pixels; at density 2.0 this gives 32 px of padding on each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER);
        contentLayout.setPadding(padding, padding, padding, padding);
        contentLayout.addView(new ProgressBar(context));
        setContentView(contentLayout);
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }
}
