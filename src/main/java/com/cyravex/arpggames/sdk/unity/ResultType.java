/*
 * Result codes for SDK outcomes: OK 0, FAIL -1, CANCEL 1, and 7, 8 and 9 for exit screen, exit and
 * terms agreement.
 */
package com.cyravex.arpggames.sdk.unity;

class ResultType {
    public static final int CANCEL          = 1; //操作取消，用户主动取消操作，比如取消支付
    public static final int FAIL 			= -1;	        // 操作失败，不成功，比如登录失败
    public static final int OK 			    = 0; //操作成功
    public static final int GAMEEXIT        = 7; //显示游戏退出界面
    public static final int EXIT            = 8; //游戏退出
    public static final int AGREE   = 9;//同意用户协议
}
