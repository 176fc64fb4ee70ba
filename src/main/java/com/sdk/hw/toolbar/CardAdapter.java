/*
 * Supplies grid cells for the floating menu, one per ToolBarBean, each showing the bean's name and
 * an icon. The icon comes from the bean's local file first, then from AsyncImageLoader with its
 * HTTP URL. For the first two positions, a bundled drawable is the fallback when neither source
 * yields a bitmap. Layouts, view ids and drawables are looked up by name through ResourceUtil, and
 * recycled cells are bound through ViewHolder tags.
 */
package com.sdk.hw.toolbar;

import com.sdk.cn.StringFogDecoder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdk.hw.bean.ToolBarBean;
import com.sdk.hw.utils.image.AsyncImageLoader;
import com.sdk.hw.utils.image.ImageCacheManager;
import com.sdk.hw.utils.string.ResourceUtil;

import java.util.List;

/**
 * 卡片显示效果
 */
public class CardAdapter extends BaseAdapter {
    /**
     * The list is kept by reference; getCount and getView index into it, so valid positions run
     * from 0 to beans.size() - 1.
     */
    private List<ToolBarBean> beans;
    private LayoutInflater inflater;
    private Context context;
    private Activity activity;
    private AsyncImageLoader imageLoader;
    /**
     * Shared by all getView calls; it only holds the bitmap of the cell being bound at the moment.
     */
    private Bitmap bitmap;

    public CardAdapter(Activity activity, List<ToolBarBean> beans, Context context) {
        this.activity = activity;
        this.beans = beans;
        this.context = context;
        inflater = (LayoutInflater)this.activity.getSystemService(StringFogDecoder.decode(""));
        ImageCacheManager cacheManager = new ImageCacheManager(this.activity);
        // The loader gets the memory cache and the placard file cache from a new ImageCacheManager
        // built for this adapter.
        imageLoader = new AsyncImageLoader(this.activity, cacheManager.getMemoryCache(),
                cacheManager.getPlacardFileCache());
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the bean; code that needs the bean must call
        // beans.get(position).
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // Children are looked up only for a new cell; a recycled convertView already carries its
        // ViewHolder as a tag, which is what makes the cast in the else branch valid.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(ResourceUtil.getLayoutId(activity,
                    StringFogDecoder.decode("")), null);
            holder.icon = view.findViewById(ResourceUtil.getId(activity,
                    StringFogDecoder.decode("")));
            holder.title = view.findViewById(ResourceUtil.getId(activity,
                    StringFogDecoder.decode("")));
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder)convertView.getTag();
        }
        ToolBarBean bean = beans.get(position);
        holder.title.setText(bean.getName());
        // decodeFile gives null when the file is missing or cannot be decoded, which sends control
        // to the network loader.
        bitmap = BitmapFactory.decodeFile(bean.getImageUrl());
        if (bitmap == null) {
            bitmap = imageLoader.loadBitmap(holder.icon, bean.getHttpImageUrl(), true);
        }
        holder.icon.setImageBitmap(bitmap);
        // The fallback covers only positions 0 and 1, so a third bean with no bitmap keeps the
        // null image set above. Example: at position 1, a missing file plus a null loader result
        // gives the second bundled drawable.
        if (bitmap == null) {
            if (0 == position) {
                holder.icon.setImageResource(ResourceUtil.getDrawableId(activity,
                        StringFogDecoder.decode("")));
            } else if (1 == position) {
                holder.icon.setImageResource(ResourceUtil.getDrawableId(activity,
                        StringFogDecoder.decode("")));
            }
        }

        view.setBackgroundResource(ResourceUtil
                .getDrawableId(context, StringFogDecoder.decode("")));
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        return view;
    }

    /**
     * Holds the icon and title views so that recycled cells skip findViewById.
     */
    class ViewHolder {
        ImageView icon;
        TextView title;
    }

}
