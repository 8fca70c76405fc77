package com.tuya.smart.personal.base.bean;

/**
 * 消息中心的一个标签页：标题、消息类型、是否有未读、图标
 */
public class MessageContainerBean {
    private final String title;
    private final int fragmentTag;
    private final boolean showRedDot;
    private final String contentDesc;
    private final String statKey;
    private final int imgRes;

    public MessageContainerBean(String title, int fragmentTag, boolean showRedDot, String contentDesc, String statKey, int imgRes) {
        this.title = title;
        this.fragmentTag = fragmentTag;
        this.showRedDot = showRedDot;
        this.contentDesc = contentDesc;
        this.statKey = statKey;
        this.imgRes = imgRes;
    }

    public String getTitle() {
        return title;
    }

    public int getFragmentTag() {
        return fragmentTag;
    }

    public boolean isShowRedDot() {
        return showRedDot;
    }

    public String getContentDesc() {
        return contentDesc;
    }

    public String getStatKey() {
        return statKey;
    }

    public int getImgRes() {
        return imgRes;
    }
}
