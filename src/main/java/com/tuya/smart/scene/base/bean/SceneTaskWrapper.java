package com.tuya.smart.scene.base.bean;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;

/**
 * 执行页中的一条动作：执行结果、设备图标、延时状态
 */
public class SceneTaskWrapper extends SceneTask {

    private boolean executeSuccess;
    private String devIconUrl;
    private boolean online;
    private boolean delay;
    private String deleyTime;
    private boolean delayFinish;
    private boolean timeOut;

    public SceneTaskWrapper(SceneTask task) {
        setId(task.getId());
        setEntityId(task.getEntityId());
        setEntityName(task.getEntityName());
        setActionExecutor(task.getActionExecutor());
        setExecutorProperty(task.getExecutorProperty());
        setExtraProperty(task.getExtraProperty());
        setActionDisplayNew(task.getActionDisplayNew());
        setDevIcon(task.getDevIcon());
        setUiid(task.getUiid());
        setSceneId(task.getSceneIdBean());
    }

    public boolean isExecuteSuccess() {
        return executeSuccess;
    }

    public void setExecuteSuccess(boolean executeSuccess) {
        this.executeSuccess = executeSuccess;
    }

    public String getDevIconUrl() {
        return devIconUrl;
    }

    public void setDevIconUrl(String devIconUrl) {
        this.devIconUrl = devIconUrl;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isDelay() {
        return delay;
    }

    public void setDelay(boolean delay) {
        this.delay = delay;
    }

    public String getDeleyTime() {
        return deleyTime;
    }

    public void setDeleyTime(String deleyTime) {
        this.deleyTime = deleyTime;
    }

    public boolean isDelayFinish() {
        return delayFinish;
    }

    public void setDelayFinish(boolean delayFinish) {
        this.delayFinish = delayFinish;
    }

    public boolean isTimeOut() {
        return timeOut;
    }

    public void setTimeOut(boolean timeOut) {
        this.timeOut = timeOut;
    }
}
