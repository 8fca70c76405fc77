package com.tuya.smart.scene.logs.interactor.bean;

/**
 * 一条场景执行记录
 */
public class SceneLog {
    private String eventId;
    private int execResult;
    private String execMessage;
    private String failureCause;
    private String ruleId;
    private long execTime;
    private String uid;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public int getExecResult() {
        return execResult;
    }

    public void setExecResult(int execResult) {
        this.execResult = execResult;
    }

    public String getExecMessage() {
        return execMessage;
    }

    public void setExecMessage(String execMessage) {
        this.execMessage = execMessage;
    }

    /** 执行信息即场景名 */
    public String getRuleName() {
        return execMessage;
    }

    public void setFailureCause(String failureCause) {
        this.failureCause = failureCause;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public long getExecTime() {
        return execTime;
    }

    public void setExecTime(long execTime) {
        this.execTime = execTime;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
