package com.tuya.smart.scene.base.bean;

/**
 * 第三方增值服务（电话、短信通知）的入口
 */
public class SceneThirdInfoBean {
    private String nameKey;
    private String url;

    public String getNameKey() {
        return nameKey;
    }

    public void setNameKey(String nameKey) {
        this.nameKey = nameKey;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
