package com.tuya.smart.panel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.panel.alarm.activity.NewDpAlarmActivity;
import com.tuya.smart.panel.group.activity.GroupDeviceListActivity;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sharedevice.ui.DevShareEditActivity;
import com.tuya.smart.sharedevice.ui.SharedReceivedActivity;

import unnamed.BaseRouteApp;
import unnamed.BooleanHolder;
import unnamed.DevInfoActivity;
import unnamed.OtaUpdateActivity;
import unnamed.PanelMoreActivity;
import unnamed.RnPanelActivity;
import unnamed.SceneAutoChange;
import unnamed.WebViewActivity;

/**
 * 面板模块的路由：RN 面板，面板动作（更多页、场景结果），设备信息，网页
 */
public class PanelApp extends BaseRouteApp {

    @Override
    public void route(Context context, String target, Bundle extras, int requestCode) {
        Class<?> page = null;
        switch (target) {
            case "panel_rn":
                page = RnPanelActivity.class;
                break;
            case "dev_base_info":
                page = DevInfoActivity.class;
                break;
            case "alarm":
            case "newAlarm":
                page = NewDpAlarmActivity.class;
                break;
            case "firmware_upgrade":
                page = OtaUpdateActivity.class;
                break;
            case "dev_share_edit":
            case "group_share_edit":
                page = DevShareEditActivity.class;
                break;
            case "friend":
                page = SharedReceivedActivity.class;
                break;
            case "group":
                page = GroupDeviceListActivity.class;
                break;
            case "tuyaweb":
                page = WebViewActivity.class;
                break;
            case "panel_h5":
                page = com.tuya.smart.panel.webview.SmartDeviceWebActivity.class;
                break;
            case "panelAction":
                if ("gotoPanelMore".equals(extras.getString("action"))) {
                    page = PanelMoreActivity.class;
                } else if ("createScene".equals(extras.getString("action"))) {
                    // 场景创建结果交给打开着的面板
                    TuyaSdk.getEventBus().post(new BooleanHolder(extras.getBoolean("suc")));
                } else if ("autoEvent".equals(extras.getString("action"))) {
                    // 自动化创建/删除/编辑交给打开着的面板
                    TuyaSdk.getEventBus().post(new SceneAutoChange(extras.getString("sceneId"), extras.getInt("autoType")));
                }
                break;
        }
        if (page == null) {
            return;
        }
        Intent intent = new Intent(context, page);
        intent.putExtras(extras);
        if (context instanceof Activity) {
            if (requestCode != -1) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
