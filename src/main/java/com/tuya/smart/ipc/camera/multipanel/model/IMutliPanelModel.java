package com.tuya.smart.ipc.camera.multipanel.model;

/**
 * 多画面面板的 model
 */
public interface IMutliPanelModel {
}
