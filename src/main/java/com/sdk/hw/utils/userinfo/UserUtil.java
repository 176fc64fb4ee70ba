/*
 * Builds a UserInfoBean from a JSON object. Gson maps the JSON to UserMsgBean, whose data fields
 * and token are copied over. The app key comes from SessionManager properties, the password comes
 * from the caller, and the client date is the current time.
 */
package com.sdk.hw.utils.userinfo;

import app.core.SessionManager;

import android.content.Context;

import com.google.gson.Gson;
import com.sdk.cn.StringFogDecoder;
import com.sdk.hw.bean.UserInfoBean;
import com.sdk.hw.bean.UserMsgBean;
import com.sdk.hw.utils.DateUtil;

import java.util.Date;

import org.json.JSONObject;

/**
 * 封装用户信息的方法。
 */
public class UserUtil {

    //封装用户信息
    public static UserInfoBean setUserInfo(Context context, JSONObject jsonObject,String password){
        Gson gson = new Gson();
        String fomat = StringFogDecoder.decode("");
        // The current time, formatted with a decoded pattern.
        String date = DateUtil.getTimeStringFormat(new Date(), fomat);
        UserMsgBean userMsgBean = gson.fromJson(jsonObject.toString(), UserMsgBean.class);
        UserInfoBean user = new UserInfoBean();


        user.setAppKey(SessionManager.getInstance().getProperties().getAppKey());

        user.setUserId(userMsgBean.getData().getUserId());
        user.setUserName(userMsgBean.getData().getUserName());
        // Stored as passed in, not taken from the response.
        user.setUserPassword(password);
        user.setUserType(userMsgBean.getData().getUserType());
        user.setAccountType(userMsgBean.getData().getAccountType());
        user.setEmail(userMsgBean.getData().getEmail());
        user.setPhoneNumber(userMsgBean.getData().getPhoneNumber());
        user.setToken(userMsgBean.getToken());
        // The nickname is always empty here, whatever the response holds.
        user.setNickName("");
        user.setClientDate(date);
        return user;
    }

}
