/*
 * Lazily created singleton that copies plain text to the system clipboard through the Activity
 * given to init; copyText returns -1 until init has stored an Activity, and 0 after copying.
 */
package com.cyravex.arpggames.utils.system;

import android.app.Activity;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;

public class Clipboard {
    private static Clipboard instance = null;

    public static Clipboard getInstance() {
        if(instance == null) {
            instance = new Clipboard();
        }
        return instance;
    }

    private Clipboard(){}

    private Activity activity = null;

    public int init(Activity activity) {
        this.activity = activity;
        return 0;
    }

    public int copyText(String text) {
        if (activity == null)
            return -1;

        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Service.CLIPBOARD_SERVICE);

        // The clip label is always the fixed string "data"; only the text argument is what other
        // apps paste.
        ClipData clipData = ClipData.newPlainText("data", text);

        clipboardManager.setPrimaryClip(clipData);
        return 0;
    }
}
