/*
 * Holds the user id, third-party id and token handed to the game. It exposes setters and no
 * getters.
 */
package com.sdk.hw.bean;

/**
 * 提供给游戏的当前用户信息
 */
public class User {

    private int userId;
    private String thirdPartyId;
    private String token;

    public User() {
    }

    public void setThirdPartyId(String thirdPartyId) {
        this.thirdPartyId = thirdPartyId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
