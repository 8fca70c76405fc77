package com.tuya.smart.deviceconfig.camera.view;

import android.graphics.Bitmap;

/**
 * 摄像头扫码配网页：显示给摄像头扫的二维码
 */
public interface ICameraView {
    void showQrCode(Bitmap bitmap);
}
