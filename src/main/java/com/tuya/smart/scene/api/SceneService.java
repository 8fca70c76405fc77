package com.tuya.smart.scene.api;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.MicroService;

/**
 * 首页上的场景栏
 */
public abstract class SceneService extends MicroService {

    /** 场景栏的视图 */
    public abstract View getSceneView(Activity activity, LayoutInflater inflater, ViewGroup container, boolean attachToRoot);

    /** 刷新场景 */
    public abstract void refreshScenes(Activity activity);

    /** 释放 */
    public abstract void release(Activity activity);
}
