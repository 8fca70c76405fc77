// Stand-in for the vendor SDK's MQTT channel (TuyaHomeSdk.getMqttChannelInstance()): device messages by protocol number.
package com.tuya.smart.android.mqtt;

import com.tuya.smart.sdk.api.IResultCallback;

import java.util.Map;

public interface ITuyaMqttChannel {

    // Sends a message of this protocol (308 doorbell, 801 camera Wi-Fi, ...) to the device.
    void sendDeviceMqttMessage(String devId, Map<String, Object> data, int protocol, IResultCallback callback);

    void registerMqttRetainChannelListener(ITuyaMqttRetainChannelListener listener);

    void unRegisterMqttRetainChannelListener(ITuyaMqttRetainChannelListener listener);
}
