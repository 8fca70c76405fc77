package com.tuya.smart.personal.base.bean;

/**
 * 云端配置的第三方服务（"更多服务"里的一项）
 */
public class ThirdIntegrationBean {
    private String nameKey;
    private String remark;
    private String iconV2;
    private String url;
    private boolean isNeedDeal;
    private String iconShow;
    private String group;

    public String getNameKey() {
        return nameKey;
    }

    public void setNameKey(String nameKey) {
        this.nameKey = nameKey;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIconV2() {
        return iconV2;
    }

    public void setIconV2(String iconV2) {
        this.iconV2 = iconV2;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isIsNeedDeal() {
        return isNeedDeal;
    }

    public void setIsNeedDeal(boolean isNeedDeal) {
        this.isNeedDeal = isNeedDeal;
    }

    public String getIconShow() {
        return iconShow;
    }

    public void setIconShow(String iconShow) {
        this.iconShow = iconShow;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }
}
