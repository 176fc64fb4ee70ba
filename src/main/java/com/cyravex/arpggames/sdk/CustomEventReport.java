/*
 * Sends named analytics events to AppsFlyer through a shared application context, which setContext
 * must store first. report turns an event type into one parameter whose key and value are both the
 * event name, and trackEvent logs a readable dump before forwarding.
 */
package com.cyravex.arpggames.sdk;

import android.content.Context;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class CustomEventReport {
	private static final String TAG = "XSDK";

	private static Context context;
	public static void setContext(Context context) {
		CustomEventReport.context = context;
	}
	public static void report(CustomEventReportType type) {
		Map<String, Object> params = new HashMap<>();
		params.put(type.getName(), type.getName());
		trackEvent(type.getName(), params);
		
	}

	public static void trackEvent(String eventName, Map<String, Object> params) {
		// The text is only for the log: for example {start_app: start_app} becomes {'start_app':
		// 'start_app', } with a trailing comma.
		String paramsJson = "{";
		if (params != null) {
			for (Object key : params.keySet()) {
				paramsJson += "'" + key + "': " + "'" + params.get(key) + "', ";
			}
		}
		paramsJson += "}";
		Log.d(TAG, "trackEvent eventName:" + eventName + ", params:" + paramsJson);
		AppsFlyerLib.getInstance().trackEvent(context, eventName, params);
	}
}
