package com.cyravex.arpggames.sdk.base.listener;

/**
 * Phone binding result callbacks; success carries an int code, failure a code and message.
 */
public interface BindPhoneListener {
    void onSuccess(int code);
    void onFailed(String code, String msg);
}
