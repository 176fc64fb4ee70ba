/*
 * Posts form-encoded parameters on a new thread per request and hands the outcome back on the main
 * thread. asyncConnect starts the thread; connect builds the body, sends it and reads the reply. A
 * runnable on the main thread then calls onComplete with the text and the caller's tag, or calls
 * onFault whenever connect returned null.
 */
package com.sdk.hw.utils.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 异步http请求，结果在主线程回调
 */
public class HttpConnectionUtil {

    private static final String TAG = HttpConnectionUtil.class.getName();
    private static final int TIMEOUT = 15000;
    /**
     * Bound to the main looper once, so callbacks run on the UI thread whichever thread started
     * the request.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * POST is the only method, and its name() is used directly as the HTTP verb.
     */
    public enum HttpMethod {
        POST
    }

    public interface HttpConnectionCallback {
        /**
         * 请求成功
         *
         * @param response 服务端返回的内容
         * @param tag      发起请求时传入的tag
         */
        void onComplete(String response, Object tag);

        /**
         * 联网失败
         */
        void onFault();
    }

    public static void asyncConnect(final String url, final Map<String, Object> params,
                                    final HttpMethod method, final Object tag,
                                    final HttpConnectionCallback callback) {
        // Each call starts its own thread, with no pool and no limit on how many run at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String response = connect(url, params, method);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null response covers every failure in connect, including a non-200
                        // status, so onFault gets no detail. An empty body with status 200 still
                        // goes to onComplete.
                        if (response != null) {
                            callback.onComplete(response, tag);
                        } else {
                            callback.onFault();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 以表单方式提交参数，返回响应内容；连接失败或状态码不是200时返回null
     */
    private static String connect(String url, Map<String, Object> params, HttpMethod method) {
        HttpURLConnection conn = null;
        try {
            StringBuilder form = new StringBuilder();
            if (params != null) {
                // Keys and values are URL-encoded as UTF-8 and joined with &. A null value becomes
                // empty, so a=1 and b=null give a=1&b=, in the map's iteration order.
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    Object value = entry.getValue();
                    form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8"));
                }
            }
            byte[] body = form.toString().getBytes("UTF-8");
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method.name());
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setUseCaches(false);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // Declares the exact body length up front so the body is streamed with that length
            // rather than buffered. Writing a different number of bytes would fail.
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();

            int code = conn.getResponseCode();
            // Only 200 counts as success; a 201 or 204 also returns null.
            if (code != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "http " + code + " " + url);
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] bytes = new byte[4096];
            int len;
            while ((len = in.read(bytes)) != -1) {
                buffer.write(bytes, 0, len);
            }
            in.close();
            return buffer.toString("UTF-8");
        } catch (Exception e) {
            Log.e(TAG, "connect failed " + url, e);
            return null;
        } finally {
            if (conn != null) {
                // Runs on success and failure alike, releasing the connection whether the streams
                // were read or abandoned.
                conn.disconnect();
            }
        }
    }
}
