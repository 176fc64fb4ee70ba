package com.cyravex.arpggames.sdk.unity;

/**
 * Called once the user confirms exit in ExitDialog.
 */
public interface ExitDialogListener {
    void onExit();
}
