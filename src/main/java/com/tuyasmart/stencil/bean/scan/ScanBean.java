package com.tuyasmart.stencil.bean.scan;

/**
 * 二维码解析结果：动作名和动作参数
 */
public class ScanBean {
    private String actionName;
    private Object actionData;

    public String getActionName() { return actionName; }
    public void setActionName(String actionName) { this.actionName = actionName; }
    public Object getActionData() { return actionData; }
    public void setActionData(Object actionData) { this.actionData = actionData; }
}
