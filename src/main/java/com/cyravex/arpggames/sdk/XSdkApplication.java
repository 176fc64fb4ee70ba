package com.cyravex.arpggames.sdk;

import com.sdk.hw.application.ZYApplication;

/**
 * XSdkApplication
 * 指定SDK应该拥有的Application
 */
public class XSdkApplication extends ZYApplication {

}
