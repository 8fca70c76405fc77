package com.tuya.smart.deviceconfig.base.bean;

import java.io.Serializable;

/**
 * 重置设备引导的一步：说明文字、动图、视频
 */
public class LinkModeStepBean implements Serializable {
    private String title;
    private String iconUrl;
    private String videoUrl;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getVideoUrl() { return videoUrl; }
    public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
}
