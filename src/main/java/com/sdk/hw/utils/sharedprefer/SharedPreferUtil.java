/*
 * Keeps small pieces of state in Android SharedPreferences: single transaction strings under keys
 * the caller supplies, and a list of user records stored as one Gson JSON string. The user-list
 * writers read the stored JSON and drop entries whose user id matches the incoming record. They
 * then put the incoming record at index 0 and write the JSON back, together with the current time
 * in milliseconds. setSharedPrefer creates the list when nothing is stored, while
 * updateSharedPrefer changes nothing in that case. Each method opens its preferences through a
 * name from StringFogDecoder.
 */
package com.sdk.hw.utils.sharedprefer;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.sdk.cn.StringFogDecoder;
import com.sdk.hw.bean.UserInfoBean;
import com.sdk.hw.bean.UserInfoModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 将一些重要信息存入SharedPrefer
 */

public class SharedPreferUtil {
    /**
     * 清空某个TransactionId
     */
    public static void removeTransactionId(Context ctx,String key){
        SharedPreferences sp = ctx.getSharedPreferences(
                StringFogDecoder.decode(""), Context.MODE_PRIVATE);//设置Sp为私有数据
        SharedPreferences.Editor edit = sp.edit();
        edit.remove(key);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after this call already sees the key gone.
        edit.apply();
    }

    public static String getTransactionId(Context ctx,String key){
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(
                StringFogDecoder.decode(""),  Context.MODE_PRIVATE);//设置Sp为私有数据
        // Returns the empty string when the key was never set or has been removed, so callers test
        // for "" rather than null.
        return sharedPreferences.getString(key,"");
    }

    public static void setTransactionId(Context ctx,String key,String value){
        SharedPreferences sp = ctx.getSharedPreferences(
                StringFogDecoder.decode(""), Context.MODE_PRIVATE);//设置Sp为私有数据
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key,value);
        edit.apply();
    }

    /**
     * 设置Sp数据  分两种情况
     *                  1. sp没保存的信息，直接将新的数据放入Sp，且使用Gson转化处理
     *                  2. sp里有保存的信息，
     *                           查找该用户是否在sp内，
     *                                  是  就移除旧数据
     *                           再将新数据添加至第一个
     */
    public static void setSharedPrefer(Context ctx, UserInfoBean info){
        SharedPreferences sp = ctx.getSharedPreferences(StringFogDecoder.decode(""), Context.MODE_PRIVATE);
        // The empty-string default stands for "no list saved yet" and selects the else branch,
        // which builds a new one-element list.
        String sharedString = sp.getString(StringFogDecoder.decode(""),"");
        UserInfoModel uim;
        if(!sharedString.equals("")){
            Gson gson = new Gson();
            uim = gson.fromJson(sharedString,UserInfoModel.class);
            // Entries with the same user id as info are removed so that the insert below does not
            // leave the user in the list twice.
            for(int i =0 ; i< uim.getUserInfoBeans().size();i++){
                if(uim.getUserInfoBeans().get(i).getUserId() == (info.getUserId())){
                    uim.getUserInfoBeans().remove(i);

                }
            }
            // Index 0 keeps the most recently written user first, e.g. a saved [A, B] plus a new B
            // becomes [A] after removal and then [B, A].
            uim.getUserInfoBeans().add(0,info);
        }else{
            List<UserInfoBean> uimList = new ArrayList<>();
            uimList.add(info);
            uim = new UserInfoModel();
            uim.setUserInfoBeans(uimList);
        }

        SharedPreferences.Editor edit = sp.edit();
        // Stores the write time, in milliseconds since the epoch, alongside the serialized list.
        edit.putLong(StringFogDecoder.decode(""),
                new Date().getTime());
        Gson gson =new Gson();
        String finalString = gson.toJson(uim);
        edit.putString(StringFogDecoder.decode(""),finalString);
        edit.apply();
    }

    /**
     * 更新Sp数据（sp内无保存信息时不处理）
     */
    public static void updateSharedPrefer(Context ctx, UserInfoBean info){
        SharedPreferences sp = ctx.getSharedPreferences(StringFogDecoder.decode(""), Context.MODE_PRIVATE);
        String sharedString = sp.getString(StringFogDecoder.decode(""),"");
        UserInfoModel uim;
        // Unlike setSharedPrefer, nothing is written when no list is saved, so the first user has
        // to be stored through setSharedPrefer.
        if(!sharedString.equals("")){
            Gson gson = new Gson();
            uim = gson.fromJson(sharedString,UserInfoModel.class);
            for(int i =0 ; i< uim.getUserInfoBeans().size();i++){
                if(uim.getUserInfoBeans().get(i).getUserId() == (info.getUserId())){
                    uim.getUserInfoBeans().remove(i);

                }
            }
            uim.getUserInfoBeans().add(0,info);

            SharedPreferences.Editor edit = sp.edit();
            edit.putLong(StringFogDecoder.decode(""),
                    new Date().getTime());
            Gson gson2 =new Gson();
            String finalString = gson2.toJson(uim);
            edit.putString(StringFogDecoder.decode(""),finalString);
            edit.apply();
        }
    }


}
