package com.tuya.smart.panel.base.bean;

/**
 * 开关所在的多设备联动规则（有规则时不能再加入多控）
 */
public class PanelMutilExprParentRules {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
