package com.tuyasmart.stencil.bean;

import unnamed.ServiceLocator;

/**
 * 菜单项的数据：标题、副标题、点击方式、跳转目标等
 */
public class IMenuBean {

    private String title;
    private String subTitle;
    /** "1" 可点击，"0" 不可点击，其它为点击类型 */
    private String click;
    private String tag;
    private String target;
    private String icon;
    private int iconResId;
    private int bigIconResId;
    private int switchMode;
    private String needToken;
    private String itemContentDesc;
    private String subTitleContentDesc;
    private String switchBtnContentDesc;
    private int titleSize;
    private int titleColor;

    public IMenuBean() {
    }

    public IMenuBean(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    public IMenuBean(String title, String click, String tag) {
        this.title = title;
        this.click = click;
        this.tag = tag;
    }

    public IMenuBean(String title, String subTitle, String click, String tag) {
        this.title = title;
        this.subTitle = subTitle;
        this.click = click;
        this.tag = tag;
    }

    public IMenuBean(int titleRes, String subTitle, String click, String tag) {
        this(ServiceLocator.getAppContext().getString(titleRes), subTitle, click, tag);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }

    /** 是否可点击（"0" 或空为不可点击） */
    public boolean isClick() {
        return click != null && click.length() > 0 && !"0".equals(click);
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getBigIconResId() {
        return bigIconResId;
    }

    public void setBigIconResId(int bigIconResId) {
        this.bigIconResId = bigIconResId;
    }

    public int getSwitchMode() {
        return switchMode;
    }

    public void setSwitchMode(int switchMode) {
        this.switchMode = switchMode;
    }

    public String getNeedToken() {
        return needToken;
    }

    public void setNeedToken(String needToken) {
        this.needToken = needToken;
    }

    public String getItemContentDesc() {
        return itemContentDesc;
    }

    public void setItemContentDesc(String itemContentDesc) {
        this.itemContentDesc = itemContentDesc;
    }

    public String getSubTitleContentDesc() {
        return subTitleContentDesc;
    }

    public void setSubTitleContentDesc(String subTitleContentDesc) {
        this.subTitleContentDesc = subTitleContentDesc;
    }

    public String getSwitchBtnContentDesc() {
        return switchBtnContentDesc;
    }

    public void setSwitchBtnContentDesc(String switchBtnContentDesc) {
        this.switchBtnContentDesc = switchBtnContentDesc;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
}
