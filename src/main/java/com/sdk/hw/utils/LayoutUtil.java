/*
 * Wires shared activity chrome found by resource names: close and back buttons, title text and a
 * hidden back container, plus full-screen window setup and layout loading. Each view helper calls
 * findViewById, so setConcentView must run first.
 */
package com.sdk.hw.utils;

import app.core.SessionManager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sdk.cn.StringFogDecoder;
import com.sdk.hw.utils.string.ResourceUtil;

public class LayoutUtil {
	
	public static void closeActivity(final Activity act) {
		act.findViewById(ResourceUtil.getId(act, StringFogDecoder.decode(""))).setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				act.finish();
				// After finishing, the toolbar held by SessionManager is released, but only if it
				// is showing.
				if(SessionManager.getInstance().getToolbar().isShowing()) {
					SessionManager.getInstance().releaseToolbar();
				}
				
			}
		});
	}
	
	public static void setTitle(Activity act, String title) {
		((TextView)act.findViewById(ResourceUtil.getId(act, StringFogDecoder.decode("")))).setText(title);
	}
	
	public static void setFullScreen(final Activity act) {
		// requestWindowFeature must come before setContentView, so call this before
		// setConcentView.
		act.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		act.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		act.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}
	
	/**
	 * 
	 * @param act
	 * @param layoutId 当前activity的layout文件名
	 * @param title 标题
	 */
	public static void setConcentView(final Activity act, String layoutId, String title){
		// The layout is given by resource name and resolved to an id through ResourceUtil.
		act.setContentView(ResourceUtil.getLayoutId(act, layoutId));
	}
	
	public static void backLastActivty(final Activity instance,final Class<?> lastActivity) {
		instance.findViewById(ResourceUtil.getId(instance, StringFogDecoder.decode(""))).setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// A null target makes the button do nothing, leaving the current activity open.
				if(null!=lastActivity){					
					instance.startActivity(new Intent(instance, lastActivity));
					instance.finish();
				}
			}
		});
	}
	
	/**
	 * The found view must be a FrameLayout or the cast throws; GONE also frees its layout space.
	 */
	public static void hideBackButtn(final Activity instance) {
		((FrameLayout)instance.findViewById(ResourceUtil.getId(instance, StringFogDecoder.decode("")))).setVisibility(View.GONE);
	}
}
