package com.sdk.hw.utils.encrypt;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;

/**
 * 提交给服务端的RSA加密：用私钥加密，服务端用公钥解密
 */
public class RSAServiceUtils {

    /**
     * 用私钥加密，返回Base64字符串；失败时返回""
     */
    public static String rsaEncode(String data) {
        // Uses RSAUtils.crypt with the private-key flag set, so long input is split into blocks
        // the same way. A null result becomes an empty string.
        byte[] out = RSAUtils.crypt(Cipher.ENCRYPT_MODE, true, data.getBytes(Charset.forName("UTF-8")));
        return out == null ? "" : Base64.encodeToString(out, Base64.NO_WRAP);
    }
}
