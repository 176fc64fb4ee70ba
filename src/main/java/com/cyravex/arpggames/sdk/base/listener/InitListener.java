/*
 * Callbacks reporting whether initialization succeeded or failed with a code and message.
 */
package com.cyravex.arpggames.sdk.base.listener;

public interface InitListener {
    void onSuccess();
    void onFailed(String code, String msg);
}
