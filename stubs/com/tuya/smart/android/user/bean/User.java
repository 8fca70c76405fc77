// Stand-in for the vendor SDK's User: the logged-in account's profile.
package com.tuya.smart.android.user.bean;

public class User {
    private String uid;
    private String username;
    private String nickName;
    private String snsNickname;
    private String email;
    private String mobile;
    private String phoneCode;
    private String headPic;
    private String sid;
    private String timezoneId;
    private int tempUnit = 1;
    private int regFrom;
    private Domain domain;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getSnsNickname() { return snsNickname; }
    public void setSnsNickname(String snsNickname) { this.snsNickname = snsNickname; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getPhoneCode() { return phoneCode; }
    public void setPhoneCode(String phoneCode) { this.phoneCode = phoneCode; }
    public String getHeadPic() { return headPic; }
    public void setHeadPic(String headPic) { this.headPic = headPic; }
    public String getSid() { return sid; }
    public void setSid(String sid) { this.sid = sid; }
    public String getTimezoneId() { return timezoneId; }
    public void setTimezoneId(String timezoneId) { this.timezoneId = timezoneId; }
    public int getTempUnit() { return tempUnit; }
    public void setTempUnit(int tempUnit) { this.tempUnit = tempUnit; }
    public int getRegFrom() { return regFrom; }
    public void setRegFrom(int regFrom) { this.regFrom = regFrom; }
    public Domain getDomain() { return domain; }
    public void setDomain(Domain domain) { this.domain = domain; }
}
