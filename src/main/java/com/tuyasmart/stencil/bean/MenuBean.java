package com.tuyasmart.stencil.bean;

/**
 * 菜单列表的一行：自己的显示字段，没有设置时取 data（IMenuBean）里的
 */
public class MenuBean {

    private IMenuBean data;
    private String title;
    private CharSequence subTitle;
    private String tag;
    private String uri;
    private String icon;
    private int iconResId;
    private String eventName;
    private String itemContentDesc;
    private int switchMode;
    private boolean disable;
    private boolean divider;
    private boolean needShowRedDot;
    private BorderBean borderBean;

    public IMenuBean getData() {
        return data;
    }

    public void setData(IMenuBean data) {
        this.data = data;
    }

    public String getTitle() {
        return title == null && data != null ? data.getTitle() : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CharSequence getSubTitle() {
        return subTitle == null && data != null ? data.getSubTitle() : subTitle;
    }

    public void setSubTitle(CharSequence subTitle) {
        this.subTitle = subTitle;
    }

    public String getTag() {
        return tag == null && data != null ? data.getTag() : tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTarget() {
        return data != null ? data.getTarget() : null;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getIcon() {
        return icon == null && data != null ? data.getIcon() : icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIconResId() {
        return iconResId == 0 && data != null ? data.getIconResId() : iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getItemContentDesc() {
        return itemContentDesc;
    }

    public void setItemContentDesc(String itemContentDesc) {
        this.itemContentDesc = itemContentDesc;
    }

    public int getSwitchMode() {
        return switchMode;
    }

    public void setSwitchMode(int switchMode) {
        this.switchMode = switchMode;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    public boolean isDivider() {
        return divider;
    }

    public void setDivider(boolean divider) {
        this.divider = divider;
    }

    public boolean isNeedShowRedDot() {
        return needShowRedDot;
    }

    public void setNeedShowRedDot(boolean needShowRedDot) {
        this.needShowRedDot = needShowRedDot;
    }

    public BorderBean getBorderBean() {
        return borderBean;
    }

    public void setBorderBean(BorderBean borderBean) {
        this.borderBean = borderBean;
    }
}
