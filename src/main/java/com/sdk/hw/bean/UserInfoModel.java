/*
 * Wraps the list of stored accounts. The list is held by reference rather than copied, and it is
 * null until setUserInfoBeans runs.
 */
package com.sdk.hw.bean;

import java.util.List;

/**
 * 保存在SharedPreferences中的账号列表，最近登录的在最前
 */
public class UserInfoModel {

    private List<UserInfoBean> userInfoBeans;

    public UserInfoModel() {
    }

    public List<UserInfoBean> getUserInfoBeans() {
        return userInfoBeans;
    }

    public void setUserInfoBeans(List<UserInfoBean> userInfoBeans) {
        this.userInfoBeans = userInfoBeans;
    }
}
