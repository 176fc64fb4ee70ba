package com.cyravex.arpggames.sdk.base.listener;

/**
 * Exit flow callbacks; onExit reports whether the exit came from the SDK.
 */
public interface ExitListener {
    void onExit(boolean isFromSdk);
    void onFailed(String code, String msg);
    void onNeedGameCustomExit();
    void onNeedGameExit();
}
