// Stand-in for the vendor SDK's SceneLogDetailBean: how one action of a logged scene run went.
package com.tuya.smart.home.sdk.bean.scene;

import java.io.Serializable;
import java.util.List;

public class SceneLogDetailBean implements Serializable {
    private String actionId;
    private String actionEntityId;
    private String actionEntityName;
    private String actionEntityUrl;
    private String actionExecutor;
    private String executeTime;
    // 1 done, 0 failed.
    private int execStatus;
    private String errorCode;
    private String errorMsg;
    private List<Detail> detail;

    public String getActionId() { return actionId; }
    public void setActionId(String actionId) { this.actionId = actionId; }
    public String getActionEntityId() { return actionEntityId; }
    public void setActionEntityId(String actionEntityId) { this.actionEntityId = actionEntityId; }
    public String getActionEntityName() { return actionEntityName; }
    public void setActionEntityName(String actionEntityName) { this.actionEntityName = actionEntityName; }
    public String getActionEntityUrl() { return actionEntityUrl; }
    public void setActionEntityUrl(String actionEntityUrl) { this.actionEntityUrl = actionEntityUrl; }
    public String getActionExecutor() { return actionExecutor; }
    public void setActionExecutor(String actionExecutor) { this.actionExecutor = actionExecutor; }
    public String getExecuteTime() { return executeTime; }
    public void setExecuteTime(String executeTime) { this.executeTime = executeTime; }
    public int getExecStatus() { return execStatus; }
    public void setExecStatus(int execStatus) { this.execStatus = execStatus; }
    public String getErrorCode() { return errorCode; }
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
    public String getErrorMsg() { return errorMsg; }
    public void setErrorMsg(String errorMsg) { this.errorMsg = errorMsg; }
    public List<Detail> getDetail() { return detail; }
    public void setDetail(List<Detail> detail) { this.detail = detail; }

    // One device a group action reached (or failed to reach).
    public static class Detail implements Serializable {
        private String detailId;
        private String detailName;
        private int status;
        private String msg;
        private String icon;

        public String getDetailId() { return detailId; }
        public void setDetailId(String detailId) { this.detailId = detailId; }
        public String getDetailName() { return detailName; }
        public void setDetailName(String detailName) { this.detailName = detailName; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        public String getMsg() { return msg; }
        public void setMsg(String msg) { this.msg = msg; }
        public String getIcon() { return icon; }
        public void setIcon(String icon) { this.icon = icon; }
    }
}
