/*
 * Lists strings and marks one as selected by giving it a different background drawable from the
 * rest. selectedIndex starts at 0, so the first item looks selected until setSelectedIndex is
 * called. setSelectedIndex also refreshes the list. A null array gives an empty list.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.sdk.cn.StringFogDecoder;
import com.sdk.hw.utils.string.ResourceUtil;

public class SingleChoiceAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private int selectedIndex;
    private String[] items;

    public SingleChoiceAdapter(Context context, String[] items) {
        selectedIndex = 0;
        this.context=context;
        this.items=items;
        inflater = LayoutInflater.from(context);
    }

    public String getItem(int i){
        // Returns null when there are no items; an index past the end throws
        // ArrayIndexOutOfBoundsException.
        return items==null?null:items[i];
    }

    /**
     * No range check: an index outside 0 to count-1, such as -1, leaves no row highlighted.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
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
    public View getView(final int position, View view, ViewGroup viewgroup) {
        if (context == null) {
            return null;
        }
        // With no context or no item at this position, null is returned instead of a row.
        if (items == null || items.length == 0 || items.length <= position) {
            return null;
        }
        ViewHolder holder;
        View v;
        if (view == null) {
            holder = new ViewHolder();
            // Inflated against the parent without attaching, so the row keeps its layout params.
            v = inflater.inflate(ResourceUtil.getLayoutId(context, StringFogDecoder.decode("")), viewgroup, false);
            holder.textView = (CheckedTextView) v
                    .findViewById(ResourceUtil.getId(context, StringFogDecoder.decode("")));
            v.setTag(holder);
        } else {
            v = view;
            holder = (ViewHolder) view.getTag();
        }
        holder.textView.setText(items[position]);
        // Both branches set a background, so a recycled row never keeps the highlight from its
        // previous position.
        if (selectedIndex == position) {
            holder.textView.setBackgroundResource(ResourceUtil.getDrawableId(context, StringFogDecoder.decode("")));
        } else {
            holder.textView.setBackgroundResource(ResourceUtil.getDrawableId(context, StringFogDecoder.decode("")));
        }

        return v;
    }

    class ViewHolder {
        CheckedTextView textView;
    }
}
