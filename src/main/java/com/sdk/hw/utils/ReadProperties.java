/*
 * Loads SDK settings from an app asset in which each line is encoded, and turns them into a
 * PropertiesBean. load reads the asset line by line and runs each line through decrypt. It joins
 * the results with newlines and parses that text as Java properties. It then pulls single values
 * out through getValue and combines them with the caller's app ID and key. If reading fails, the
 * property set passed to getValue may stay empty, and the bean is still built.
 */
package com.sdk.hw.utils;

import android.content.Context;
import android.util.Log;

import com.sdk.cn.StringFogDecoder;
import com.sdk.hw.bean.PropertiesBean;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

public class ReadProperties {

    /**
     * Turns each group of three input bytes into one output byte. The input is first encoded to
     * bytes and the output is decoded back to text with the same decoded charset name.
     */
    public static String decrypt(String input) {
        try {
            byte[] data = input.getBytes(StringFogDecoder.decode(""));
            // Integer division drops any trailing bytes that do not form a full triple; for
            // example, 10 input bytes give 3 output bytes and the last byte is ignored.
            int len = data.length / 3;
            byte[] out = new byte[len];

            // every output byte is encoded as three input characters
            for (int ix = 0; ix < len; ix++) {
                byte b1 = data[ix * 3];
                byte b2 = data[ix * 3 + 1];
                byte b3 = data[ix * 3 + 2];
                // The third byte sets an offset h that is subtracted from the other two. The first
                // byte gives the low nibble and the second gives the high nibble, less one more.
                // Example: bytes 67, 68, 67 give h=1, low=1 and high=1, which is 17, and 17 XOR 15
                // is 30.
                byte h = (byte) ((b3 - 65) / 2);
                byte low = (byte) ((byte) (b1 - 65 - h) + (byte) (b2 - 65 - h - 1) * 16);
                out[ix] = (byte) (low ^ 15);
            }
            return new String(out, StringFogDecoder.decode(""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when the charset name is not supported; callers then get an empty string
        // for that line.
        return "";
    }

    /**
     * Returns null when the key is absent or the charset is unsupported. Otherwise the value makes
     * a round trip through byte encoding and decoding.
     */
    public static String getValue(Properties properties, String key) {
        if (properties.containsKey(key)) {
            try {
                return new String(properties.getProperty(key).getBytes(StringFogDecoder.decode(""))
                        , StringFogDecoder.decode(""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static PropertiesBean load(Context context, String appID, String appKey) {

        String configProperties = StringFogDecoder.decode("");
        Properties properties = new Properties();
        try {
            Properties pros = new Properties();
            // If opening or parsing the asset throws, control jumps to the log call and the method
            // carries on with whatever was copied into properties.
            InputStream in = context.getAssets().open(configProperties);
            InputStreamReader inputStreamReader = new InputStreamReader(in);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

            String read = "";
            String line;
            // Decrypted lines are joined with newlines so that Properties.load sees one entry per
            // line, as in the asset.
            while ((line = bufferedReader.readLine()) != null)
                read += (decrypt(line) + '\n');//逐行读取解密的文件
            bufferedReader.close();
            InputStream inputStream = new ByteArrayInputStream(read.getBytes(StringFogDecoder.decode("")));
            pros.load(inputStream);
            for (Object key : pros.keySet()) {
                String ke = key.toString();
                properties.put(ke, pros.getProperty(ke));
            }
        } catch (Exception ex) {
            // Errors are logged rather than rethrown, so load always returns a bean.
            Log.e(StringFogDecoder.decode(""), StringFogDecoder.decode(""));
        }
        getValue(properties, StringFogDecoder.decode(""));
        getValue(properties, StringFogDecoder.decode(""));
        String advChannel = getValue(properties, StringFogDecoder.decode(""));
        String isDebug = getValue(properties, StringFogDecoder.decode(""));
        String isOfficial = getValue(properties, StringFogDecoder.decode(""));
        String sdkVersion = getValue(properties, StringFogDecoder.decode(""));
        String aesSecret = getValue(properties, StringFogDecoder.decode(""));
        String url = getValue(properties, StringFogDecoder.decode(""));

        // 从properties中读取配置
        PropertiesBean propertiesBean = new PropertiesBean();
        // The app ID and key come from the arguments, not from the asset.
        propertiesBean.setAppId(appID);
        propertiesBean.setAppKey(appKey);
        propertiesBean.setAdvChannel(advChannel);
        // A missing debug entry gives null here, which Boolean.parseBoolean treats as false.
        propertiesBean.setDebug(Boolean.parseBoolean(isDebug));
        propertiesBean.setUrl(url);
        propertiesBean.setSdkVersion(sdkVersion);
        propertiesBean.setSubChannel(ChannelUtil.getChannel(context, StringFogDecoder.decode("")));
        propertiesBean.setIsOfficial(isOfficial);
        propertiesBean.setAesSecret(aesSecret);
        return propertiesBean;
    }
}
