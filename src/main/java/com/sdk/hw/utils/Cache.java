/*
 * Process-wide singleton over one private SharedPreferences file, storing string and boolean
 * values by key. The first getInstance call with a non-null context opens the file and one shared
 * Editor, and each put writes through that editor with an asynchronous apply. Empty or null keys
 * are ignored: gets return null or the given default, and puts do nothing.
 */
package com.sdk.hw.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sdk.cn.StringFogDecoder;

public class Cache {
	private static Cache cache;
	private static SharedPreferences.Editor editor;
	private static SharedPreferences preferences;

	private Cache() {
	}

	public static Cache getInstance(Context context) {
		if (cache == null) {
			cache = new Cache();
		}
		// init runs on every call, but only the first non-null context opens the file. Before
		// that, get returns null or the default and put does nothing.
		init(context);
		return cache;
	}

	private static void init(Context context) {
		if(context == null)return;
		if (preferences == null) {
			preferences = context.getSharedPreferences(StringFogDecoder.decode(""),
					Context.MODE_PRIVATE);
		}
		if (editor == null) {
			editor = preferences.edit();
			editor.apply();
		}
	}

	public String get(String key) {
		if (TextUtils.isEmpty(key)) {
			return null;
		}
		if (preferences != null) {
			return preferences.getString(key, null);
		} else {
			return null;
		}
	}

	public void put(String key, String string) {
		if (TextUtils.isEmpty(key)) {
			return;
		}
		if (editor != null) {
			editor.putString(key, string);
			editor.apply();
		}

	}

	/**
	 * isFirst is the value returned for an empty key, an unopened file or an absent key.
	 */
	public boolean get(String key, boolean isFirst) {
		if (TextUtils.isEmpty(key)) {
			return isFirst;
		}
		if (preferences != null) {
			return preferences.getBoolean(key, isFirst);
		} else {
			return isFirst;
		}
	}

	public void put(String key, boolean isFirst) {
		if (TextUtils.isEmpty(key)) {
			return;
		}
		if (editor != null) {
			editor.putBoolean(key, isFirst);
			editor.apply();
		}
	}

}
