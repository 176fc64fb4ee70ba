/*
 * Decrypts strings with the StringFog XOR implementation under one fixed key, using a shared
 * static instance.
 */
package com.sdk.cn;

import com.github.megatronking.stringfog.xor.StringFogImpl;

public final class StringFogDecoder {

    private static final StringFogImpl fogImpl = new StringFogImpl();

    public static String decode(final String content) {
        return fogImpl.decrypt(content, "Hello StringFog");
    }

}
