package com.tuya.smart.ipc.camera.doorbellpanel.model;

/**
 * 门铃来电页的 model：门铃上报的来电图片
 */
public interface IDoorBellModel {
}
