package com.cyravex.arpggames.sdk.base;

/**
 * Event codes passed as the report type to reportData. They are fixed codes, not an ordered range:
 * 5 and 7–12 are unused and 6 sits out of order, so never renumber.
 */
public class ReportType {

    /** 1: 登陆 login */
    public static final int LOGIN = 1;

    /** 2: 创建角色 create role */
    public static final int CREATEROLE = 2;

    /** 6: 正在创建角色 creating role */
    public static final int CREATINGROLE = 6;

    /** 3: 等级升级 level up */
    public static final int LEVELUP = 3;

    /** 4: 登出 log out */
    public static final int LOGOUT = 4;

    /** 13: 选择服务器 select server */
    public static final int SELECTSERVER = 13;

    /** 16: vip等级提升 vip level up */
    public static final int VIPLEVELUP = 16;

    /** 19: 退出游戏 exit game */
    public static final int EXIT_GAME = 19;

    /** 20: 充值获得 recharge/getmoney */
    public static final int RECHARGE_GETMONEY = 20;

    /** 21: 注册用户 register */
    public static final int REGISTER = 21;

    /** 22: 消费 costmoney */
    public static final int COSTMONEY = 22;

    /**
     * 23:副本： 开启
     */
    public static final int ENTER_FUBEN = 23;
    /**
     * 24: 副本： 关闭
     */
    public static final int LEAVE_FUBEN = 24;

    /**
     * 200: 自定义 200
     */
    public static final int CUSTOM_EVENT = 200;
    /**
     * 100: 启动登记
     */
    public static final int STARTUP_STEP = 100;
}
