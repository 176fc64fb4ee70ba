/*
 * Builds a floating menu over an activity. FloatMenuBuilder collects the icon, colors, items and
 * side, and build creates the FloatMenu, which wraps a FloatMenuView and shows it at once. show
 * adds the view to the activity's content only when the view has no parent, so repeated calls just
 * rebuild the rows. dismiss removes the view and then tells the listener. The builder's item list
 * is shared by reference with the view, so changing that list and calling refresh updates the
 * menu.
 */
package com.sdk.hw.floatbar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：悬浮菜单，显示在Activity窗口之上，点击图标展开菜单项
 */
public class FloatMenu {
	private Activity activity;
	private FloatMenuView menuView;
	private FloatMenuView.OnMenuItemClickListener listener;
	private int location;

	private FloatMenu(FloatMenuBuilder builder, FloatMenuView.OnMenuItemClickListener listener) {
		this.activity = builder.activity;
		this.location = builder.defaultLocation;
		this.listener = listener;
		this.menuView = new FloatMenuView(builder.activity, builder, listener);
	}

	/**
	 * 描述：显示悬浮菜单（未添加到窗口时添加），并重绘菜单项
	 */
	public void show() {
		if (menuView.getParent() == null) {
			// defaultLocation 0 pins the view to the left edge; any other value, such as 1 or -1,
			// pins it to the right. In both cases it is centered vertically.
			int side = location == 0 ? Gravity.LEFT : Gravity.RIGHT;
			activity.addContentView(menuView, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
					side | Gravity.CENTER_VERTICAL));
		}
		refresh();
	}

	/**
	 * 描述：按当前菜单项重绘菜单
	 */
	public void refresh() {
		menuView.refresh();
	}

	/**
	 * 描述：从窗口移除悬浮菜单
	 */
	public void dismiss() {
		ViewGroup parent = (ViewGroup) menuView.getParent();
		if (parent != null) {
			parent.removeView(menuView);
			// The listener hears dismiss only when the view was actually attached, so a second
			// dismiss call does nothing.
			listener.dismiss();
		}
	}

	public static class FloatMenuBuilder {
		Activity activity;
		Bitmap icon;// 悬浮图标
		boolean showIcon;// 菜单项是否显示图标
		int backgroundColor;// 悬浮条背景色
		Drawable menuBackground;// 菜单项区域背景
		List<MenuItem> menuItems = new ArrayList<>();
		int defaultLocation;// 0 靠左，其他靠右
		boolean defaultOpen;// 首次显示时是否展开

		public FloatMenuBuilder setActivity(Activity activity) {
			this.activity = activity;
			return this;
		}

		public FloatMenuBuilder setIcon(Bitmap icon) {
			this.icon = icon;
			return this;
		}

		public FloatMenuBuilder setShowIcon(boolean showIcon) {
			this.showIcon = showIcon;
			return this;
		}

		public FloatMenuBuilder setBackgroundColor(int backgroundColor) {
			this.backgroundColor = backgroundColor;
			return this;
		}

		public FloatMenuBuilder setMenuBackground(Drawable menuBackground) {
			this.menuBackground = menuBackground;
			return this;
		}

		public FloatMenuBuilder setMenuItems(List<MenuItem> menuItems) {
			this.menuItems = menuItems;
			return this;
		}

		public FloatMenuBuilder setDefaultLocation(int defaultLocation) {
			this.defaultLocation = defaultLocation;
			return this;
		}

		public FloatMenuBuilder setDefaultOpen(boolean defaultOpen) {
			this.defaultOpen = defaultOpen;
			return this;
		}

		/**
		 * 描述：创建并显示悬浮菜单
		 */
		public FloatMenu build(FloatMenuView.OnMenuItemClickListener listener) {
			FloatMenu menu = new FloatMenu(this, listener);
			// The menu is shown right away. The builder needs an activity set first, since both
			// the view and addContentView use it.
			menu.show();
			return menu;
		}
	}
}
