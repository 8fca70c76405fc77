package com.tuya.smart.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.camera.blackpanel.activity.CameraPanelActivity;
import com.tuya.smart.ipc.messagecenter.activity.CameraPhotoActivity;
import com.tuya.smart.ipc.messagecenter.activity.CameraVideoActivity;
import com.tuya.smart.video.bean.MediaType;

import unnamed.BaseRouteApp;
import unnamed.RnPanelActivity;

/**
 * 摄像头模块的路由：CameraPanelHandler 按 uiName 打开的各个摄像头面板；消息附件
 */
public class CameraApp extends BaseRouteApp {

    @Override
    public void route(Context context, String target, Bundle extras, int requestCode) {
        Class<?> page = null;
        switch (target) {
            case "camera_panel":
                page = CameraPanelActivity.class;
                break;
            case "camera_panel_2":
                page = com.tuya.smart.camera.whitepanel.activity.CameraPanelActivity2.class;
                break;
            case "ipc_base_station":
                // 基站面板
                page = com.tuya.smart.ipc.station.activity.CameraStationActivity.class;
                break;
            case "camera_station_storage":
                // 基站存储（基站面板、摄像头设置进入）
                page = com.tuya.smart.ipc.station.activity.CameraStationStorageActivity.class;
                break;
            case "camera_wifi_switch":
                // 摄像头切换 Wi-Fi（设置页进入）
                page = com.tuya.smart.camera.wifiswitch.activity.WifiSwitchActivity.class;
                break;
            case "ipc_doorbell":
                // 门铃来电（参数 devId）
                page = com.tuya.smart.ipc.camera.doorbellpanel.activity.DoorBellActivity.class;
                break;
            case "doorbell_camera_panel":
                page = com.tuya.smart.ipc.camera.doorbellpanel.activity.DoorBellCameraActivity.class;
                break;
            case "ipc_camera_panel_3":
                // 半鱼眼摄像头
                page = com.tuya.smart.ipc.panel.activity.IpcCameraPanelActivity.class;
                break;
            case "camera_preset_point":
                // 预置点（摄像头设置里进入）
                page = com.tuya.smart.ipc.presetpoint.activity.CameraPresetPointActivity.class;
                break;
            case "camera_face_recognition":
                // 人脸识别（摄像头设置里进入）
                page = com.tuya.smart.ipc.recognition.activity.FaceRecognitionActivity.class;
                break;
            case "camera_mutli_panel":
                // 家庭的多画面面板
                page = com.tuya.smart.ipc.camera.multipanel.activity.MultiCameraActivity.class;
                break;
            case "camera_message_panel":
                // 摄像头的报警消息
                page = com.tuya.smart.ipc.messagecenter.activity.CameraMotionMessageActivity.class;
                break;
            case "camera_cloud_panel":
                // 云存储回放（云台页的云存储进入）
                page = com.tuya.smart.ipc.cloud.panel.activity.CameraCloudStorageActivity.class;
                break;
            case "camera_cloud_disk":
                // NVR 云盘（摄像头设置里进入）
                page = com.tuya.smart.ipc.camera.clouddisk.activity.CameraCloudDiskManagerActivity.class;
                break;
            case "rn_camera_panel":
                // RN 做的摄像头面板（needCamera）：由 RN 面板页承载
                page = RnPanelActivity.class;
                break;
            case "video_or_pic":
                // 消息附件：图片、视频、音频
                String type = extras.getString("message_media_type");
                if (MediaType.PIC.name().equals(type) || MediaType.ENCRYPT_PIC.name().equals(type)) {
                    page = CameraPhotoActivity.class;
                } else if (MediaType.VIDEO.name().equals(type) || MediaType.ENCRYPT_VIDEO.name().equals(type)) {
                    page = CameraVideoActivity.class;
                } else if (MediaType.AUDIO.name().equals(type)) {
                    page = com.tuya.smart.ipc.messagecenter.activity.CameraAudioActivity.class;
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
