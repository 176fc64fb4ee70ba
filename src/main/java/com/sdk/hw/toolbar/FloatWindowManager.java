/*
 * Manages the overlay windows shown above a host activity: a draggable float icon, a content panel
 * and a bottom-centred delete area, each added to the WindowManager with its own layout params.
 * Login flags set by callers gate showFloatMenu, which posts a MenuBuildTask to the handler and
 * attaches a shake listener that runs the same path again. The first MenuBuildTask run creates a
 * two-item FloatMenu, and later runs only show it again. show() and release() form a pair: the
 * first hides the menu and pauses shake detection while an SDK page is open or the game is in the
 * background, and the second restores both.
 */
package com.sdk.hw.toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.core.SessionManager;

import com.sdk.cn.StringFogDecoder;
import com.sdk.hw.activity.acount.OptionDialog;
import com.sdk.hw.activity.acount.WebViewActivity;
import com.sdk.hw.bean.PropertiesBean;
import com.sdk.hw.bean.UserInfoBean;
import com.sdk.hw.floatbar.FloatMenu;
import com.sdk.hw.floatbar.FloatMenuView;
import com.sdk.hw.floatbar.MenuItem;
import com.sdk.hw.utils.DeviceUtil;
import com.sdk.hw.utils.string.LogUtil;
import com.sdk.hw.utils.string.ResourceUtil;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 描述：浮窗管理类
 */
public class FloatWindowManager {
	/**
	 * Icon position. moveFloatView, moveToLeft and moveToRight change x and y, and the content
	 * panel params copy them so the panel opens where the icon is.
	 */
	private WindowManager.LayoutParams floatLayoutParams = new WindowManager.LayoutParams();
	/**
	 * Static, so it is built on the first showDeleteView call and reused by every later delete
	 * view, including those of other instances.
	 */
	private static WindowManager.LayoutParams deleteLayoutParams;
	/**
	 * Created lazily by getContentView and null until the content panel is first requested.
	 */
	private WindowManager.LayoutParams contentLayoutParams;

	private Context context;// 上下文对象
	private WindowManager windowManager;
	/**
	 * Static and overwritten by each constructor call; used for right-edge snapping and for
	 * delete-area hit testing.
	 */
	private static int screenWidth;
	private static int screenHeight;
	private FloatWindowDeleteView deleteView;// 悬浮框上的删除框
	private FloatContentView contentView;// 内容框
	private FloatView floatView;// 悬浮窗
	public static String logTag = "com.sdk.hw.toolbar.FloatWindowManager";

	private boolean moving;
	/**
	 * showFloatMenu returns early while this is false, so no menu is built before
	 * setTouchEnabled(true).
	 */
	private boolean touchEnabled;// 已登录，可显示悬浮菜单
	private boolean fastAccount;// 游客账号
	private boolean needBind;// 账号未绑定邮箱或手机
	private boolean showing;// SDK页面显示中，悬浮菜单已收起
	public Handler handler = new Handler();// 更新UI
	private boolean expanded = false;// 是否展开

	/**
	 * Set just before hideRunnable is posted; showContent sets 2 so the icon is hidden, not the
	 * panel.
	 */
	private int displayMode = 0;// 延时隐藏的目标：1隐藏内容框，其他隐藏浮窗
	/**
	 * Reused across builds and refilled in place by each MenuBuildTask run.
	 */
	private ArrayList<MenuItem> menuItems = new ArrayList<>();
	private FloatMenu menu;
	private ShakeDetector shakeDetector;

	/**
	 * 描述：构建菜单项，菜单未创建时创建菜单，否则直接显示
	 */
	private class MenuBuildTask implements Runnable {

		/**
		 * Rebuilds the item list on every run but constructs the FloatMenu only while menu is
		 * null; after that it just calls show().
		 */
		@Override
		public void run() {
			// Cleared first so repeated runs do not pile up duplicates; after this block the list
			// always holds exactly two items.
			menuItems.clear();
			menuItems.add(new MenuItem(context.getString(ResourceUtil.getStringId(context, StringFogDecoder.decode(""))),
					Color.BLACK, 0xFF333333,
					BitmapFactory.decodeResource(context.getResources(),
							ResourceUtil.getDrawableId(context, StringFogDecoder.decode(""))),
					String.valueOf(0)));
			menuItems.add(new MenuItem(context.getString(ResourceUtil.getStringId(context, StringFogDecoder.decode(""))),
					Color.BLACK, 0xFF333333,
					BitmapFactory.decodeResource(context.getResources(),
							ResourceUtil.getDrawableId(context, StringFogDecoder.decode(""))),
					String.valueOf(0)));
			// The context is cast to Activity here and in the click handler, so an instance
			// created with a non-Activity context fails with ClassCastException at this point.
			if (menu == null) {
				menu = new FloatMenu.FloatMenuBuilder()
						.setActivity((Activity) context)
						.setIcon(BitmapFactory.decodeResource(context.getResources(),
								ResourceUtil.getDrawableId(context, StringFogDecoder.decode(""))))
						.setShowIcon(true).setBackgroundColor(0xFFE4E3E1)
						.setMenuBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, StringFogDecoder.decode(""))))
						.setMenuItems(menuItems).setDefaultLocation(0).setDefaultOpen(false)
						.build(new FloatMenuView.OnMenuItemClickListener() {

							@Override
							public void onMenuItemClick(int index, String text) {
								// Index 0 opens the web page and index 1 opens the option dialog;
								// any other index does nothing.
								if (index == 0) {
									// Default locale language and country, joined by a separator
									// string and passed to the page.
									String lang = Locale.getDefault().getLanguage()
											+ StringFogDecoder.decode("")
											+ Locale.getDefault().getCountry();
									String loginType = "1";
									int calGame = 0;
									PropertiesBean properties = SessionManager
											.getInstance().getProperties();
									UserInfoBean userInfo = SessionManager
											.getInstance().getUserManager()
											.getUserBean();
									// calGame becomes 1 only for a user whose account type is 2
									// and whose name contains the given string; otherwise it stays
									// 0.
									if (userInfo != null
											&& userInfo.getAccountType() == 2
											&& userInfo.getUserName().contains(
													StringFogDecoder.decode(""))) {
										calGame = 1;
									}
									// Without session properties or a current user nothing is
									// launched, so the click has no effect.
									if (properties != null && userInfo != null) {
										// Built in fixed order: user id, user name, app id, app
										// key, ad channel, terminal id, calGame, loginType,
										// locale, each preceded by its own string piece.
										String param = StringFogDecoder.decode("") + userInfo.getUserId()
												+ StringFogDecoder.decode("")
												+ userInfo.getUserName()
												+ StringFogDecoder.decode("")
												+ properties.getAppId()
												+ StringFogDecoder.decode("")
												+ properties.getAppKey()
												+ StringFogDecoder.decode("")
												+ properties.getAdvChannel()
												+ StringFogDecoder.decode("")
												+ DeviceUtil
														.getTerminalId(context)
												+ StringFogDecoder.decode("")
												+ calGame
												+ StringFogDecoder.decode("")
												+ loginType
												+ StringFogDecoder.decode("")
												+ lang
												+ StringFogDecoder.decode("");
										Intent intent = new Intent(context,
												WebViewActivity.class);
										// The page URL is the session properties URL plus a fixed
										// suffix.
										intent.putExtra(StringFogDecoder.decode(""),
												SessionManager.getInstance()
														.getProperties()
														.getUrl() + StringFogDecoder.decode(""));
										intent.putExtra(StringFogDecoder.decode(""), param);
										context.startActivity(intent);
									}
								} else if (index == 1) {
									new OptionDialog.Factory().show((Activity) context,
											((Activity) context)
													.getFragmentManager());
								}
							}

							@Override
							public void dismiss() {
							}
						});
			} else {
				// The menu already exists, so it is only shown again; it is not rebuilt with the
				// items refilled above.
				menu.show();
			}
		}
	}

	/**
	 * 描述：刷新菜单的task
	 */
	private class MenuRefreshTask implements Runnable {

		@Override
		public void run() {
			// Guarded because a refresh can be posted before the first MenuBuildTask has created
			// the menu.
			if (menu != null) {
				menu.refresh();// 刷新菜单
			}
		}
	}

	/**
	 * 描述：延时隐藏内容框或浮窗
	 */
	protected Runnable hideRunnable = new Runnable() {
		@Override
		public void run() {
			// Mode 1 hides the content panel and any other value hides the icon; touch is switched
			// off as well, so the invisible view stops taking input.
			if (displayMode == 1) {
				contentView.setVisibility(View.INVISIBLE);
				contentView.setTouchEnable(false);

			} else {
				floatView.setVisibility(View.INVISIBLE);
				floatView.setTouchEnable(false);
			}
			// Also removes any further queued post of this runnable, so two showContent calls
			// inside the 100 ms delay lead to a single hide.
			handler.removeCallbacks(hideRunnable);
		}
	};

	/**
	 * Screen size is read only here, so later size changes are not picked up.
	 */
	public FloatWindowManager(Context context) {

		this.context = context;
		this.windowManager = (WindowManager) context
				.getSystemService(StringFogDecoder.decode(""));
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		screenHeight = context.getResources().getDisplayMetrics().heightPixels;
	}

	public boolean isExpanded() {
		return expanded;
	}

	/**
	 * Snaps the icon to x = 0; does nothing until the icon view exists.
	 */
	public void moveToLeft() {
		if (floatView != null) {
			floatLayoutParams.x = 0;
			windowManager.updateViewLayout(floatView, floatLayoutParams);
		}
	}

	public void moveToRight() {
		if (floatView != null) {
			// Uses the width captured at construction.
			floatLayoutParams.x = screenWidth;
			windowManager.updateViewLayout(floatView, floatLayoutParams);
		}
	}

	/**
	 * Called from the shake listener, and passes through showFloatMenu so the touch and icon
	 * checks still apply.
	 */
	public void resetMenu() {
		// 重置菜单
		showFloatMenu();
	}

	/**
	 * 
	 * 描述: 菜单构造
	 */
	public void postMenuBuild() {
		// Each call posts a new task 100 ms later. Several calls inside that window run the build
		// several times: the first creates the menu and the rest only show it.
		handler.postDelayed(new MenuBuildTask(), 100);
	}

	public void showFloatMenu() {
		if (!isTouchEnabled()) {
			return;
		}
		if (floatView != null) {
			return;
		}
		postMenuBuild();
		if (shakeDetector == null) {
			LogUtil.d(logTag, StringFogDecoder.decode(""));
			shakeDetector = new ShakeDetector(context);
		}
		// The detector is created once, but its listener is replaced on every call. A shake calls
		// resetMenu, which comes back here and posts another build.
		shakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener() {
			@Override
			public void onShake() {
				resetMenu();
			}
		});
	}

	public void postRefreshMenu() {
		// Posted instead of run directly, so the refresh runs on the handler's thread.
		handler.post(new MenuRefreshTask());
	}

	/**
	 * 
	 * 描述: 显示内容框
	 * @param index
	 */
	public void showContent(int index) {
		// The first call creates the panel and adds it. Later calls act only while it is hidden,
		// copying the icon position again; if the panel is already visible, index is ignored.
		if (contentView == null) {
			contentView = getContentView();
			contentView.setTouchEnable(true);
			contentView.refreshLayout(index);
			windowManager.addView(contentView, contentLayoutParams);
		} else if (contentView.getVisibility() != View.VISIBLE) {
			contentLayoutParams.x = floatLayoutParams.x;
			contentLayoutParams.y = floatLayoutParams.y;
			contentView.refreshLayout(index);
			windowManager.updateViewLayout(contentView, contentLayoutParams);
			contentView.setVisibility(View.VISIBLE);// 设置可见
			contentView.setTouchEnable(true);
		}
		if (floatView != null) {
			// Value 2 sends hideRunnable down its icon branch, so the icon disappears 100 ms after
			// the panel opens.
			displayMode = 2;// 隐藏浮窗
			handler.postDelayed(hideRunnable, 100);
		}
	}

	/**
	 * 
	 * 描述: 判断删除框是否不为空
	 * @return
	 */
	public boolean hasDeleteView() {
		return deleteView != null;
	}

	public boolean isTouchEnabled() {
		return touchEnabled;
	}

	public boolean isMoving() {
		return moving;
	}

	public void refreshMenu() {
		postRefreshMenu();
	}

	public void setMoving(boolean moving) {
		this.moving = moving;
	}

	/**
	 * 
	 * @param moveView
	 *            移动到View
	 * @param widthMoveSize
	 *            在x轴偏移的距离
	 * @param heightMoveSize
	 *            y轴偏移的距离
	 */
	public void moveFloatView(View moveView, float widthMoveSize,
			float heightMoveSize) {
		// Only the icon's params are tracked, so calls for any other view are ignored. += on an
		// int field truncates, so x 100 with widthMoveSize 12.7 becomes 112.
		if (moveView == floatView) {
			floatLayoutParams.x += widthMoveSize;
			floatLayoutParams.y += heightMoveSize;
			windowManager.updateViewLayout(moveView, floatLayoutParams);
		}
	}

	/**
	 * 
	 * 描述: 设置删除框文字颜色
	 * @param color
	 */
	public void setDeleteTextColor(int color) {
		if (deleteView != null) {
			deleteView.getTextView().setTextColor(color);
		}
	}

	/**
	 * 
	 * @param context
	 * @Description: 移除浮窗删除区域的View
	 */
	public void removeDeleteView(Context context) {
		if (deleteView != null) {
			// Removes the children, then the window, then clears the field, so the next
			// showDeleteView builds a fresh view.
			deleteView.removeAllViews();
			windowManager.removeView(deleteView);
			deleteView = null;
		}
	}

	public void setTouchEnabled(boolean touchEnabled) {
		this.touchEnabled = touchEnabled;
	}

	public void setFastAccount(boolean fastAccount) {
		this.fastAccount = fastAccount;
	}

	public void setNeedBind(boolean needBind) {
		this.needBind = needBind;
	}

	/**
	 * 
	 * 描述: SDK页面打开或游戏退到后台时收起悬浮菜单
	 */
	public void show() {
		// Pairs with release(). The shake sensor stays unregistered until then, so a shake cannot
		// bring the menu back in the meantime.
		showing = true;
		if (menu != null) {
			menu.dismiss();
		}
		if (shakeDetector != null) {
			shakeDetector.unregisterSensor();// 收起时停止摇一摇检测，release()时恢复
		}
	}

	/**
	 * 
	 * 描述: SDK页面关闭或游戏回到前台时恢复悬浮菜单
	 */
	public void release() {
		showing = false;
		if (shakeDetector != null) {
			// Re-registered before showFloatMenu is called, even when showFloatMenu then returns
			// early because touch is disabled.
			shakeDetector.registerSensor();
		}
		showFloatMenu();
	}

	public boolean isShowing() {
		return showing;
	}

	public void showDeleteView(Context context) {
		// Only one delete view is attached at a time; calling again while one exists does nothing.
		if (deleteView == null) {
			deleteView = new FloatWindowDeleteView(context);
			if (deleteLayoutParams == null) {
				deleteLayoutParams = new WindowManager.LayoutParams();
				// Centred horizontally: a 1080-wide screen and a 200-wide view give x = 440. With
				// LEFT|BOTTOM gravity, y = 0 is the bottom edge.
				deleteLayoutParams.x = (screenWidth - FloatWindowDeleteView.deleteWidth) / 2;
				deleteLayoutParams.y = 0;
				// Window type depends on API level: above 25 uses the overlay type, 24 and 25 use
				// TYPE_APPLICATION, and 23 or lower uses TYPE_TOAST.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
					deleteLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
				} else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
					deleteLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
				} else {
					deleteLayoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
				}
				deleteLayoutParams.format = PixelFormat.RGBA_8888;
				deleteLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL; // 不能获得按键输入焦点
				deleteLayoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
				deleteLayoutParams.width = FloatWindowDeleteView.deleteWidth;
				deleteLayoutParams.height = FloatWindowDeleteView.deleteHeight;
			}

			windowManager.addView(deleteView, deleteLayoutParams);
		}
	}

	/**
	 * 
	 * 描述: 获取浮窗显示内容
	 * @return
	 */
	public FloatContentView getContentView() {
		// The params are built once from the icon's position at that moment; showContent copies
		// the position again on later openings.
		if (contentLayoutParams == null) {
			contentLayoutParams = new WindowManager.LayoutParams();
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
				contentLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
			} else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
				contentLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
			} else {
				contentLayoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
			}
			contentLayoutParams.format = PixelFormat.RGBA_8888;
			contentLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL; // 不能获得按键输入焦点
			contentLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
			contentLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
			contentLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;

			contentLayoutParams.x = floatLayoutParams.x;
			contentLayoutParams.y = floatLayoutParams.y;
		}
		// Creates the view without adding it to the window manager; showContent does the adding.
		if (contentView == null) {
			contentView = new FloatContentView(context);
		}
		return contentView;
	}

	/**
	 * 
	 * 描述: 设置删除框背景
	 * @param resource
	 */
	public void setDeleteBackground(int resource) {
		if (deleteView != null) {
			deleteView.getdeleteBgFloatWindow().setBackgroundResource(resource);
		}
	}

	/**
	 * 
	 * @param x
	 * @param y
	 * @return boolean
	 * @Description: 判断是否位于底部居中的浮窗删除区域
	 */
	public boolean isInDeleteArea(float x, float y) {
		// Matches the delete view's placement. For a 1080x1920 screen and a 200x150 view, a hit
		// needs x strictly between 440 and 640 and y above 1770.
		return x > (screenWidth - FloatWindowDeleteView.deleteWidth) / 2
				&& x < screenWidth / 2 + FloatWindowDeleteView.deleteWidth / 2
				&& y > screenHeight - FloatWindowDeleteView.deleteHeight;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public void restartMenu(Context context) {
		refreshMenu();
	}

}
