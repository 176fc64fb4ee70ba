package com.cyravex.arpggames.sdk.base.listener;

/**
 * Phone binding result callbacks; success carries an int status, failure a code and message.
 */
public interface BindPhoneListener {
    void onSuccess(int status);
    void onFailed(String code, String msg);
}
