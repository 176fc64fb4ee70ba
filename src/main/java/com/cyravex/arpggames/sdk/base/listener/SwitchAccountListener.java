/*
 * Account switch callbacks that redeclare LoginListener's success, failure and cancel methods and
 * inherit onAgree.
 */
package com.cyravex.arpggames.sdk.base.listener;

import com.cyravex.arpggames.sdk.base.UserInfo;

public interface SwitchAccountListener extends LoginListener {
    public void onSuccess(UserInfo userInfo);

    public void onFailed(String code, String msg);

    public void onCancel();

}
