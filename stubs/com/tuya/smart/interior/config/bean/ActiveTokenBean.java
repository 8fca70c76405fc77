// Stand-in for the vendor SDK's com.tuya.smart.interior.config.bean.ActiveTokenBean (activation token answer).
package com.tuya.smart.interior.config.bean;

public class ActiveTokenBean {
    private String token;
    private String secret;

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getSecret() { return secret; }
    public void setSecret(String secret) { this.secret = secret; }
}
