package com.tuya.smart.ipc.camera.doorbellpanel.bean;

/**
 * 308 协议的门铃消息：type 为 ac_doorbell，data 是设备与事件（accept / heartbeat / stop）
 */
public class Mqtt308ParamsBean {

    private String type;
    private EventBean data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public EventBean getData() {
        return data;
    }

    public void setData(EventBean data) {
        this.data = data;
    }

    public static class EventBean {

        private String devId;
        private String event;

        public String getDevId() {
            return devId;
        }

        public void setDevId(String devId) {
            this.devId = devId;
        }

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }
    }
}
