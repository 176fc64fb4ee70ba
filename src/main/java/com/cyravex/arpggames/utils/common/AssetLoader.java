/*
 * Singleton that reads a whole asset file into memory and parses it as a JSON object. init must
 * run first to supply a context; before that, load hits a null context, the catch logs it, and
 * load returns null.
 */
package com.cyravex.arpggames.utils.common;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * Reads JSON files from the app's assets.
 */
public class AssetLoader {
    private static AssetLoader instance = null;

    public static AssetLoader getInstance() {
        if(instance == null) {
            instance = new AssetLoader();
        }
        return instance;
    }

    private AssetLoader(){}

    private Context context = null;

    public void init(Context context) {
        // Keeps the application context rather than the one passed in, so the singleton does not
        // hold on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Returns the asset's JSON object, or null when it is missing or is not a JSON object.
     */
    public JSONObject load(String name) {
        try {
            InputStream is = context.getAssets().open(name);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            is.close();
            // The bytes are decoded as UTF-8 only after the whole stream is read, so a multi-byte
            // character split across two 1024-byte reads stays intact.
            return new JSONObject(new String(baos.toByteArray(), "utf-8"));
        } catch (Exception e) {
            Log.w("FyUtil", "load asset failed: " + name + " " + e.toString());
        }
        return null;
    }
}
