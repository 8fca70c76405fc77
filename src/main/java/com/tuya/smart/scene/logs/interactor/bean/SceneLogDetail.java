package com.tuya.smart.scene.logs.interactor.bean;

import java.util.List;

/**
 * 一次执行里某个动作的结果
 */
public class SceneLogDetail {
    private String actionId;
    private String actionEntityId;
    private String actionEntityName;
    private String executeTime;
    private int execStatus;
    private String errorCode;
    private String errorMsg;
    private String actionUrl;
    private String actionExecutor;
    private List<ExecExceptionDetail> execExceptionDetailList;

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setActionEntityId(String actionEntityId) {
        this.actionEntityId = actionEntityId;
    }

    public String getActionEntityName() {
        return actionEntityName;
    }

    public void setActionEntityName(String actionEntityName) {
        this.actionEntityName = actionEntityName;
    }

    public void setExecuteTime(String executeTime) {
        this.executeTime = executeTime;
    }

    public int getExecStatus() {
        return execStatus;
    }

    public void setExecStatus(int execStatus) {
        this.execStatus = execStatus;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setActionExecutor(String actionExecutor) {
        this.actionExecutor = actionExecutor;
    }

    public List<ExecExceptionDetail> getExecExceptionDetailList() {
        return execExceptionDetailList;
    }

    public void setExecExceptionDetailList(List<ExecExceptionDetail> execExceptionDetailList) {
        this.execExceptionDetailList = execExceptionDetailList;
    }
}
