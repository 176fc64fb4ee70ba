/*
 * Loads a bitmap for a URL by checking the memory cache first, then a cache file named from the
 * URL's MD5, and only then downloading on one of two pool threads. A cache hit is returned at
 * once. A miss returns null and later sets the bitmap on the ImageView from the main thread.
 * Downloaded bitmaps always enter the memory cache, and they go to the file cache only when
 * saveToFile is true.
 */
package com.sdk.hw.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步加载网络图片：先查内存缓存和文件缓存，没有时在后台下载后显示到ImageView
 */
public class AsyncImageLoader {

    private static final String TAG = AsyncImageLoader.class.getName();
    private static final int TIMEOUT = 15000;

    /**
     * Supplied by the caller, so loaders given the same cache share entries.
     */
    private final LruCache<String, Bitmap> memoryCache;
    private final File fileCache;
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AsyncImageLoader(Context context, LruCache<String, Bitmap> memoryCache, File fileCache) {
        this.memoryCache = memoryCache;
        this.fileCache = fileCache;
    }

    /**
     * 返回已缓存的图片；未缓存时返回null，并在后台下载，完成后显示到imageView
     *
     * @param saveToFile 下载的图片是否保存到文件缓存
     */
    public Bitmap loadBitmap(final ImageView imageView, final String url, final boolean saveToFile) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap != null) {
            return bitmap;
        }
        // The file name is computed on the calling thread and reused by the download task, so the
        // read path and the write path agree.
        final File file = new File(fileCache, fileName(url));
        if (file.exists()) {
            bitmap = BitmapFactory.decodeFile(file.getPath());
            // A file that exists but fails to decode falls through to a fresh download, which
            // overwrites it when saveToFile is true.
            if (bitmap != null) {
                memoryCache.put(url, bitmap);
                return bitmap;
            }
        }
        // The tag records which URL this view is now waiting for. A later call with another URL on
        // the same view replaces the tag, so the earlier download's bitmap is not shown there.
        imageView.setTag(url);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap loaded = download(url, saveToFile ? file : null);
                if (loaded == null) {
                    return;
                }
                // Cached even if the view has moved on, so the next request for the same URL is a
                // memory hit.
                memoryCache.put(url, loaded);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 列表项复用时，只显示到仍然对应这个地址的ImageView
                        if (url.equals(imageView.getTag())) {
                            imageView.setImageBitmap(loaded);
                        }
                    }
                });
            }
        });
        return null;
    }

    private Bitmap download(String url, File file) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            if (bitmap != null && file != null) {
                FileOutputStream out = new FileOutputStream(file);
                // Stored as lossless PNG whatever the original format, so the cache file can be
                // larger than the download.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            }
            return bitmap;
        } catch (Exception e) {
            Log.e(TAG, "load image failed " + url, e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 缓存文件名：地址的MD5
     */
    private static String fileName(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xFF turns each byte into a value from 0 to 255, so it prints as
                // two hex digits; for example, -1 becomes ff.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            // Falls back to the string hash if MD5 or UTF-8 is unavailable. Different URLs can
            // share such a hash.
            return String.valueOf(url.hashCode());
        }
    }
}
