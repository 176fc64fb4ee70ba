/*
 * Shared constants: a few String keys decoded once at class load, and groups of int codes for
 * request functions, toolbar slots, SMS modes, popup actions, pay channels, handler messages,
 * server errors, sources, user and account types, third-party logins and order states. Values are
 * unique only within some groups, and several names inside one group share a value.
 */
package com.sdk.hw.utils;

import com.sdk.cn.StringFogDecoder;

/**
 * 常量池
 * 
 */
public class ConstantUtil {
	/** 运营商 */
	public static final String COUNTRY_MOBILE_OPERATORS = StringFogDecoder.decode("");
	/** 账号文件列表 */
	public static final String ACCOUNT_PREFERENCES = StringFogDecoder.decode("");
	/** 支付定单号 */
	public static final String PAY_SERIAL_NUMBER = StringFogDecoder.decode("");
	/** 版本号 */
	public static final String SDK_VERSION = StringFogDecoder.decode("");
	/** 密码确认字段 */
	public static final String PRE_PWD = StringFogDecoder.decode("");
	
	/**
	 * Like every String here, this is filled by a method call during class initialization, so it
	 * is not a compile-time constant and cannot be a switch case label.
	 */
	public static final String LANDSCAPE = StringFogDecoder.decode("");
	
	public static final String PORTRAIT = StringFogDecoder.decode("");
	
	/**
	 * Function codes run from 0x0 to 0x2f; 0xa has no name, and several values belong to two
	 * names.
	 */
	public static final int FUNC_CODE_REGISTER = 0x0;
	
	public static final int FUNC_CODE_LOGIN = 0x1;
	
	public static final int FUNC_CODE_FAST_REGISTER = 0x2;
	
	public static final int FUNC_CODE_THIRDLOGIN = 0x3;
	
	public static final int FUNC_CODE_BIND_VISITOR = 0x4;
	
	public static final int FUNC_CODE_VERIFY_PWD = 0x5;
	
	public static final int FUNC_CODE_CHANGE_PWD = 0x6;
	
	//绑定邮箱
	public static final int FUNC_CODE_BIND_EMAIL = 0x7;
	
	public static final int FUNC_CODE_ORDER_LIST = 0x8;
	
	public static final int FUNC_CODE_CARD_PAY = 0x9;
	
	/**
	 * Numbering skips from 0x9 straight to 0xb.
	 */
	public static final int FUNC_CODE_INIT_SDK = 0xb;
	
	public static final int FUNC_CODE_GET_PRODUCT_CONFIG = 0xc;
	
	public static final int FUNC_CODE_MODIFY_ORDER = 0xd;
	
	public static final int FUNC_CODE_BIND_ZONE = 0xe;
	
	public static final int FUNC_CODE_CARD_PAY_BY_WEBVIEW = 0xf;
	
	public static final int FUNC_CODE_OPEN_WEBVIEW = 0x10;
	
	public static final int FUNC_CODE_OFFICIAL_DIAO_PAY = 0x11;
	
	public static final int FUNC_CODE_PRE_OFFICIAL_PAY = 0x12;
	
	public static final int FUNC_CODE_GET_MESSAGE = 0x13;
	
	//平台币支付
	public static final int FUNC_CODE_PLATFORM_PAY = 0x14;
	
	//查询平台币
	public static final int FUNC_CODE_QUERY_PLATFORM_COIN = 0x15;
	
	public static final int FUNC_CODE_QUERY_ORDER_STATU = 0x16;
	
	//获取验证码 ,
	public static final int FUNC_CODE_GET_VERIFICATION = 0x17;
	
	public static final int FUNC_CODE_BIND_VERIFICATION = 0x18;
	
	//获取验证码及绑定状态, 
	public static final int FUNC_CODE_GET_BIND_STATE = 0x19;
	
	//修改密码
	public static final int FUNC_CODE_RESET_PASSWORD = 0x1a;
	
	//获取用户信息
	public static final int FUNC_CODE_GET_USERINFO  = 0x1b;
	
	//支付宝支付
	public static final int FUNC_CODE_ALIPAY  = 0x1c;
	
	//退出登录
	public static final int FUNC_CODE_LOGOUT= 0x1d;
	
	public static final int FUNC_CODE_PAY_BY_ALIPAY = 0x1e;
	
	//UPPAY
	public static final int FUNC_CODE_PAY_BY_UPPAY = 0x1f;
	
	public static final int FUNC_CODE_RESETPWD = 0x20;
	
	/**
	 * Equals FUNC_CODE_RESETPWD, 0x20; a test for one matches the other, and a switch can list
	 * only one of them.
	 */
	public static final int FUNC_CODE_UPPAY = 0x20;
	
	public static final int FUNC_CODE_UPDATE_VERSION = 0x21;
	
	public static final int FUNC_CODE_GET_VERIFICATION_CODE = 0x22;
	
	public static final int FUNC_CODE_VERIFY_AND_LOGIN = 0x23;
	
	/**
	 * These three continue the function numbering at 0x24 to 0x26 without the FUNC_CODE_ prefix.
	 */
	public static final int GET_VERIFICATION_CDOE = 0x24;
	
	public static final int VERIFY_AND＿LOGIN = 0x25;
	
	public static final int VERSION_VREIFY = 0x26;
	
	public static final int FUNC_CODE_WXPAY = 0x27;
	
	public static final int FUNC_CODE_PAY_BY_WXPAY = 0x28;
	
	public static final int FUNC_CODE_ZWX_WXPAY = 0x29;
	
	public static final int FUNC_CODE_PAY_BY_ZWX_WXPAY = 0x2a;
	
	/**
	 * Shares 0x2a with FUNC_CODE_PAY_BY_ZWX_WXPAY, so the two cannot be told apart by value.
	 */
	public static final int FUNC_CODE_H5WAY = 0x2a;
	
	public static final int FUNC_CODE_PAY_BY_H5WAY = 0x2b;
	
	//google
	public static final int FUNC_CODE_PAY_BY_GOOGLE = 0x2c;
	
	/**
	 * Shares 0x2c with FUNC_CODE_PAY_BY_GOOGLE.
	 */
	public static final int FUNC_CODE_FORGET_PWD = 0x2c;
	
	public static final int FUNC_CODE_CONSUMER_BY_GOOGLE = 0x2d;
	
	public static final int FUNC_CODE_CREATE_PAY_BY_GOOGLE = 0x2e;
	
	/**
	 * Highest function code, 0x2f.
	 */
	public static final int FUNC_CODE_BIND_FACEBOOK_ACCOUNT = 0x2f;

	//person
	public static final int TOOLBAR_PERSON = 0x0;
	
	/**
	 * Toolbar slots are numbered 0, 1 and 2.
	 */
	public static final int TOOLBAR_CUS = 0x01;
	
	public static final int TOOLBAR_OTHER = 0x2;
	
	//register 1
	public static final int SMS_BIND_FIRST = 0x01;
	
	//reset password 0
	public static final int SMS_FORGET_PWD = 0x0;
	
	//login register bind 2
	public static final int SMS_BIND_NORMAL = 0x2;
	
	//variation Ban 3
	public static final int SMS_VAR_BIND = 0x3;
	
	/**
	 * Popup item actions: 0 selects, 1 deletes.
	 */
	public static final int POPWINDOW_ITEM_SELECT = 0x0;
	
	public static final int POPWINDOW_ITEM_DELETE = 0x1;
	
	/**
	 * Pay channels use two ranges: 6002 and 6004 for the two WXPAY entries, 3 to 6 for the rest.
	 */
	public static final int PAY_CHANNEL_WXPAY = 6002;
	
	public static final int ZWX_WXPAY = 6004;
	
	public static final int PAY_CHANNEL_ALIPAY = 0x4;
	
	public static final int PAY_CHANNEL_MO9 = 0x3;
	
	public static final int PAY_CHANNEL_UPPAY = 0x5;
	
	public static final int PAY_CHANNEL_TENCENTPAY = 0x6;
	
	/**
	 * Handler results run from 0 to 7, with 6 used by two names.
	 */
	public static final int HANDLER_SUCCESS = 0x0;
	
	public static final int HANDLER_FAIL = 0x1;
	
	public static final int HANDLER_NETWORK_ERROR = 0x2;
	
	public static final int HANDLER_GET_CONFIG = 0x3;
	
	//平台币不足
	public static final int HANDLER_PLATFORM_LESS = 0x4;
	
	//手机号被占
	public static final int HANDLER_PHONE_USED = 0x5;
	
	public static final int HANDLER_PRODUCR_NOT_EFFECT = 0x6;
	
	/**
	 * Shares 0x6 with HANDLER_PRODUCR_NOT_EFFECT, so a receiver cannot distinguish the two by
	 * value.
	 */
	public static final int HANDLER_UNBIND = 0x6;
	
	public static final int HANDLER_VERSION_NOT_UPDATE = 0x7;
	
	//用户名已存在
	public static final int REGISTER_USER_EXIST = 101;
	
	//密码格式错误
	public static final int REGISTER_ACCOUNT_PWD_FORMAT_WRONG = 103;
	
	//token不存在
	public static final int TOKEN_NOT_EXIST = 104;
	
	//用户名或密码错误
	public static final int LOGIN_ACCOUNT_PWD_WRONG = 102;
	
	//未绑定手机
	public static final int error_109 = 109;
	
	//手机号已存在
	public static final int error_110 = 110;
	
	//手机号格式错误
	public static final int error_111 = 111;
	
	//验证码错误
	public static final int error_112 = 112;
	
	//邮箱已存在
	public static final int error_114 = 114;
	
	//无效购买信息
	public static final int error_209 = 209;
	
	/**
	 * Each error_ name carries its own number; 210, 222, 223 and 500 to 503 have no described
	 * meaning in this class.
	 */
	public static final int error_210 = 210;
	
	public static final int error_222 = 222;
	
	public static final int error_223 = 223;
	
	public static final int error_500 = 500;
	
	public static final int error_501 = 501;
	
	public static final int error_502 = 502;
	
	public static final int error_503 = 503;

	/**
	 * Source codes are 0, 1 and 2.
	 */
	public static final int SOURCE_IOS= 0x0;
	
	public static final int SOURCE_ANDROID = 0x1;
	
	public static final int SOURCE_OTHER= 0x2;
	
	/**
	 * User types are guest 0 and normal 1; ACCOUNT_TYPE_NORMAL below is 0, not 1.
	 */
	public static final int USER_TYPE_GUEST = 0x0;
	
	public static final int USER_TYPE_NORMAL= 0x1;
	
	//邮箱
	public static final int ACCOUNT_TYPE_EMAIL = 0x1;
	
	//手机
	public static final int ACCOUNT_TYPE_OTHER = 0x2;
	
	//游客
	public static final int ACCOUNT_TYPE_NORMAL= 0x0;
	
	/**
	 * Account types span 0 to 4 across five names.
	 */
	public static final int ACCOUNT_TYPE_FB= 0x3;
	
	public static final int ACCOUNT_TYPE_GOOFLE = 0x4;
	
	//微信
	public static final int THIRDLOGIN_TYPE_WX = 3001;
	
	//qq
	public static final int THIRDLOGIN_TYPE_QQ = 3002;
	
	//google
	public static final int THIRDLOGIN_TYPE_GOOGLE = 3003;
	
	//facebook
	public static final int THIRDLOGIN_TYPE_FB = 3004;
	
	//订单状态 init
	public static final int ORDER_STATUS_INIT  =  0; 
	//订单成功
	public static final int ORDER_STATUS_SUCCESS  =  1; 
	//双充状态
	public static final int ORDER_STATUS_DOUBLE  =  2; 
	//验证失败
	public static final int ORDER_STATUS__VERTIFY_FAIL  =  3;
	//订单失败
	public static final int ORDER_STATUS_FAIL  =  4;
	//无响应
	public static final int ORDER_STATUS_NO_RESPONSE  =  5; 	
	//双充失败
	public static final int ORDER_STATUS_DOUBLE_ORDER  =  201;
	
	/**
	 * Order states form two bands, 0 to 5 and 201 to 207; 202 has no description here.
	 */
	public static final int ORDER_STATUS_TRANSACTION_EXISTS  =  202;
	//加密错误
	public static final int ORDER_STATUS_VERIFY_ERROR  =  203; 
	//单据领用
	public static final int ORDER_STATUS_PAY_CARD_USED  =  204;
	//单据无效
	public static final int ORDER_STATUS_PAY_CARD_INCORRECT  =  205;
	//单据在处理中
	public static final int ORDER_STATUS_PROCESS  =  206;
	//其他错误
	public static final int ORDER_STATUS_OTHER  =  207;
}
