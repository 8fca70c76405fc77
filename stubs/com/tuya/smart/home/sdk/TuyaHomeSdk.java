// Stand-in for the vendor SDK's TuyaHomeSdk: entry point handing out the API objects over the in-memory cloud state.
package com.tuya.smart.home.sdk;

import android.app.Application;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.user.api.ITuyaUser;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.api.ITuyaHomeDeviceShare;
import com.tuya.smart.home.sdk.api.ITuyaHomeManager;
import com.tuya.smart.home.sdk.api.ITuyaHomeMember;
import com.tuya.smart.home.sdk.api.ITuyaMessage;
import com.tuya.smart.home.sdk.api.ITuyaPush;
import com.tuya.smart.home.sdk.api.ITuyaRoom;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaGateway;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.sdk.api.ITuyaTimer;
import com.tuya.smart.sdk.api.ITuyaWifiGroup;
import com.tuya.smart.sdk.api.ITuyaZigbeeGroup;

public final class TuyaHomeSdk {
    private static final ITuyaUser USER = new CloudApi.UserApi();
    private static final ITuyaHomeDataManager DATA = new CloudApi.DataApi();
    private static final ITuyaHomeManager HOME_MANAGER = new CloudApi.HomeManagerApi();
    private static final ITuyaHomeMember MEMBER = new CloudApi.MemberApi();
    private static final ITuyaHomeDeviceShare SHARE = new CloudApi.ShareApi();
    private static final ITuyaTimer TIMER = new CloudApi.TimerApi();
    private static final ITuyaMessage MESSAGE = new CloudApi.MessageApi();
    private static final ITuyaPush PUSH = new CloudApi.PushApi();

    private TuyaHomeSdk() {
    }

    // Hands the Application to the base SDK and loads the cloud state.
    public static void init(Application application) {
        TuyaSmartSdk.init(application);
        CloudState.restart();
    }

    public static ITuyaUser getUserInstance() {
        return USER;
    }

    public static ITuyaHomeDataManager getDataInstance() {
        return DATA;
    }

    public static ITuyaHomeManager getHomeManagerInstance() {
        return HOME_MANAGER;
    }

    public static ITuyaHome newHomeInstance(long homeId) {
        return new CloudApi.HomeApi(homeId);
    }

    public static ITuyaRoom newRoomInstance(long roomId) {
        return new CloudApi.RoomApi(roomId);
    }

    public static ITuyaDevice newDeviceInstance(String devId) {
        return new CloudApi.DeviceApi(devId);
    }

    public static ITuyaGroup newGroupInstance(long groupId) {
        return new CloudApi.GroupApi(groupId);
    }

    public static ITuyaGateway newGatewayInstance(String devId) {
        return new CloudApi.GatewayApi(devId);
    }

    public static ITuyaOta newOTAInstance(String devId) {
        return new CloudApi.OtaApi(devId);
    }

    // Firmware of a mesh sub-device, reached through its mesh.
    public static ITuyaOta newOTAInstance(String meshId, String devId, String nodeId) {
        return new CloudApi.OtaApi(devId);
    }

    public static ITuyaWifiGroup newWifiGroupInstance() {
        return new CloudApi.WifiGroupApi();
    }

    public static ITuyaWifiGroup newWifiGroupInstance(long groupId) {
        return new CloudApi.WifiGroupApi();
    }

    public static ITuyaZigbeeGroup newZigbeeGroupInstance() {
        return new CloudApi.ZigbeeGroupApi(0);
    }

    public static ITuyaZigbeeGroup newZigbeeGroupInstance(long groupId) {
        return new CloudApi.ZigbeeGroupApi(groupId);
    }

    public static ITuyaHomeMember getMemberInstance() {
        return MEMBER;
    }

    public static ITuyaHomeDeviceShare getDeviceShareInstance() {
        return SHARE;
    }

    public static ITuyaTimer getTimerManagerInstance() {
        return TIMER;
    }

    public static ITuyaMessage getMessageInstance() {
        return MESSAGE;
    }

    public static ITuyaPush getPushInstance() {
        return PUSH;
    }
}
