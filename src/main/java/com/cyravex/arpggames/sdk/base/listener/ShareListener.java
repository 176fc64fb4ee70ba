/*
 * Share result callbacks: success, or failure with a code and message.
 */
package com.cyravex.arpggames.sdk.base.listener;

public interface ShareListener {
    void onSuccess();
    void onFailed(String code, String msg);
}
