package com.tuya.smart.panel.base.bean;

/**
 * 网络检测的一项：检测名、结果、图标
 */
public class NetworkCheckBean {

    private String id;
    private int resId;
    private int resBackId;
    private String checkTips;
    private String checkName;
    private String resultCheckName;
    private boolean checked;
    private boolean finishedCheck;
    private boolean showLeft;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getResBackId() {
        return resBackId;
    }

    public void setResBackId(int resBackId) {
        this.resBackId = resBackId;
    }

    public String getCheckTips() {
        return checkTips;
    }

    public void setCheckTips(String checkTips) {
        this.checkTips = checkTips;
    }

    public String getCheckName() {
        return checkName;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }

    public String getResultCheckName() {
        return resultCheckName;
    }

    public void setResultCheckName(String resultCheckName) {
        this.resultCheckName = resultCheckName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isFinishedCheck() {
        return finishedCheck;
    }

    public boolean isShowLeft() {
        return showLeft;
    }
}
