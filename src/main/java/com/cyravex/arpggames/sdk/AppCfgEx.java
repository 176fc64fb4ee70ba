/*
 * Key names that XSdk reads from the inherited appcfg JSON during SDK setup.
 */
package com.cyravex.arpggames.sdk;

import com.cyravex.arpggames.sdk.base.AppCfg;

public class AppCfgEx extends AppCfg{
    public final static String appid  = "appid";
    public final static String appkey = "appkey";
    public final static String afDevKey = "afDevKey";
}
