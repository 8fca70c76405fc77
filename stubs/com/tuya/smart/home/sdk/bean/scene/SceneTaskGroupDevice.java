// Stand-in for the vendor SDK's SceneTaskGroupDevice: the devices and groups of a home that can be scene actions.
package com.tuya.smart.home.sdk.bean.scene;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SceneTaskGroupDevice implements Serializable {
    private List<DeviceBean> devices;
    private List<GroupBean> goups;
    // Per device id: {"uiid": the panel UI id}.
    private Map<String, Map> exts;

    public List<DeviceBean> getDevices() { return devices; }
    public void setDevices(List<DeviceBean> devices) { this.devices = devices; }
    public List<GroupBean> getGoups() { return goups; }
    public void setGoups(List<GroupBean> goups) { this.goups = goups; }
    public Map<String, Map> getExts() { return exts; }
    public void setExts(Map<String, Map> exts) { this.exts = exts; }
}
