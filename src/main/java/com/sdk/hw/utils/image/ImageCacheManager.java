/*
 * Creates a memory cache and names a cache directory; both match the arguments that
 * AsyncImageLoader's constructor takes.
 */
package com.sdk.hw.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.io.File;

/**
 * 图片缓存：内存缓存与文件缓存
 */
public class ImageCacheManager {

    private final LruCache<String, Bitmap> memoryCache;
    private final File placardFileCache;

    public ImageCacheManager(Context context) {
        // 内存缓存占可用内存的1/8，以KB计
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Sizes entries in KB to match the unit of the limit. With a 256 MB heap the limit
                // is 32768 KB, so about eight 4 MB bitmaps fit.
                return bitmap.getByteCount() / 1024;
            }
        };
        placardFileCache = context.getCacheDir();
    }

    public LruCache<String, Bitmap> getMemoryCache() {
        return memoryCache;
    }

    public File getPlacardFileCache() {
        return placardFileCache;
    }
}
