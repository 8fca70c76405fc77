package com.tuya.share;

/**
 * 分享弹框的内容：应用名、标题、描述、跳转链接和图片链接，各渠道从中取自己要的
 */
public class ShareInfoWrapper {
    public String appName;
    public String title;
    public String summary;
    public String targetUrl;
    public String imgUrl;
}
