package com.tuya.smart.ipc.station.contract;

/**
 * 基站存储（camera_station_storage）：存储卡状态、容量、格式化、卸载
 */
public interface CameraStationDeviceStorageContract {

    interface ICameraStationDeviceStorageModel {
        // 结果 9010
        void querySdStatus(int defaultSwitch);

        // 结果 9011
        void formatSd(int defaultSwitch);

        // 结果 9012
        void querySdFormatState(int defaultSwitch);

        // 结果 9013
        void querySdStorage(int defaultSwitch);

        boolean isSdUmountSupported();

        // 结果 9021
        void umountSd();

        boolean isConnect();

        boolean isInitCamera();

        void onDestroy();
    }
}
