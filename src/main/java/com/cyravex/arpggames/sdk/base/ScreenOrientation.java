/*
 * String values for the screen orientation setting; XSdkBase stores one through
 * setScreenOrientation and defaults to landscape.
 */
package com.cyravex.arpggames.sdk.base;

/**
 * 屏幕方向
 *
 */
public class ScreenOrientation {

    public static final String landscape = "landscape";
    public static final String portrait = "portrait";
    public static final String sensorLandscape = "sensorLandscape";
    public static final String sensorPortrait = "sensorPortrait";
    public static final String unspecified = "unspecified";
}
