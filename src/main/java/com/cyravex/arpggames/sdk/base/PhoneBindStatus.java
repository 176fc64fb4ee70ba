/*
 * Integer codes for a user's phone binding state, unbound or bound.
 */
package com.cyravex.arpggames.sdk.base;

/**
 * 手机绑定状态码
 *
 */
public class PhoneBindStatus {
    public static final int UNBIND = 0;
    public static final int BINDED = 1;
}
