/*
 * Login callbacks: success delivers a UserInfo, alongside failure, cancel and an agree flag.
 */
package com.cyravex.arpggames.sdk.base.listener;

import com.cyravex.arpggames.sdk.base.UserInfo;

public interface LoginListener {
    void onSuccess(UserInfo userInfo);
    void onFailed(String code, String msg);
    void onCancel();
    void onAgree(boolean agree);
}
