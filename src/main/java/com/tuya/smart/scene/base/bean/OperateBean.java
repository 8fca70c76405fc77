package com.tuya.smart.scene.base.bean;

/**
 * 功能的一个可选值：显示文字、下发的值、是否已选
 */
public class OperateBean {
    private String title;
    private Object key;
    private boolean choose;
    // 推送类动作：图标、副标题（套餐过期提示）、服务是否出错
    private int iconRes;
    private String subTitle;
    private boolean serviceError;

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setServiceError(boolean serviceError) {
        this.serviceError = serviceError;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getKey() {
        return key;
    }

    public void setKey(Object key) {
        this.key = key;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    private boolean virtualOperate;
    private String virtualValue;

    /** 持续时间这类虚拟选项：点开时间选择页 */
    public boolean isVirtualOperate() {
        return virtualOperate;
    }

    public void setVirtualOperate(boolean virtualOperate) {
        this.virtualOperate = virtualOperate;
    }

    public String getVirtualValue() {
        return virtualValue;
    }

    public void setVirtualValue(String virtualValue) {
        this.virtualValue = virtualValue;
    }
}
