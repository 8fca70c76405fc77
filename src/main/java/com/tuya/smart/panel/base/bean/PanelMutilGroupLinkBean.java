package com.tuya.smart.panel.base.bean;

import java.util.List;

/**
 * 某开关 dp 所在的多控组和联动规则（tuya.m.linkage.multi.control.list）
 */
public class PanelMutilGroupLinkBean {
    private GroupMutilExprBean multiGroup;
    private List<PanelMutilExprParentRules> parentRules;

    public GroupMutilExprBean getMultiGroup() {
        return multiGroup;
    }

    public void setMultiGroup(GroupMutilExprBean multiGroup) {
        this.multiGroup = multiGroup;
    }

    public List<PanelMutilExprParentRules> getParentRules() {
        return parentRules;
    }

    public void setParentRules(List<PanelMutilExprParentRules> parentRules) {
        this.parentRules = parentRules;
    }
}
