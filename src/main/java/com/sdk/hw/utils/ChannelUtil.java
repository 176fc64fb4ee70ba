package com.sdk.hw.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 读取渠道号
 */
public class ChannelUtil {

    /**
     * 获取AndroidManifest中application下名为key的meta-data，读取失败返回""
     */
    public static String getChannel(Context context, String key) {
        // Looks up the key in the application's manifest meta-data. A missing key gives "". Any
        // failure, including an app with no meta-data at all, is caught and also gives "", so
        // callers cannot tell these cases apart.
        try {
            Object channel = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.get(key);
            return channel == null ? "" : channel.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
