package com.tuya.smart.camera.uiview.view;

import unnamed.ToastUtil2;

/**
 * 摄像头页面用的 Toast：即 ToastUtil2（同一时间只显示一个）
 */
public class ToastUtil extends ToastUtil2 {
}
