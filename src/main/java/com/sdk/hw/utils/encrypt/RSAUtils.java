/*
 * RSA helpers that derive both keys from one stored PKCS#8 private key. rsaEncode uses the derived
 * public key and Base64-encodes the result; rsaDecode Base64-decodes its input and uses the
 * private key. Both go through crypt, which splits the input into blocks of the size the key
 * allows.
 */
package com.sdk.hw.utils.encrypt;

import android.util.Base64;

import com.sdk.hw.utils.string.StringUtil;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.Key;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加解密：本地保存的密码加密后存入，取出时再解密
 */
public class RSAUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * 用公钥加密，返回Base64字符串；失败时返回""
     */
    public static String rsaEncode(String data) {
        byte[] out = crypt(Cipher.ENCRYPT_MODE, false, data.getBytes(UTF_8));
        return out == null ? "" : Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /**
     * 用私钥解密rsaEncode的结果；失败时返回""
     */
    public static String rsaDecode(String data) {
        byte[] out = crypt(Cipher.DECRYPT_MODE, true, Base64.decode(data, Base64.DEFAULT));
        return out == null ? "" : new String(out, UTF_8);
    }

    /**
     * 分段加解密。密钥为StringUtil.privateKey（PKCS#8，Base64），公钥由私钥得出。
     *
     * @param withPrivateKey true用私钥，false用公钥
     * @return 结果，失败时为null
     */
    static byte[] crypt(int mode, boolean withPrivateKey, byte[] input) {
        try {
            KeyFactory factory = KeyFactory.getInstance("RSA");
            RSAPrivateCrtKey privateKey = (RSAPrivateCrtKey) factory.generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.decode(StringUtil.privateKey, Base64.DEFAULT)));
            Key key = withPrivateKey ? privateKey : factory.generatePublic(
                    new RSAPublicKeySpec(privateKey.getModulus(), privateKey.getPublicExponent()));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(mode, key);
            // Key size in bytes, rounded up. A 1024-bit modulus gives 128, so encryption takes
            // 117-byte blocks and decryption takes 128-byte blocks.
            int keySize = (privateKey.getModulus().bitLength() + 7) / 8;
            // PKCS1填充每段明文最多比密钥长度少11字节
            int block = mode == Cipher.ENCRYPT_MODE ? keySize - 11 : keySize;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Each block is processed separately and the outputs are concatenated. A 250-byte
            // input at 117 bytes per block becomes blocks of 117, 117 and 16, producing 384 bytes
            // with a 128-byte key. Empty input skips the loop and returns an empty array.
            for (int offset = 0; offset < input.length; offset += block) {
                out.write(cipher.doFinal(input, offset, Math.min(block, input.length - offset)));
            }
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
