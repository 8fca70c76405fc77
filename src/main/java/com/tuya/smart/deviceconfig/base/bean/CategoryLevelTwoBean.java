package com.tuya.smart.deviceconfig.base.bean;

import java.util.List;

/**
 * 添加设备目录的第二级：一组设备类型（右侧标题）
 */
public class CategoryLevelTwoBean {
    private String name;
    private String tagCode;
    private List<CategoryLevelThirdBean> level3Items;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTagCode() { return tagCode; }
    public void setTagCode(String tagCode) { this.tagCode = tagCode; }
    public List<CategoryLevelThirdBean> getLevel3Items() { return level3Items; }
    public void setLevel3Items(List<CategoryLevelThirdBean> level3Items) { this.level3Items = level3Items; }
}
