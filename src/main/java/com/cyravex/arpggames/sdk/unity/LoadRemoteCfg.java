/*
 * Fetches a remote text config by HTTP GET and returns the body as a UTF-8 string. It returns null
 * on any non-200 response or exception. loadBuglyId appends a timestamp query to the URL and calls
 * requestGet, which reads the response stream through streamToString.
 */
package com.cyravex.arpggames.sdk.unity;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class LoadRemoteCfg {
    public static String loadBuglyId(String url){
        // The current millisecond time as a v parameter makes each URL unique so responses are not
        // served from a cache. The code appends with "?", so it expects the URL to have no query
        // string yet.
        url+="?v="+System.currentTimeMillis();
        return requestGet(url);
    }

    private static String requestGet(String urlAddr) {
        String res = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlAddr);
            conn = (HttpURLConnection) url.openConnection();
            // Both timeouts are one second, so an unreachable or slow server yields null quickly.
            // The call still blocks its thread until it ends.
            conn.setConnectTimeout(1000);
            conn.setReadTimeout(1000);
            conn.setUseCaches(false);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Content-Type", "text/plain");
            conn.addRequestProperty("Connection", "Keep-Alive");
            conn.connect();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = conn.getInputStream();
                res = streamToString(inputStream);
            }else{
                Log.d("XSDK_UNITY","获取app远程配置失败");
            }
        } catch (Exception e) {
            Log.d("XSDK_UNITY","获取app远程配置异常："+e.toString());
        } finally {
            // The connection is disconnected on every path, including errors and non-200
            // responses.
            if (conn != null)
                conn.disconnect();
        }
        return res;
    }

    private static String streamToString(InputStream is) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // 将流中的数据写入内存
            byte[] buffer = new byte[1024];
            int len = 0;
            // Copies the stream in chunks of up to 1024 bytes until read returns -1 at end of
            // stream.
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            baos.close();
            is.close();
            byte[] result = baos.toByteArray();
            return new String(result,"utf-8");
        } catch (Exception e) {
            // Read or decode errors return null, the same result as a failed request.
            Log.d("XSDK_UNITY","获取app远程配置异常：："+e.toString());
            return null;
        }
    }

}
