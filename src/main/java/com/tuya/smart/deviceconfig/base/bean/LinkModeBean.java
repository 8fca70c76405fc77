package com.tuya.smart.deviceconfig.base.bean;

/**
 * 一种配网方式（类型、标题、说明）
 */
public class LinkModeBean {
    private int linkMode;
    private String title;
    private String desText;
    private java.util.List<LinkModeStepBean> leadList = new java.util.ArrayList<>();

    public int getLinkMode() { return linkMode; }
    public void setLinkMode(int linkMode) { this.linkMode = linkMode; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDesText() { return desText; }
    public void setDesText(String desText) { this.desText = desText; }
    public java.util.List<LinkModeStepBean> getLeadList() { return leadList; }
    public void setLeadList(java.util.List<LinkModeStepBean> leadList) { this.leadList = leadList; }
}
