package com.tuya.smart.deviceconfig.base.bean;

/**
 * 右侧网格的一格：viewType 0 = 二级标题，1 = 设备类型
 */
public class GrideData {
    private String title;
    private int spanCount;
    private int viewType;
    private CategoryLevelThirdBean categoryLevelThirdBean;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getSpanCount() { return spanCount; }
    public void setSpanCount(int spanCount) { this.spanCount = spanCount; }
    public int getViewType() { return viewType; }
    public void setViewType(int viewType) { this.viewType = viewType; }
    public CategoryLevelThirdBean getCategoryLevelThirdBean() { return categoryLevelThirdBean; }
    public void setCategoryLevelThirdBean(CategoryLevelThirdBean categoryLevelThirdBean) { this.categoryLevelThirdBean = categoryLevelThirdBean; }
}
