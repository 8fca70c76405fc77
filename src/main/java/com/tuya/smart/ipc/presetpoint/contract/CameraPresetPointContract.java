package com.tuya.smart.ipc.presetpoint.contract;

import java.util.List;

/**
 * 预置点列表页
 */
public interface CameraPresetPointContract {

    interface ICameraPresetPointView {
        void showPresetPoints(List<String> points);
    }

    interface ICameraPresetPointModel {
        // 设备上的预置点（ipc_preset_set）
        List<String> getPresetPointList();

        boolean isConnect();

        boolean isInitCamera();
    }
}
