package com.tuya.smart.camera.base.bean;

/**
 * 云服务域名（tuya.ia.app.domain.query）
 */
public class CloudUrlBean {

    private String key;
    private String appDomain;
    private int appPort;
    private String uri;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getAppDomain() {
        return appDomain;
    }

    public void setAppDomain(String appDomain) {
        this.appDomain = appDomain;
    }

    public int getAppPort() {
        return appPort;
    }

    public void setAppPort(int appPort) {
        this.appPort = appPort;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
