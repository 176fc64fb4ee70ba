/*
 * Read-only shape of a login or register reply: a top-level token plus a nested data object with
 * the account fields. Nothing in the class assigns the fields, so they stay null or 0 unless they
 * are filled from outside.
 */
package com.sdk.hw.bean;

/**
 * 登录、注册接口返回的用户信息
 */
public class UserMsgBean {

    private String token;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public String getToken() {
        return token;
    }

    /**
     * Static nested class, so it can be created without a UserMsgBean instance.
     */
    public static class DataBean {

        private int userId;
        private String userName;
        private int userType;
        private int accountType;
        private String email;
        private String phoneNumber;

        public int getAccountType() {
            return accountType;
        }

        public String getEmail() {
            return email;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public int getUserType() {
            return userType;
        }
    }
}
