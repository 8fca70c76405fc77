package com.tuya.smart.ipc.station.contract;

import com.tuya.smart.sdk.api.ISubDevListener;

/**
 * 基站面板（ipc_base_station）：基站下的摄像机、警笛
 */
public interface CameraStationContract {

    interface ICameraStationModel {
        // 是不是 NVR / DVR（子设备按通道号排序）
        boolean isNvrOrDvr(String devId);

        // 结果 9000：arg1 0 时 obj 为子设备列表
        void requestSubDevList(String devId);

        void registerSubDevListener(String gwId, ISubDevListener subDevListener);

        void unRegisterSubDevListener(String gwId);

        boolean isSirenOpen();

        // 结果 2005
        void setSirenOpen(boolean open);

        boolean isSirenSupported();

        String getDeviceName();

        boolean inOnline();

        boolean isShare();

        boolean isConnect();

        boolean isInitCamera();

        void onDestroy();
    }
}
