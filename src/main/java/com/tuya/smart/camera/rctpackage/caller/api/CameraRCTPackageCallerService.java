package com.tuya.smart.camera.rctpackage.caller.api;

import com.facebook.react.ReactPackage;

import unnamed.MicroService;

/**
 * 摄像头 RN 面板的原生模块包
 */
public abstract class CameraRCTPackageCallerService extends MicroService {

    public abstract ReactPackage createReactPackage();
}
