/*
 * Integer codes for a user's age state, unknown 1000019, juvenile 1000020 and adult 1000021, plus
 * a consecutive block of CODE_ANT_ADDICTION_ codes running from 1000050 to 1000054.
 */
package com.cyravex.arpggames.sdk.base;

/**
 * 用户登录或实名注册成功后返回的状态码
 *
 */
public class UserStatus {
    /** 未知 */
    public static final int UNKNOWN = 1000019;

    /** 未成年 */
    public static final int JUVENILES = 1000020;

    /** 成年 */
    public static final int ADULT = 1000021;

    public static final int CODE_ANT_ADDICTION_EXISTENCE = 1000050;
    public static final int CODE_ANT_ADDICTION_JUVENILE = 1000051;
    public static final int CODE_ANT_ADDICTION_TEENAGERS = 1000052;
    public static final int CODE_ANT_ADDICTION_YOUTH = 1000053;
    public static final int CODE_ANT_ADDICTION_ADULTHOOD = 1000054;
}
