package com.cyravex.arpggames.sdk.base.listener;

/**
 * Anti-addiction result callbacks; success reports the user's status and age.
 */
public interface AntiAddictionListener {
    void onSuccess(int userStatus, int userAge);
    void onFailed(String code, String msg);
}
