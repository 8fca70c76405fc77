package com.tuya.smart.deviceconfig.guide.bean;

/**
 * 新交互配网引导的一页（原样传给引导页）
 */
public class DeviceConfigGuideBean {
    private String title;
    private String content;
    private String image;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
}
