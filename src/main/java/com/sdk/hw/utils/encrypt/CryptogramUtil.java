/*
 * Provides two stateless string transforms for passwords: a reversible per-character XOR and a
 * hex-encoded message digest.
 */
package com.sdk.hw.utils.encrypt;

import com.sdk.cn.StringFogDecoder;

import java.security.MessageDigest;

/**
 * 密码加密类
 */
public class CryptogramUtil {

    /**
     * 本地算法：每个字符与 't' 异或。
     */
    public static String convertMD5(String string) {
        // XOR with 't' (0x74) is its own inverse, so feeding the output back returns the input;
        // 'a' (0x61) becomes 0x15 and then 0x61 again.
        char[] a = string.toCharArray();
        for (int i = 0; i < a.length; i++) {
            a[i] = (char) (a[i] ^ 't');
        }
        return new String(a);
    }


    /**
     * MD5算法。
     */
    public static String encryptMD5(final String pw) {
        // 返回字符串
        String md5Str = "";

        // 得到用于加密运算的字节数组
        byte[] md5ByteArray = null;
        try {
            MessageDigest messageDigest = MessageDigest
                    .getInstance(StringFogDecoder.decode(""));
            // 对原始输入信息转换为byte[]类型
            char[] pArr = pw.toCharArray();
            byte[] bArr = new byte[pArr.length];
            for (int i = 0; i < pArr.length; i++) {
                // The cast keeps only the low 8 bits of each char, so U+0141 and 'A' both give
                // byte 0x41.
                bArr[i] = (byte) pArr[i];
            }

            // 获得MD5摘要算法的byte[]
            md5ByteArray = messageDigest.digest(bArr);

            // 对字节数组按照16进制重新编码，不足两位时补前缀
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < md5ByteArray.length; ++i) {
                // Masking undoes sign extension: byte -1 becomes 255 and hex "ff" rather than
                // "ffffffff".
                int v = md5ByteArray[i] & 0xFF;
                if (v < 16) {
                    sb.append(StringFogDecoder.decode(""));
                }
                sb.append(Integer.toHexString(v));
            }
            md5Str = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5Str;

    }


}
