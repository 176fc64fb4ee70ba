/*
 * Shows the saved user accounts as rows, each with the user name and a button, and reports taps to
 * one listener. A tap on the name reports POPWINDOW_ITEM_SELECT and a tap on the button reports
 * POPWINDOW_ITEM_DELETE, each with the row position. setActionListener has to be called before any
 * row is tapped, because the click handlers call the listener without a null check.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sdk.cn.StringFogDecoder;
import com.sdk.hw.bean.UserInfoBean;
import com.sdk.hw.utils.ConstantUtil;
import com.sdk.hw.utils.string.ResourceUtil;

import java.util.List;

/**
 * 账号适配器
 */
public class AccountAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * The list is held by reference, so changes to it appear only after notifyDataSetChanged.
     */
    private List<UserInfoBean> users;
    private AccountSelectListener actionListener;

    public AccountAdapter(Context context, List<UserInfoBean> users) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.users = users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // The row is inflated with no parent, so the layout params of the row's root are not
            // applied.
            convertView = inflater.inflate(ResourceUtil.getLayoutId(context, StringFogDecoder.decode("")), null);
            holder.moreButton = convertView.findViewById(ResourceUtil.getId(context, StringFogDecoder
                    .decode("")));
            holder.nameView = convertView.findViewById(ResourceUtil.getId(context, StringFogDecoder
                    .decode("")));
            // The holder is kept in the view's tag, so recycled rows skip the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.nameView.setText(users.get(position).getUserName());

        // Listeners are set again on every bind, so a recycled row reports its current position
        // rather than the one it was first built for.
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onAccountAction(position, ConstantUtil.POPWINDOW_ITEM_SELECT);
            }
        });

        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onAccountAction(position, ConstantUtil.POPWINDOW_ITEM_DELETE);
            }
        });

        return convertView;
    }

    class ViewHolder {
        private TextView nameView;
        private ImageButton moreButton;
    }

    // 账号选中监听
    public interface AccountSelectListener {

        /**
         * 发生了事件
         *
         * @param position 对应列表 第几项
         * @param action   事件标示，0 为点击账号名，1 为点击按钮
         */
        void onAccountAction(int position, int action);
    }

    public void setActionListener(AccountSelectListener actionListener) {
        this.actionListener = actionListener;
    }
}
