/*
 * Reads device and app identity: channel values from manifest meta-data, the Android ID, the Wi-Fi
 * MAC, the version name, and a terminal id derived from build properties and cached through Cache.
 * It can also set meta-data at run time and request storage permission. getTerminalId checks its
 * static field, then the Cache entry, and only then computes.
 */
package com.sdk.hw.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.sdk.cn.StringFogDecoder;
import com.sdk.hw.utils.string.LogUtil;

import java.util.UUID;

public class DeviceUtil {
	
	/**
	 * Requested together by verifyStoragePermissions, which checks a single permission before
	 * asking.
	 */
	private static String[] PERMISSIONS_STORAGE = {StringFogDecoder.decode(""),
            StringFogDecoder.decode(""), 
            StringFogDecoder.decode("")};
	
	public static final int REQUEST_EXTERNAL_STORAGE = 1;
	
	private static String terminalId;
	
	/**
	 * 获取渠道ID
	 * @param context
	 * @return
	 */
	public static String getChannelID(Context context){
		// Default value, returned when the lookup throws, including when the app has no meta-data
		// bundle and metaData is null.
		String channel_id = StringFogDecoder.decode("");
		try {
			channel_id = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(StringFogDecoder.decode(""));
		}catch (Exception e) {
			e.printStackTrace();
		}
		return channel_id;
	}
	
	/**
	 * 获取通道号
	 * @param context
	 * @return
	 */
	 public static String getAdvChannel(Context context)   		       
	 {   		    
	     try
	     {   		    
	         // Exceptions give ""; a key absent from the bundle still returns null from
	         // Bundle.getString.
	         return  context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(StringFogDecoder.decode(""));   		  
	     } catch(Exception e) {
		     e.printStackTrace();
		     return "";
		 }   		  
	}
	 
	
    /**
	 * 获取AndroidID
	 * @param context
	 * @return
	 */
	public static String getAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), StringFogDecoder.decode(""));
	} 
 
	/**
	 * 获取mac地址及AndroidID
	 * @param context
	 * @return
	 */
	public static String getLocalMacAddress(Context context) { 
	    WifiManager wifi = (WifiManager) context.getSystemService(StringFogDecoder.decode(""));
	    String macAddress = wifi.getConnectionInfo().getMacAddress();
	    
	    String androidId = Settings.Secure.getString(context.getContentResolver(), StringFogDecoder.decode(""));
	    // The result is the MAC, a decoded separator, then the Android ID.
	    macAddress += (StringFogDecoder.decode("")+androidId);
	    return macAddress;
	}
	
	/**
	 * 获取硬件ID
	 * @param context
	 * @return
	 */
	public static String getTerminalId(Context context) {
		String id = "";
		if (TextUtils.isEmpty(terminalId)) {
            // The field is only ever set by this cache read; a freshly computed id goes to the
            // cache, not to the field.
            if (!TextUtils.isEmpty(terminalId = Cache.getInstance(context).get(StringFogDecoder.decode("")))) {
            	return terminalId;
            }
			 String m_szDevIDShort = "";
			 String serial;
			 try{
				 // A decoded prefix followed by 13 digits, each a build string's length mod 10; a
				 // BOARD of length 12 adds "2". A null build field throws and falls into the
				 // catch.
				 m_szDevIDShort = StringFogDecoder.decode("") + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 +Build.DISPLAY.length() % 10 + Build.HOST.length() % 10 + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10 + Build.TYPE.length() % 10 + Build.USER.length() % 10; //13 位
				 // Reads a static Build field by reflection; a missing field or a null value
				 // throws and takes the fallback.
				 serial = Build.class.getField(StringFogDecoder.decode("")).get(null).toString();
				 // The two 32-bit hashes become the UUID's high and low 64-bit halves,
				 // sign-extended.
				 UUID deviceUuid = new UUID(m_szDevIDShort.hashCode(), serial.hashCode());  
				 id = deviceUuid.toString();
			 }catch(Exception e){
				 try {
					 // Fallback serial; the prefix stays empty if building it failed, otherwise it
					 // is kept.
					 serial = StringFogDecoder.decode("");
				} catch (Exception ex) {
					 LogUtil.e(StringFogDecoder.decode("")+ex.getMessage());
					 return id;
				}
			}
			 try {
				 // Runs on the success path too, recomputing the same id, then caches it under a
				 // decoded key.
				 UUID deviceUuid = new UUID(m_szDevIDShort.hashCode(), serial.hashCode());  
				 id = deviceUuid.toString();
				 Cache.getInstance(context).put(StringFogDecoder.decode(""), id);
			 } catch (Exception ex) {
				 LogUtil.e(StringFogDecoder.decode("")+ex.getMessage());
			 }
		} else {
			return terminalId;
		}
		return id;
	}
	
	
	/**
	 * 获取版本号
	 * @param context
	 * @return
	 */
	public static String getVersion(Context context) {
		try{
			// Empty string when the package lookup fails.
			return context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionName;
		} catch(Exception e){
		    e.printStackTrace();
		    return "";
		}
	}
	
	/**
	 * 设置meta-data
	 * @param key
	 * @param value
	 * @param context
	 */
	public static void setMetaData(String key, String value, Context context){
		try{
			// Changes only the ApplicationInfo object this context returns, creating its Bundle
			// when absent; failures are printed, not thrown.
			ApplicationInfo applicationInfo = context.getApplicationInfo();
			if (applicationInfo.metaData == null) {
				applicationInfo.metaData = new Bundle();
			}
			applicationInfo.metaData.putString(key, value);
		} catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Instance method, so callers need a DeviceUtil object. Below API 23 it returns true without
	 * asking.
	 */
	public boolean verifyStoragePermissions(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        	return true;
		}
        int permission = ActivityCompat.checkSelfPermission(activity, StringFogDecoder.decode(""));
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // Asks for all three permissions; the answer arrives later in the activity's
            // permission callback with request code REQUEST_EXTERNAL_STORAGE, so false here means
            // pending, not denied.
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            return false;
        }
        return true;
    }
}
