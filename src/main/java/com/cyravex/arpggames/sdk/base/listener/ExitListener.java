package com.cyravex.arpggames.sdk.base.listener;

/**
 * Exit flow callbacks; onExit reports whether a custom exit page exists.
 */
public interface ExitListener {
    void onExit(boolean hasCustomExitPage);
    void onFailed(String code, String msg);
    void onNeedGameCustomExit();
    void onNeedGameExit();
}
