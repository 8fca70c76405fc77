package com.tuya.smart.deviceconfig.base.bean;

import java.util.List;

/**
 * 一级目录接口的结果：一级列表、第一项的二级列表、网关类型
 */
public class CategoryResultBean {
    private List<CategoryLevelOneBean> level1List;
    private List<CategoryLevelTwoBean> defaultLevel2List;
    private List<CategoryLevelThirdBean> defaultWglist;

    public List<CategoryLevelOneBean> getLevel1List() { return level1List; }
    public void setLevel1List(List<CategoryLevelOneBean> level1List) { this.level1List = level1List; }
    public List<CategoryLevelTwoBean> getDefaultLevel2List() { return defaultLevel2List; }
    public void setDefaultLevel2List(List<CategoryLevelTwoBean> defaultLevel2List) { this.defaultLevel2List = defaultLevel2List; }
    public List<CategoryLevelThirdBean> getDefaultWglist() { return defaultWglist; }
    public void setDefaultWglist(List<CategoryLevelThirdBean> defaultWglist) { this.defaultWglist = defaultWglist; }
}
