package com.sdk.hw.utils;

import java.security.SecureRandom;

/**
 * 随机字符串
 */
public class RandomUtil {

    private static final char[] CHARS = "abcdefghijklmnopqrstuvwxyz0123456789".toCharArray();
    private static final SecureRandom random = new SecureRandom();

    /**
     * 生成由小写字母和数字组成、长度为length的随机字符串（快速注册的密码）
     */
    public static String genRandomNum(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is drawn independently from 36 symbols, so length 8 gives 36^8
            // possible strings. Length 0 returns an empty string.
            sb.append(CHARS[random.nextInt(CHARS.length)]);
        }
        return sb.toString();
    }
}
