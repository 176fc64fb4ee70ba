// Stand-in for StringFog's decoder: it decodes nothing and hands back what it is given.
package com.github.megatronking.stringfog.xor;

public final class StringFogImpl {

    public String decrypt(String data, String key) {
        return data;
    }
}
