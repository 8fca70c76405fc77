// Stand-in for the camera SDK's MqttServiceUtils: MQTT messages to a device over the SDK's MQTT channel stand-in.
package com.tuya.smart.camera.ipccamerasdk.utils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

public class MqttServiceUtils {

    // Protocol 308 carries doorbell/camera commands (a JSON text).
    public static void sendMQTT308Message(String devId, String message) {
        TuyaHomeSdk.getMqttChannelInstance().sendDeviceMqttMessage(devId, JSON.parseObject(message), 308, null);
    }
}
