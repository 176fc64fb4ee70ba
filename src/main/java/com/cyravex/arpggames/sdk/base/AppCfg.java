/*
 * Holds the JSON keys read from the SDK config and the suffix used to build that config's asset
 * file name.
 */
package com.cyravex.arpggames.sdk.base;

public class AppCfg {

    public static final String CHANNELID = "channelId";
    public static final String COPYRIGHT = "copyright";
    public static final String PATH = "fy_xsdk_app.cfg";
    public static final String SERVERIP = "serverip";
    public static final String SERVERURL = "serverurl";
}
