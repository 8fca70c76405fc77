// Stand-in for the vendor SDK's MQTT message: protocol number and JSON payload of a device message.
package com.tuya.smart.android.mqtt;

import com.alibaba.fastjson.JSONObject;

public class MqttMessageBean {

    private final int protocol;
    private final JSONObject data;

    public MqttMessageBean(int protocol, JSONObject data) {
        this.protocol = protocol;
        this.data = data;
    }

    public int getProtocol() {
        return protocol;
    }

    public JSONObject getData() {
        return data;
    }
}
