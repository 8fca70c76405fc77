package com.tuya.smart.scene.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.scene.main.activity.DevManualAndSmartActivity;

import unnamed.BaseRouteApp;

/**
 * 场景模块路由：devManualAndSmart（设备或群组的场景）
 */
public class SceneApp extends BaseRouteApp {
    @Override
    public void route(Context context, String target, Bundle extras, int requestCode) {
        Intent intent = new Intent(context, DevManualAndSmartActivity.class);
        intent.putExtras(extras);
        if (context instanceof Activity && requestCode > 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
