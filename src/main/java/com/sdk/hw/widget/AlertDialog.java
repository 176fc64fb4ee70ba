/*
 * Dialog whose style, layout and views are all looked up by name through ResourceUtil, with the
 * names supplied by StringFogDecoder.decode. The constructor sets the layout, binds the views and
 * click handling, and makes the dialog cancelable. Callers chain builder first to hide all three
 * buttons, then setTitle, setMsg and setPositiveButton or setNegativeButton, each of which shows
 * its own button. Any button tap dismisses the dialog before running the matching listener.
 */
package com.sdk.hw.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sdk.cn.StringFogDecoder;
import com.sdk.hw.utils.string.ResourceUtil;

/**
 * 通用Dialog
 */
public class AlertDialog extends Dialog implements View.OnClickListener {

    private Context ownerContext;
    private LinearLayout contentLayout;
    private LinearLayout titleLayout;
    private HandyTextView titleView;
    private HandyTextView mMessageView;

    private Button negativeButton;
    private Button neutralButton;
    private Button positiveButton;
    private View layoutView;

    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    public AlertDialog(Context owner) {
        // The style id is resolved from the owner context in the super call, since the dialog
        // theme must be known at construction.
        super(owner, ResourceUtil.getStyleId(owner, StringFogDecoder.decode("")));

        // Stored before bindViews, which resolves every id through this context.
        ownerContext = owner;

        // 加载布局
        setContentView(ResourceUtil.getLayoutId(owner, StringFogDecoder.decode("")));

        // 绑定View
        bindViews();

        // Must follow bindViews, which assigns the three buttons that this method registers on.
        bindListeners();

        // 设置默认属性
        setCancelable(true);
        // Taps outside the dialog close it without calling either listener.
        setCanceledOnTouchOutside(true);
    }

    // 事件监听
    private void bindListeners() {
        negativeButton.setOnClickListener(this);
        neutralButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
    }

    // 绑定View
    private void bindViews() {
        contentLayout = findViewById(ResourceUtil.getId(ownerContext, StringFogDecoder.decode("")));

        LinearLayout mPanel = findViewById(ResourceUtil.getId(ownerContext, StringFogDecoder.decode("")));

        // 设置顶头部布局
        titleLayout = findViewById(ResourceUtil.getId(ownerContext, StringFogDecoder.decode("")));

        // 设置标题
        titleView = findViewById(ResourceUtil.getId(ownerContext, StringFogDecoder.decode("")));

        layoutView = findViewById(ResourceUtil.getId(ownerContext, StringFogDecoder.decode("")));

        LinearLayout actionLayout = findViewById(ResourceUtil.getId(ownerContext, StringFogDecoder.decode("")));
        mMessageView = findViewById(ResourceUtil.getId(ownerContext, StringFogDecoder.decode("")));

        LinearLayout messageLayout = findViewById(ResourceUtil.getId(ownerContext, StringFogDecoder
                .decode("")));
        negativeButton = findViewById(ResourceUtil.getId(ownerContext, StringFogDecoder.decode("")));

        neutralButton = findViewById(ResourceUtil.getId(ownerContext, StringFogDecoder.decode("")));

        this.positiveButton = findViewById(ResourceUtil.getId(ownerContext, StringFogDecoder.decode("")));

        // The content and the extra layout start out visible; setLayoutVisibility can hide the
        // latter later.
        contentLayout.setVisibility(View.VISIBLE);
        setLayoutVisibility(View.VISIBLE);
    }

    // 设置标题文字
    @Override
    public void setTitle(CharSequence title) {
        // 判断是否设置标题
        if (title != null) {
            // Any non-null title, even an empty one, shows the title row; null hides the whole
            // row.
            titleLayout.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleLayout.setVisibility(View.GONE);
        }
    }

    // 设置标题文字，可链式调用
    public AlertDialog setTitle(String title) {
        // The cast picks the CharSequence override, so this overload does not call itself.
        setTitle((CharSequence) title);
        return this;
    }

    // 设置提示内容
    public AlertDialog setMsg(String msg) {
        mMessageView.setText(msg);
        return this;
    }

    // 设置确定按钮，点击后关闭对话框并回调
    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        positiveListener = listener;
        positiveButton.setText(text);
        // Showing the button here is what undoes builder's hiding, so builder must come before
        // this call or the button disappears again.
        positiveButton.setVisibility(View.VISIBLE);
        return this;
    }

    // 设置取消按钮，点击后关闭对话框并回调
    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        negativeListener = listener;
        negativeButton.setText(text);
        negativeButton.setVisibility(View.VISIBLE);
        return this;
    }

    // 开始构建：按钮在设置之后才显示
    public AlertDialog builder() {
        // The neutral button is hidden here, and no method in this class shows it again.
        negativeButton.setVisibility(View.GONE);
        neutralButton.setVisibility(View.GONE);
        positiveButton.setVisibility(View.GONE);
        return this;
    }

    // 设置view显示隐藏
    public void setLayoutVisibility(int visibility){
        layoutView.setVisibility(visibility);
    }

    @Override
    public void onClick(View view) {
        // Dismisses first for every button, so the listener runs after the dialog is closed. A tap
        // on the neutral button only dismisses.
        dismiss();
        if (view == positiveButton) {
            positiveListener.onClick(view);
        } else if (view == negativeButton) {
            negativeListener.onClick(view);
        }
    }
}
