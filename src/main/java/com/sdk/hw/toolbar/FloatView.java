/*
 * Draws the floating toolbar icon and turns touches on it into FloatWindowManager actions. A press
 * cancels the pending hide task and swaps the icon by state. Dragging moves the window, shows the
 * delete target and tints its text while the finger is over it. A release either opens the menu on
 * the tapped side of the screen, removes the toolbar when dropped on the delete target, or snaps
 * it to the nearer edge and restarts the one-second hide timer.
 */
package com.sdk.hw.toolbar;

import com.sdk.cn.StringFogDecoder;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sdk.hw.utils.string.ResourceUtil;

/**
 * 浮窗控件管理
 */
public class FloatView extends LinearLayout {
	protected Runnable hideTask;
	private FloatWindowManager floatManager;
	/**
	 * Raw screen coordinates of the previous event; each move passes only the change since then.
	 */
	private float lastX, lastY;
	/**
	 * Press position, compared with the release position to tell a tap from a drag.
	 */
	private float downX, downY;
	private float screenWidth;
	private boolean moved;
	private ImageView iconView;
	private boolean touchEnable;
	
	protected FloatView(Context context, FloatWindowManager floatManager) {
		super(context);
		this.floatManager = floatManager;
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		iconView = new ImageView(context);
		addView(iconView);
	}
	
	// 取消隐藏任务
	private void cancelHide() {
		floatManager.handler.removeCallbacks(hideTask);
	}
	
	public boolean getTouchEnable() {
		return touchEnable;
	}
	
	/**
	 * Cancelling before posting leaves at most one pending run of hideTask on the handler; it
	 * fires one second later unless a new press cancels it.
	 */
	public void resetHideTimer() {
		cancelHide();
		if (floatManager.isMoving()) {
			iconView.setImageResource(ResourceUtil.getDrawableId(getContext(), StringFogDecoder.decode("")));
		} else {
			iconView.setImageResource(ResourceUtil.getDrawableId(getContext(), StringFogDecoder.decode("")));
		}
		floatManager.handler.postDelayed(hideTask, 1000);
	}
	
	public boolean onTouchEvent(MotionEvent event) {
		if (!getTouchEnable())
			return false;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				cancelHide();
				downX = (int)event.getRawX();
				downY = (int)event.getRawY();
				lastX = downX;
				lastY = downY;
				moved = false;
				if (floatManager.isExpanded()) { // 展开
					iconView.setImageResource(ResourceUtil.getDrawableId(getContext(), StringFogDecoder.decode("")));
				} else if (floatManager.isMoving()) { // 移动
					iconView.setImageResource(ResourceUtil.getDrawableId(getContext(), StringFogDecoder.decode("")));
				} else { // 默认图片
					iconView.setImageResource(ResourceUtil.getDrawableId(getContext(), StringFogDecoder.decode("")));
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Moves by the offset since the last event; for example, raw x going from 300 to
				// 312 passes 12.
				floatManager.moveFloatView(this, event.getRawX() - lastX, event.getRawY() - lastY);
				lastX = event.getRawX();
				lastY = event.getRawY();
				if (!floatManager.hasDeleteView()) { // 如果删除图标没展示，则展示
					floatManager.showDeleteView(getContext());
				}
				if (floatManager.isInDeleteArea(lastX, lastY)) {
					floatManager.setDeleteTextColor(Color.BLACK);
				} else {
					floatManager.setDeleteTextColor(Color.GRAY);
				}
				break;
			case MotionEvent.ACTION_UP:
				lastX = event.getRawX();
				lastY = event.getRawY();
				// The threshold is 10 px on either axis. A release 8 px right and 4 px down from
				// the press counts as a tap, while 11 px right counts as a drag.
				if ((Math.abs(lastX - downX) > 10) || (Math.abs(lastY - downY) > 10))
					moved = true;
				// The delete target is removed on every release, whether tap or drag.
				floatManager.removeDeleteView(getContext());
				if (!moved) {
					// 小于一半屏幕展开菜单
					if (lastX < screenWidth / 2)
						floatManager.showContent(1);
					else
						floatManager.showContent(2);
				} else { // 移动
					// A drop on the delete area restarts the menu and shows a toast, instead of
					// snapping to an edge or restarting the hide timer.
					if (floatManager.isInDeleteArea(lastX, lastY)) {
						floatManager.restartMenu(getContext());
						Toast.makeText(getContext(), StringFogDecoder.decode(""), Toast.LENGTH_SHORT).show();
					} else {
						resetHideTimer();
						if (lastX < screenWidth / 2)
							floatManager.moveToLeft();
						else
							floatManager.moveToRight();
					}
				}
				break;
		}
		return super.onTouchEvent(event);
	}
	
	public void setTouchEnable(boolean state) {
		touchEnable = state;
	}
}
