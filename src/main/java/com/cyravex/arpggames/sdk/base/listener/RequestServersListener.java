/*
 * Server list request callbacks; success passes the whole list as one string.
 */
package com.cyravex.arpggames.sdk.base.listener;

public interface RequestServersListener {
    void onSuccess(String serverListStr);
    void onFailed(String code, String msg);
}
