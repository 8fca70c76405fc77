// Stand-in for the vendor SDK's TuyaBlueMeshActivatorBuilder: settings of a Bluetooth mesh pairing.
package com.tuya.smart.android.blemesh.builder;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshActivatorListener;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.sdk.bean.BlueMeshBean;

import java.util.ArrayList;
import java.util.List;

public class TuyaBlueMeshActivatorBuilder {
    private List<SearchDeviceBean> searchDeviceBeans = new ArrayList<SearchDeviceBean>();
    private String version;
    private BlueMeshBean blueMeshBean;
    private long homeId;
    private String wifiSsid;
    private String wifiPassword;
    private int timeOut = 100;
    private ITuyaBlueMeshActivatorListener listener;

    public TuyaBlueMeshActivatorBuilder setSearchDeviceBeans(List<SearchDeviceBean> beans) {
        this.searchDeviceBeans = beans == null ? new ArrayList<SearchDeviceBean>() : new ArrayList<SearchDeviceBean>(beans);
        return this;
    }

    public TuyaBlueMeshActivatorBuilder setVersion(String version) {
        this.version = version;
        return this;
    }

    public TuyaBlueMeshActivatorBuilder setBlueMeshBean(BlueMeshBean blueMeshBean) {
        this.blueMeshBean = blueMeshBean;
        return this;
    }

    public TuyaBlueMeshActivatorBuilder setHomeId(long homeId) {
        this.homeId = homeId;
        return this;
    }

    public TuyaBlueMeshActivatorBuilder setWifiSsid(String wifiSsid) {
        this.wifiSsid = wifiSsid;
        return this;
    }

    public TuyaBlueMeshActivatorBuilder setWifiPassword(String wifiPassword) {
        this.wifiPassword = wifiPassword;
        return this;
    }

    // Seconds.
    public TuyaBlueMeshActivatorBuilder setTimeOut(int timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public TuyaBlueMeshActivatorBuilder setTuyaBlueMeshActivatorListener(ITuyaBlueMeshActivatorListener listener) {
        this.listener = listener;
        return this;
    }

    public List<SearchDeviceBean> getSearchDeviceBeans() { return searchDeviceBeans; }
    public String getVersion() { return version; }
    public BlueMeshBean getBlueMeshBean() { return blueMeshBean; }
    public long getHomeId() { return homeId; }
    public String getWifiSsid() { return wifiSsid; }
    public String getWifiPassword() { return wifiPassword; }
    public int getTimeOut() { return timeOut; }
    public ITuyaBlueMeshActivatorListener getTuyaBlueMeshActivatorListener() { return listener; }
}
