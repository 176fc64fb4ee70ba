/*
 * Shows a centred confirmation dialog for exiting, built from the layout resource
 * xsdk_exit_dialog. It calls an ExitDialogListener only when the confirm button is pressed.
 * showDialog keeps one static instance and replaces it when the caller's context changes. onCreate
 * applies the window style first, then inflates the view and wires both buttons through resource
 * ids looked up by name.
 */
package com.cyravex.arpggames.sdk.unity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class ExitDialog extends AlertDialog implements View.OnClickListener {
    /**
     * One shared dialog, made anew for another activity; a repeat call from the same activity while
     * it is showing keeps the earlier listener.
     */
    private static ExitDialog dlg = null;
    private Context mContext;
    private ExitDialogListener exitListener;
    private View view;
    private int btnCancel;
    private int btnConfirm;

    public static void showDialog(Context context, ExitDialogListener exitListener) {
        if(dlg==null || dlg.mContext!=context)
            dlg=new ExitDialog(context);
        if(!dlg.isShowing()) {
            dlg.setExitListener(exitListener);
            dlg.show();
        }
    }

    protected ExitDialog(Context context) {
        super(context);
        this.mContext=context;
    }

    public void setExitListener(ExitDialogListener exitListener) {
        this.exitListener=exitListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle();
        initView();
    }

    private void initView() {
        int layoutId = mContext.getResources().getIdentifier("xsdk_exit_dialog", "layout", mContext.getPackageName());
        // Button ids are resolved by name at runtime and kept in fields so that onClick can
        // compare the clicked view's id against them.
        btnCancel = mContext.getResources().getIdentifier("fygame_btn_cancel", "id", mContext.getPackageName());
        btnConfirm = mContext.getResources().getIdentifier("fygame_btn_confirm", "id", mContext.getPackageName());
        view = View.inflate(mContext, layoutId, null);
        setContentView(view);

        findViewById(btnCancel).setOnClickListener(this);
        findViewById(btnConfirm).setOnClickListener(this);
    }

    private void setStyle() {
        // Touches outside the dialog do not close it, so the buttons are the intended way to leave
        // it.
        this.setCanceledOnTouchOutside(false);

        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getWindow().getAttributes();

        params.gravity = Gravity.CENTER;
        // The width is half the display width in pixels; for example, a 1080-pixel-wide screen
        // gives 540. The params object is the one returned by getAttributes and is changed in
        // place.
        params.width = dm.widthPixels / 2;
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        // Only confirm notifies the listener. Both buttons then dismiss the dialog, so cancel
        // simply closes it.
        if(id==btnConfirm) {
            exitListener.onExit();
        }
        dismiss();
    }
}
