package com.tuya.smart.deviceconfig.base.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加设备目录的第三级：一种可添加的设备类型（名称、品类、产品、配网方式）
 */
public class CategoryLevelThirdBean {
    private String name;
    private String category;
    private String pid;
    private String icon;
    private long capability;
    private String sale;
    private List<Integer> linkModeTypes;
    private List<LinkModeBean> linkModes;
    private String activatorDes;
    private DeviceTypeConfigBean display;
    private boolean enableLead;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getPid() { return pid; }
    public void setPid(String pid) { this.pid = pid; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public long getCapability() { return capability; }
    public void setCapability(long capability) { this.capability = capability; }
    public String getSale() { return sale; }
    public void setSale(String sale) { this.sale = sale; }
    public List<Integer> getLinkModeTypes() {
        // 云端只给 linkModes 时由它得出配网方式
        if (linkModeTypes == null && linkModes != null) {
            List<Integer> types = new ArrayList<>();
            for (LinkModeBean mode : linkModes) {
                types.add(mode.getLinkMode());
            }
            return types;
        }
        return linkModeTypes;
    }
    public void setLinkModeTypes(List<Integer> linkModeTypes) { this.linkModeTypes = linkModeTypes; }
    public List<LinkModeBean> getLinkModes() { return linkModes; }
    public void setLinkModes(List<LinkModeBean> linkModes) { this.linkModes = linkModes; }
    public String getActivatorDes() { return activatorDes; }
    public void setActivatorDes(String activatorDes) { this.activatorDes = activatorDes; }
    public DeviceTypeConfigBean getDisplay() { return display; }
    public void setDisplay(DeviceTypeConfigBean display) { this.display = display; }
    public boolean isEnableLead() { return enableLead; }
    public void setEnableLead(boolean enableLead) { this.enableLead = enableLead; }
}
