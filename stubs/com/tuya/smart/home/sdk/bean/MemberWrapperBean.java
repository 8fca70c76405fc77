// Stand-in for the vendor SDK's MemberWrapperBean: the fields of a member update, made with its Builder.
package com.tuya.smart.home.sdk.bean;

public class MemberWrapperBean {
    private long memberId;
    private String nickName;
    private String headPic;
    private Boolean admin;
    private Integer role;

    public long getMemberId() { return memberId; }
    public String getNickName() { return nickName; }
    public String getHeadPic() { return headPic; }
    public Boolean getAdmin() { return admin; }
    public Integer getRole() { return role; }

    // Fields left unset keep the member's current values.
    public static class Builder {
        private final MemberWrapperBean bean = new MemberWrapperBean();

        public Builder setMemberId(long memberId) { bean.memberId = memberId; return this; }
        public Builder setNickName(String nickName) { bean.nickName = nickName; return this; }
        public Builder setHeadPic(String headPic) { bean.headPic = headPic; return this; }
        public Builder setAdmin(boolean admin) { bean.admin = admin; return this; }
        public Builder setRole(int role) { bean.role = role; return this; }
        public MemberWrapperBean build() { return bean; }
    }
}
