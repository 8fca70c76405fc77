package com.tuya.smart.scene.base.bean;

/**
 * 接收电话通知的用户
 */
public class VoiceUser {
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
