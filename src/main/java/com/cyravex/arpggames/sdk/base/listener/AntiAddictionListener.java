package com.cyravex.arpggames.sdk.base.listener;

/**
 * Anti-addiction result callbacks; success reports a type and the remaining minutes.
 */
public interface AntiAddictionListener {
    void onSuccess(int type, int remainingMinutes);
    void onFailed(String code, String msg);
}
