package com.tuyasmart.stencil.bean;

import com.tuya.smart.android.user.bean.Domain;

/**
 * 云端返回的用户扩展信息
 */
public class UserExBean {
    private String timezoneId;
    private String mobile;
    private String headPic;
    private String nickname;
    private String email;
    private int regFrom;
    private int tempUnit;
    private Domain domain;
    private String username;

    public String getTimezoneId() { return timezoneId; }
    public void setTimezoneId(String timezoneId) { this.timezoneId = timezoneId; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getHeadPic() { return headPic; }
    public void setHeadPic(String headPic) { this.headPic = headPic; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public int getRegFrom() { return regFrom; }
    public void setRegFrom(int regFrom) { this.regFrom = regFrom; }
    public int getTempUnit() { return tempUnit; }
    public void setTempUnit(int tempUnit) { this.tempUnit = tempUnit; }
    public Domain getDomain() { return domain; }
    public void setDomain(Domain domain) { this.domain = domain; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
}
