/*
 * Horizontal strip holding a 48dp icon and a vertical list of item rows. Tapping the icon toggles
 * the list; tapping a row hides the list and reports the row's index and title to the listener.
 * The constructor lays out the fixed parts, while refresh, which FloatMenu calls on show, rebuilds
 * every row from the current items.
 */
package com.sdk.hw.floatbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 描述：悬浮菜单的视图，悬浮图标加可展开的菜单项列表
 */
public class FloatMenuView extends LinearLayout {
	private List<MenuItem> menuItems;
	private boolean showIcon;
	private OnMenuItemClickListener listener;
	/**
	 * Created in the constructor before any click can happen, so the icon's click handler can rely
	 * on it being set.
	 */
	private LinearLayout itemLayout;// 菜单项区域

	FloatMenuView(Context context, FloatMenu.FloatMenuBuilder builder, OnMenuItemClickListener listener) {
		super(context);
		this.menuItems = builder.menuItems;
		this.showIcon = builder.showIcon;
		this.listener = listener;

		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(builder.backgroundColor);

		ImageView iconView = new ImageView(context);
		iconView.setImageBitmap(builder.icon);
		iconView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 点击图标展开或收起菜单
				itemLayout.setVisibility(itemLayout.getVisibility() == VISIBLE ? GONE : VISIBLE);
			}
		});

		itemLayout = new LinearLayout(context);
		itemLayout.setOrientation(VERTICAL);
		itemLayout.setBackground(builder.menuBackground);
		itemLayout.setVisibility(builder.defaultOpen ? VISIBLE : GONE);

		LayoutParams iconParams = new LayoutParams(dp(48), dp(48));
		// The order mirrors the side. For location 0 the icon is added first and sits at the left
		// edge; otherwise the list comes first and the icon ends up at the right edge.
		if (builder.defaultLocation == 0) {
			addView(iconView, iconParams);
			addView(itemLayout);
		} else {
			addView(itemLayout);
			addView(iconView, iconParams);
		}
	}

	private int dp(int value) {
		// Converts dp to pixels and truncates. At density 2.75, dp(48) gives 132 and dp(8) gives
		// 22.
		return (int) (value * getResources().getDisplayMetrics().density);
	}

	/**
	 * 描述：按菜单项列表重新生成菜单
	 */
	void refresh() {
		// Clearing first keeps rows from piling up when refresh runs more than once.
		itemLayout.removeAllViews();
		for (int i = 0; i < menuItems.size(); i++) {
			// Copied into finals so each row's click handler keeps its own index and item.
			final int index = i;
			final MenuItem item = menuItems.get(i);

			LinearLayout row = new LinearLayout(getContext());
			row.setOrientation(HORIZONTAL);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(dp(8), dp(8), dp(8), dp(8));

			if (showIcon) {
				ImageView iconView = new ImageView(getContext());
				iconView.setImageBitmap(item.getIcon());
				row.addView(iconView, new LayoutParams(dp(24), dp(24)));
			}

			TextView titleView = new TextView(getContext());
			titleView.setText(item.getTitle());
			titleView.setTextColor(item.getTextColor());
			titleView.setPadding(dp(8), 0, dp(8), 0);
			row.addView(titleView);

			TextView badgeView = new TextView(getContext());
			badgeView.setText(item.getBadge());
			badgeView.setTextColor(item.getSecondColor());
			// The badge is hidden only for the exact text "0". A null or empty badge stays visible
			// with nothing shown.
			badgeView.setVisibility("0".equals(item.getBadge()) ? GONE : VISIBLE);
			row.addView(badgeView);

			row.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The list collapses before the listener runs, so the menu is already closed
					// when the callback acts.
					itemLayout.setVisibility(GONE);
					listener.onMenuItemClick(index, item.getTitle());
				}
			});
			itemLayout.addView(row);
		}
	}

	/**
	 * 菜单项点击监听
	 */
	public interface OnMenuItemClickListener {
		/**
		 * @param index 菜单项序号
		 * @param text  菜单项标题
		 */
		void onMenuItemClick(int index, String text);

		/**
		 * 悬浮菜单已移除
		 */
		void dismiss();
	}
}
