/*
 * Inflates the delete target shown while the floating icon is dragged. It finds its layout and
 * child views by resource name and exposes the container, background and text views. The
 * constructor also copies the container's layout width and height into static fields, so the most
 * recently built instance sets them for every reader.
 */
package com.sdk.hw.toolbar;

import com.sdk.cn.StringFogDecoder;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 浮动移除（卸载）view
 *
 */
public class FloatWindowDeleteView extends LinearLayout {
    private RelativeLayout deleteFloatWindow;
    private LinearLayout deleteBgFloatWindow;
    private TextView textView;

    /**
     * Rewritten on each construction; they hold layout-param values, which can be the MATCH_PARENT
     * or WRAP_CONTENT constants rather than pixel sizes.
     */
    public static int deleteWidth;
    public static int deleteHeight;

    public FloatWindowDeleteView(Context context) {
        super(context);
        // Passing this as root attaches the inflated layout to this view, so the findViewById
        // calls below search inside it.
        LayoutInflater.from(context).inflate(context.getResources()
                .getIdentifier(StringFogDecoder.decode(""), StringFogDecoder.decode(""), context.getPackageName()), this);
        deleteFloatWindow = findViewById(context.getResources().getIdentifier(StringFogDecoder.decode(""), StringFogDecoder.decode(""),
                context.getPackageName()));
        deleteBgFloatWindow = findViewById(context.getResources().getIdentifier(StringFogDecoder.decode(""), StringFogDecoder.decode(""),
                context.getPackageName()));
        textView = findViewById(context.getResources().getIdentifier(StringFogDecoder.decode(""), StringFogDecoder.decode(""),
                context.getPackageName()));

        // Reads the sizes given in the layout; nothing has been measured yet at this point.
        deleteWidth = deleteFloatWindow.getLayoutParams().width;
        deleteHeight = deleteFloatWindow.getLayoutParams().height;
    }

    public TextView getTextView() {
        return textView;
    }

    public LinearLayout getdeleteBgFloatWindow() {
        return deleteBgFloatWindow;
    }

    public RelativeLayout getdeleteFloatWindow() {
        return deleteFloatWindow;
    }
}
