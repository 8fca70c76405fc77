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

    public static com.tuya.smart.android.mqtt.ITuyaMqttChannel getMqttChannelInstance() {
        return MqttChannelApi.get();
    }

    public static ITuyaPush getPushInstance() {
        return PUSH;
    }

    // The long connection to the cloud: the in-memory cloud is always reachable.
    public static com.tuya.smart.sdk.api.ITuyaServer getServerInstance() {
        return new com.tuya.smart.sdk.api.ITuyaServer() {
            @Override
            public boolean isServerConnect() {
                return true;
            }
        };
    }

    // Speech to text (CloudSpeech; no recogniser here).
    private static final com.tuya.smart.home.sdk.api.ITuyaHomeSpeech SPEECH = new CloudSpeech();

    public static com.tuya.smart.home.sdk.api.ITuyaHomeSpeech getSpeechInstance() {
        return SPEECH;
    }

    // Pairing, Bluetooth and mesh (CloudActivator, CloudMesh; the radios find nothing here).
    private static final com.tuya.smart.android.ble.ITuyaBleManager BLE_MANAGER = new com.tuya.sdk.ble.TuyaBleManager();
    private static final com.tuya.smart.android.ble.ITuyaBleOperator BLE_OPERATOR = new com.tuya.sdk.ble.TuyaBleOperator();
    private static final com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMeshManager MESH_MANAGER = new CloudMesh.MeshManagerApi();
    private static final com.tuya.smart.sdk.api.bluemesh.ITuyaSigMeshManager SIG_MESH_MANAGER = new CloudMesh.SigMeshManagerApi();

    public static com.tuya.sdk.config.presenter.TuyaActivator getActivatorInstance() {
        return com.tuya.sdk.config.presenter.TuyaActivator.getInstance();
    }

    public static com.tuya.smart.android.ble.ITuyaBleManager getBleManager() {
        return BLE_MANAGER;
    }

    public static com.tuya.smart.android.ble.ITuyaBleOperator getBleOperator() {
        return BLE_OPERATOR;
    }

    public static com.tuya.smart.android.blemesh.api.ITuyaBlueMeshClient getTuyaBlueMeshClient() {
        return com.tuya.sdk.bluemesh.TuyaBlueMeshClient.getInstance();
    }

    public static com.tuya.smart.android.blemesh.api.ITuyaSigMeshClient getTuyaSigMeshClient() {
        return com.tuya.sdk.sigmesh.TuyaSigMeshClient.getInstance();
    }

    public static com.tuya.smart.android.blemesh.api.ITuyaBlueMeshConfig getTuyaBlueMeshConfig() {
        return com.tuya.sdk.bluemesh.TuyaBlueMeshConfig.getInstance();
    }

    public static com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMeshManager getMeshInstance() {
        return MESH_MANAGER;
    }

    public static com.tuya.smart.sdk.api.bluemesh.ITuyaSigMeshManager getSigMeshInstance() {
        return SIG_MESH_MANAGER;
    }

    public static com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice newBlueMeshDeviceInstance(String meshId) {
        return new CloudMesh.MeshDeviceApi(meshId);
    }

    public static com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice newSigMeshDeviceInstance(String meshId) {
        return new CloudMesh.MeshDeviceApi(meshId);
    }

    public static com.tuya.smart.android.blemesh.api.ITuyaBlueMeshGroup newBlueMeshGroupInstance(long groupId) {
        return new CloudMesh.MeshGroupApi(groupId);
    }

    public static com.tuya.smart.android.blemesh.api.ITuyaBlueMeshGroup newSigMeshGroupInstance(long groupId) {
        return new CloudMesh.MeshGroupApi(groupId);
    }

    // Scenes and automations of the homes (CloudSceneApi).
    private static final com.tuya.smart.home.sdk.api.ITuyaHomeSceneManager SCENE_MANAGER = new CloudSceneApi.SceneManagerApi();

    public static com.tuya.smart.home.sdk.api.ITuyaHomeSceneManager getSceneManagerInstance() {
        return SCENE_MANAGER;
    }

    public static com.tuya.smart.home.sdk.api.ITuyaHomeScene newSceneInstance(String sceneId) {
        return new CloudSceneApi.SceneApi(sceneId);
    }
}
