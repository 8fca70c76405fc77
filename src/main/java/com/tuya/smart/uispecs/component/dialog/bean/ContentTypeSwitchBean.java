package com.tuya.smart.uispecs.component.dialog.bean;

import java.util.Map;

/**
 * 开关页：当前状态与开/关对应的文字
 */
public class ContentTypeSwitchBean extends AbsContentTypeViewBean {
    private boolean chooseStatus;
    // 打开对话框时的状态
    private Boolean first;
    private Map<Boolean, String> switchStatus;

    public boolean isChooseStatus() {
        return chooseStatus;
    }

    public void setChooseStatus(boolean chooseStatus) {
        if (first == null) {
            first = chooseStatus;
        }
        this.chooseStatus = chooseStatus;
    }

    public boolean getFirst() {
        return first != null && first;
    }

    public Map<Boolean, String> getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(Map<Boolean, String> switchStatus) {
        this.switchStatus = switchStatus;
    }
}
