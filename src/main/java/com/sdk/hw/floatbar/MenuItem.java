/*
 * Holder of one menu row's title, colors, icon and badge. All values are fixed in the constructor
 * and read back by FloatMenuView.refresh.
 */
package com.sdk.hw.floatbar;

import android.graphics.Bitmap;

/**
 * 悬浮菜单项
 */
public class MenuItem {
	private String title;// 标题
	private int textColor;// 标题颜色
	private int secondColor;// 角标文字颜色
	private Bitmap icon;// 图标
	/**
	 * Compared with "0" by string equality, so "00" or " 0" is still shown.
	 */
	private String badge;// 角标，"0"时不显示

	public MenuItem(String title, int textColor, int secondColor, Bitmap icon, String badge) {
		this.title = title;
		this.textColor = textColor;
		this.secondColor = secondColor;
		this.icon = icon;
		this.badge = badge;
	}

	public String getTitle() {
		return title;
	}

	public int getTextColor() {
		return textColor;
	}

	public int getSecondColor() {
		return secondColor;
	}

	public Bitmap getIcon() {
		return icon;
	}

	public String getBadge() {
		return badge;
	}
}
