package com.tuya.smart.scene.base.bean;

/**
 * 是否开通了电话、短信通知服务
 */
public class ThirdPartInfoBean {
    private boolean hasPhoneService;
    private boolean hasNoteService;

    public boolean isHasPhoneService() {
        return hasPhoneService;
    }

    public void setHasPhoneService(boolean hasPhoneService) {
        this.hasPhoneService = hasPhoneService;
    }

    public boolean isHasNoteService() {
        return hasNoteService;
    }

    public void setHasNoteService(boolean hasNoteService) {
        this.hasNoteService = hasNoteService;
    }
}
