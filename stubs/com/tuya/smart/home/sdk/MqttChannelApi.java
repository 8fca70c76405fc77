// Stand-in for the vendor SDK's MQTT channel: a message to a device of the cloud state is delivered to it
// (kept in the device's inbox) when the device is online; listeners hear what devices send back.
package com.tuya.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.mqtt.ITuyaMqttChannel;
import com.tuya.smart.android.mqtt.ITuyaMqttRetainChannelListener;
import com.tuya.smart.android.mqtt.MqttMessageBean;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MqttChannelApi implements ITuyaMqttChannel {

    private static final MqttChannelApi INSTANCE = new MqttChannelApi();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<ITuyaMqttRetainChannelListener> listeners = new ArrayList<ITuyaMqttRetainChannelListener>();
    private final Map<String, List<MqttMessageBean>> inbox = new HashMap<String, List<MqttMessageBean>>();
    private CloudState state;

    private MqttChannelApi() {
    }

    // One channel a process: a restarted cloud state starts with no listeners and empty inboxes.
    static synchronized MqttChannelApi get() {
        if (INSTANCE.state != CloudState.get()) {
            INSTANCE.state = CloudState.get();
            INSTANCE.listeners.clear();
            INSTANCE.inbox.clear();
        }
        return INSTANCE;
    }

    @Override
    public void sendDeviceMqttMessage(String devId, Map<String, Object> data, int protocol, final IResultCallback callback) {
        DeviceBean device = devId == null ? null : TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (device == null || !device.getIsOnline()) {
            if (callback != null) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError("DEVICE_OFFLINE", "the device is offline");
                    }
                });
            }
            return;
        }
        List<MqttMessageBean> messages = inbox.get(devId);
        if (messages == null) {
            messages = new ArrayList<MqttMessageBean>();
            inbox.put(devId, messages);
        }
        messages.add(new MqttMessageBean(protocol, new JSONObject(data)));
        if (protocol == 801) {
            answerWifi(devId, new JSONObject(data));
        }
        if (callback != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    // 801: a camera answers Wi-Fi requests from its state (extra: ssid, wifiSignal, wifiList): the networks it
    // sees, its network and signal, and joining one of the networks it sees.
    private void answerWifi(String devId, JSONObject request) {
        String type = request.getString("type");
        JSONObject data = new JSONObject();
        CloudState cloud = CloudState.get();
        synchronized (cloud) {
            JSONObject extra = cloud.devExtra.get(devId);
            JSONArray networks = extra == null || extra.getJSONArray("wifiList") == null ? new JSONArray() : extra.getJSONArray("wifiList");
            if ("wifi_list".equals(type)) {
                data.put("list", networks);
            } else if ("wifi_signal".equals(type)) {
                if (extra == null || extra.getString("wifiSignal") == null) {
                    return;
                }
                data.put("ssid", extra.getString("ssid"));
                data.put("signal", extra.getIntValue("wifiSignal"));
            } else if ("wifi_config".equals(type)) {
                JSONObject joined = null;
                for (int i = 0; i < networks.size(); i++) {
                    if (networks.getJSONObject(i).getString("ssid").equals(request.getString("ssid"))) {
                        joined = networks.getJSONObject(i);
                    }
                }
                if (joined != null) {
                    extra.put("ssid", joined.getString("ssid"));
                    extra.put("wifiSignal", joined.getString("signal"));
                }
                data.put("state", joined != null ? 1 : 2);
            } else {
                return;
            }
        }
        JSONObject reply = new JSONObject();
        reply.put("type", type);
        reply.put("devId", devId);
        reply.put("token", request.get("token"));
        reply.put("data", data);
        deviceSends(new MqttMessageBean(801, reply));
    }

    // The messages delivered to a device, oldest first.
    public List<MqttMessageBean> messagesTo(String devId) {
        List<MqttMessageBean> messages = inbox.get(devId);
        return messages == null ? new ArrayList<MqttMessageBean>() : new ArrayList<MqttMessageBean>(messages);
    }

    // A device sends a message: every listener hears it on the main looper.
    public void deviceSends(final MqttMessageBean message) {
        main.post(new Runnable() {
            @Override
            public void run() {
                for (ITuyaMqttRetainChannelListener listener : new ArrayList<ITuyaMqttRetainChannelListener>(listeners)) {
                    listener.onMessageReceived(message);
                }
            }
        });
    }

    @Override
    public void registerMqttRetainChannelListener(ITuyaMqttRetainChannelListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void unRegisterMqttRetainChannelListener(ITuyaMqttRetainChannelListener listener) {
        listeners.remove(listener);
    }
}
