/*
 * Shows an array of strings as a plain list, one text row each, with no selection state. A null
 * array gives an empty list. Rows are recycled through a ViewHolder kept in the view's tag, and
 * each bind sets only the row's text.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdk.cn.StringFogDecoder;
import com.sdk.hw.utils.string.ResourceUtil;

/**
 * 文本列表适配器
 */
public class TextListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private String[] items;

    public TextListAdapter(Context context, String[] items) {
        this.context=context;
        this.items=items;
        inflater = LayoutInflater.from(context);
    }

    public String getItem(int i){
        // Returns null when there are no items; an index past the end throws
        // ArrayIndexOutOfBoundsException.
        return items==null?null:items[i];
    }


    @Override
    public int getCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With no context, or no item at this position, null is returned instead of a view.
        if (context == null) {
            return null;
        }

        if (items == null || items.length == 0 || items.length <= position) {
            return null;
        }

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated against the parent without attaching, so the row keeps its layout params.
            convertView = inflater.inflate(ResourceUtil.getLayoutId(context, StringFogDecoder.decode("")), parent, false);
            holder.textView = convertView.findViewById(ResourceUtil.getId(context, StringFogDecoder
                    .decode("")));
            ImageView icon= convertView.findViewById(ResourceUtil.getId(context, StringFogDecoder
                    .decode("")));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the text changes per bind; everything else in a reused row stays as its layout
        // defines it.
        holder.textView.setText(items[position]);
        return convertView;
    }
    class ViewHolder {
        TextView textView;
    }
}
