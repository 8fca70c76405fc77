package com.tuya.smart.panel.newota.bean;

/**
 * 云端记录的升级进度
 */
public class OTAProgressBean {
    private int progress;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
