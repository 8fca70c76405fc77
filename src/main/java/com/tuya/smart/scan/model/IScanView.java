package com.tuya.smart.scan.model;

/**
 * 扫一扫页面
 */
public interface IScanView {

    void finishActivity();

    /** 继续扫描下一帧 */
    void restartScan();
}
