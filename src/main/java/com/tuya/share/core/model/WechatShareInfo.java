package com.tuya.share.core.model;

import android.os.Bundle;

import unnamed.ShareChannel;
import unnamed.ShareInfo;

/**
 * 分享到微信的网页：标题、描述、链接和缩略图
 */
public class WechatShareInfo extends ShareInfo {
    public static final String TITLE = "title";
    public static final String SUMMARY = "summary";
    public static final String URL = "url";
    public static final String IMAGE = "image";

    private WechatShareInfo(ShareChannel channel, Bundle params) {
        super(channel, params);
    }

    public static ShareInfo create(boolean timeline, String title, String summary, String url, String imageUrl) {
        Bundle params = new Bundle();
        params.putString(TITLE, title);
        params.putString(SUMMARY, summary);
        params.putString(URL, url);
        params.putString(IMAGE, imageUrl);
        return new WechatShareInfo(timeline ? ShareChannel.WECHAT_TIMELINE : ShareChannel.WECHAT_SESSION, params);
    }
}
