/*
 * Builds the expanded menu panel of the floating toolbar. refreshLayout picks one of two layouts
 * by side and chooses its background from the toolbar's expanded or moving state. It then fills a
 * grid with cards from getCardData through CardAdapter and attaches the result. The first card
 * depends on the expanded state and on whether the user has neither an email nor a phone number;
 * the second is fixed. Touches are ignored until setTouchEnable(true), and a released touch asks
 * the toolbar to rebuild its menu.
 */
package com.sdk.hw.toolbar;

import app.core.SessionManager;
import com.sdk.cn.StringFogDecoder;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.sdk.hw.bean.ToolBarBean;
import com.sdk.hw.utils.CommonUtil;
import com.sdk.hw.utils.string.ResourceUtil;
import com.sdk.hw.widget.CustomGridView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 展开后的菜单内容
 */
public class FloatContentView extends LinearLayout {
	/**
	 * Read from SessionManager when the view is constructed, so the toolbar must already exist
	 * then; every state check below goes through it.
	 */
	private FloatWindowManager toolBarManager = SessionManager.getInstance().getToolbar();
	private float screenWidth;
	private LayoutInflater inflater;
	private View contentView;
	private boolean touchEnable;
	
	public FloatContentView(Context context) {
		this(context, null);
	}
	
	public FloatContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * A side of 1 selects the first layout, and any other value selects the second. Removing all
	 * views first keeps a single content view attached across repeated calls.
	 */
	public void refreshLayout(int side) {
		this.removeAllViews();
		if (side == 1) {
			contentView = inflater.inflate(ResourceUtil.getLayoutId(getContext(), StringFogDecoder.decode("")), null);
			String bg = StringFogDecoder.decode("");
			// Expanded takes precedence over moving; when neither holds, the default background
			// name stays.
			if (toolBarManager.isExpanded())
				bg = StringFogDecoder.decode("");
			else if (toolBarManager.isMoving())
				bg = StringFogDecoder.decode("");
			contentView.setBackgroundResource(ResourceUtil.getDrawableId(getContext(), bg));
		} else {
			contentView = inflater.inflate(ResourceUtil.getLayoutId(getContext(), StringFogDecoder.decode("")), null);
			String bg = StringFogDecoder.decode("");
			if (toolBarManager.isExpanded())
				bg = StringFogDecoder.decode("");
			else if (toolBarManager.isMoving())
				bg = StringFogDecoder.decode("");
			contentView.setBackgroundResource(ResourceUtil.getDrawableId(getContext(), bg));
		}
		// setupGrid must run after contentView is inflated, because it finds the grid inside that
		// view.
		setupGrid();
		addView(contentView);
	}
	
	private void setupGrid() {
		List<ToolBarBean> beans = new ArrayList<ToolBarBean>();
		beans.addAll(getCardData());
		GridView cardGrid = (CustomGridView)contentView.findViewById(ResourceUtil.getId(getContext(), StringFogDecoder.decode("")));
		// One column per card, so all cards sit in a single row.
		cardGrid.setNumColumns(beans.size());
		// Each card gets 9% of the screen width. For example, on a screen 1080 px wide with two
		// cards, the grid is (int)(0.09 * 1080 * 2) = 194 px wide and fills the parent's height.
		cardGrid.setLayoutParams(new LinearLayout.LayoutParams((int)(0.09 * screenWidth * beans.size()), LinearLayout.LayoutParams.FILL_PARENT));
		cardGrid.setPadding(0, 0, 0, 0);
		// The cast requires the view's context to be an Activity; any other context throws
		// ClassCastException here.
		CardAdapter cardAdapter = new CardAdapter((Activity)getContext(), beans, getContext());
		cardGrid.setAdapter(cardAdapter);
	}
	
	private Collection<? extends ToolBarBean> getCardData() {
		List<ToolBarBean> beans = new ArrayList<ToolBarBean>();
		if (toolBarManager.isExpanded()) {
			beans.add(new ToolBarBean(CommonUtil.getSDPath() + StringFogDecoder.decode(""), this.getContext().getString(ResourceUtil.getStringId(this.getContext(), StringFogDecoder.decode(""))), 0));
		} else {
			// This branch needs both email and phone number to equal the empty string; getEmail
			// and getPhoneNumber must not return null, or this line throws.
			if ((SessionManager.getInstance().getUserManager().getUserBean().getEmail().equals(""))&&(SessionManager.getInstance().getUserManager().getUserBean().getPhoneNumber().equals("")))
				beans.add(new ToolBarBean(CommonUtil.getSDPath() + StringFogDecoder.decode(""), this.getContext().getString(ResourceUtil.getStringId(this.getContext(), StringFogDecoder.decode(""))), 0));
			else
				beans.add(new ToolBarBean(CommonUtil.getSDPath() + StringFogDecoder.decode(""), this.getContext().getString(ResourceUtil.getStringId(this.getContext(), StringFogDecoder.decode(""))), 0));
		}
		// The card built with 1 as its last argument is added in every case, so the list always
		// holds exactly two cards.
		beans.add(new ToolBarBean(CommonUtil.getSDPath() + StringFogDecoder.decode(""), this.getContext().getString(ResourceUtil.getStringId(this.getContext(), StringFogDecoder.decode(""))), 1));
		return beans;
	}
	
	public boolean getTouchEnable() {
		return touchEnable;
	}
	
	/**
	 * Returning false while disabled leaves the touch unconsumed. On ACTION_UP, the menu rebuild
	 * is posted before the default handling runs.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if (!getTouchEnable())
			return false;
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP) {
			toolBarManager.postMenuBuild();
		}
		return super.onTouchEvent(event);
	}
	
	public void setTouchEnable(boolean state) {
		touchEnable = state;
	}
}
