// Stand-in for the vendor SDK's TuyaSigMeshActivatorBuilder: settings of a SIG mesh pairing.
package com.tuya.smart.android.blemesh.builder;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshActivatorListener;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.sdk.bean.SigMeshBean;

import java.util.ArrayList;
import java.util.List;

public class TuyaSigMeshActivatorBuilder {
    private List<SearchDeviceBean> searchDeviceBeans = new ArrayList<SearchDeviceBean>();
    private SigMeshBean sigMeshBean;
    private int timeOut = 100;
    private ITuyaBlueMeshActivatorListener listener;

    public TuyaSigMeshActivatorBuilder setSearchDeviceBeans(List<SearchDeviceBean> beans) {
        this.searchDeviceBeans = beans == null ? new ArrayList<SearchDeviceBean>() : new ArrayList<SearchDeviceBean>(beans);
        return this;
    }

    public TuyaSigMeshActivatorBuilder setSigMeshBean(SigMeshBean sigMeshBean) {
        this.sigMeshBean = sigMeshBean;
        return this;
    }

    // Seconds.
    public TuyaSigMeshActivatorBuilder setTimeOut(int timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public TuyaSigMeshActivatorBuilder setTuyaBlueMeshActivatorListener(ITuyaBlueMeshActivatorListener listener) {
        this.listener = listener;
        return this;
    }

    public List<SearchDeviceBean> getSearchDeviceBeans() { return searchDeviceBeans; }
    public SigMeshBean getSigMeshBean() { return sigMeshBean; }
    public int getTimeOut() { return timeOut; }
    public ITuyaBlueMeshActivatorListener getTuyaBlueMeshActivatorListener() { return listener; }
}
