/*
 * Integer user types; UserInfo sets its userType to NORMAL by default.
 */
package com.cyravex.arpggames.sdk.base;

/**
 * 
 * 用户类型
 *
 */
public class UserType {
    public static final int GUEST = 0;
    public static final int NORMAL = 1;
}
