package com.tuya.smart.personal.config.bean;

/**
 * 菜单入口的配置：是否显示、跳转地址
 */
public class LinkBean {
    private boolean show;
    private String link;

    public LinkBean(boolean show, String link) {
        this.show = show;
        this.link = link;
    }

    public boolean isShow() {
        return show;
    }

    public String getLink() {
        return link;
    }
}
