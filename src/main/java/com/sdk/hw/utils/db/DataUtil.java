/*
 * Holds string constants naming the columns of three tables, with one nested class per table; the
 * code here neither creates tables nor runs queries. Each nested class implements BaseColumns, so
 * besides its own fields it also exposes the inherited _ID and _COUNT names. Every value comes
 * from a StringFogDecoder.decode call made when its nested class is first initialized, so the
 * names exist only at run time and are not compile-time constants.
 */
package com.sdk.hw.utils.db;

import android.provider.BaseColumns;

import com.sdk.cn.StringFogDecoder;

/**
 * Final and without any instance state, it serves only as the namespace for the three column
 * holders below.
 */
public final class DataUtil {


    /**
     * 登录用户信息表
     */
    public static final class User_COLUMN implements BaseColumns {
        public static final String USERID = StringFogDecoder.decode("");
        public static final String APPID = StringFogDecoder.decode("");
        public static final String MERCHANTID = StringFogDecoder.decode("");
        public static final String USERNAME = StringFogDecoder.decode("");
        public static final String PASSWORD = StringFogDecoder.decode("");
        public static final String ACCOUNT_TYPE = StringFogDecoder.decode("");
        public static final String USER_TYPE = StringFogDecoder.decode("");
        public static final String THIRDPARTYID = StringFogDecoder.decode("");
        public static final String EMAIL = StringFogDecoder.decode("");
        public static final String NICKNAME = StringFogDecoder.decode("");
        public static final String CLIENTDATE = StringFogDecoder.decode("");
    }

    /**
     * 订单表
     */
    public static final class ORDER_LIST_COLUMN implements BaseColumns {
        public static final String ORDER_LIST_USER_ID = StringFogDecoder.decode("");
        public static final String ORDER_LIST_APP_ID = StringFogDecoder.decode("");
        public static final String MERCHANTID = StringFogDecoder.decode("");
        public static final String ORDER_LIST_TRABSACTION_ID = StringFogDecoder.decode("");
        public static final String ORDER_LIST_AMOUNT = StringFogDecoder.decode("");
        public static final String ORDER_LIST_CURRENCY = StringFogDecoder.decode("");
        public static final String ORDER_LIST_CHANNEL = StringFogDecoder.decode("");
        public static final String ORDER_LIST_STATUS = StringFogDecoder.decode("");
        public static final String ORDER_LIST_CHARGINGTYPE = StringFogDecoder.decode("");
        public static final String ORDER_LIST_CLIENTDATE = StringFogDecoder.decode("");
    }

    /**
     * Column names for the order table, the largest holder with twenty-three fields in three
     * blank-line groups; because none of the values is a compile-time constant, none can serve as
     * a case label in a switch statement.
     */
    public static final class ORDER_COLUMN implements BaseColumns {
        public static final String ORDER_APP_ID = StringFogDecoder.decode("");
        public static final String ORDER_USER_ID = StringFogDecoder.decode("");
        public static final String MERCHANTID = StringFogDecoder.decode("");
        public static final String ORDER_GAME_ORDER_ID = StringFogDecoder.decode("");
        public static final String ORDER_GAME_ZONE_ID = StringFogDecoder.decode("");
        public static final String ORDER_PRODUCT_ID = StringFogDecoder.decode("");
        public static final String ORDER_RECEIPT = StringFogDecoder.decode("");
        public static final String ORDER_SIGNATURE = StringFogDecoder.decode("");
        public static final String ORDER_SIGNATURE_DATA = StringFogDecoder.decode("");

        public static final String ORDER_SOURCE = StringFogDecoder.decode("");
        public static final String ORDER_CHANNEL = StringFogDecoder.decode("");
        public static final String ORDER_CHARGING_TYPE = StringFogDecoder.decode("");

        public static final String ORDER_ADV_CHANNEL = StringFogDecoder.decode("");
        public static final String ORDER_DEVICE_NO = StringFogDecoder.decode("");
        public static final String ORDER_DEVICE = StringFogDecoder.decode("");
        public static final String ORDER_NET_WORK = StringFogDecoder.decode("");
        public static final String ORDER_MODEL = StringFogDecoder.decode("");
        public static final String ORDER_OPERATOR_OS = StringFogDecoder.decode("");
        public static final String ORDER_ROLE_ID = StringFogDecoder.decode("");
        public static final String ORDER_LEVEL = StringFogDecoder.decode("");
        public static final String ORDER_VERSION = StringFogDecoder.decode("");
        public static final String ORDER_CLIENT_DATE = StringFogDecoder.decode("");
        public static final String ORDER_SIGN = StringFogDecoder.decode("");
    }

}
