/*
 * Integer codes, one per SDK operation such as init, login, pay, share and exit; the numbers are
 * sparse, for example LOGIN is 3 and EXIT 8, so callers must match exact values.
 */
package com.cyravex.arpggames.sdk.unity;

class MsgType {

    public static final int INIT_SDK 			= 1;
    public static final int LOGIN				= 3;
    public static final int LOGOUT 				= 4;
    public static final int PAY                 = 5;
    public static final int ANTIADDICTION		= 6;
    public static final int EXIT 			    = 8;
    public static final int REQUESTSERVERS 		= 15;
    public static final int SHARE 		        = 17;
    public static final int INVITE              = 24;
    public static final int GETPAYTYPE          = 26;   //获取支付列表
    public static final int BINDPHONE           = 27;   //绑定手机

}
