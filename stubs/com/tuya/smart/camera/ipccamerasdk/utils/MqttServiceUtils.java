// Stand-in for the camera SDK's MqttServiceUtils: MQTT messages to a device; no broker is reachable here.
package com.tuya.smart.camera.ipccamerasdk.utils;

import android.util.Log;

public class MqttServiceUtils {
    private static final String TAG = "MqttServiceUtils";

    // Protocol 308 carries doorbell/camera commands; with no MQTT connection the message is logged and dropped.
    public static void sendMQTT308Message(String devId, String message) {
        Log.w(TAG, "no MQTT connection: protocol 308 message to " + devId + " not sent: " + message);
    }
}
