// Stand-in for the vendor SDK's SigMeshSearchDeviceBean: an unpaired SIG mesh node with its parsed advertisement.
package com.tuya.smart.android.blemesh.bean;

import android.os.Parcel;

import com.alibaba.fastjson.annotation.JSONField;
import com.tuya.sdk.sigmesh.bean.ScanRecord;

public class SigMeshSearchDeviceBean extends SearchDeviceBean {
    private String category;
    // Parsed again from the scan record bytes where needed; neither goes into the JSON or parcel form.
    private ScanRecord scanRecordBean;
    private MeshBeacon meshBeacon;

    public SigMeshSearchDeviceBean() {
    }

    protected SigMeshSearchDeviceBean(Parcel in) {
        super(in);
        category = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(category);
    }

    public static final Creator<SigMeshSearchDeviceBean> CREATOR = new Creator<SigMeshSearchDeviceBean>() {
        @Override
        public SigMeshSearchDeviceBean createFromParcel(Parcel in) {
            return new SigMeshSearchDeviceBean(in);
        }

        @Override
        public SigMeshSearchDeviceBean[] newArray(int size) {
            return new SigMeshSearchDeviceBean[size];
        }
    };

    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    @JSONField(serialize = false, deserialize = false)
    public ScanRecord getScanRecordBean() { return scanRecordBean; }
    @JSONField(serialize = false, deserialize = false)
    public void setScanRecordBean(ScanRecord scanRecordBean) { this.scanRecordBean = scanRecordBean; }
    @JSONField(serialize = false, deserialize = false)
    public MeshBeacon getMeshBeacon() { return meshBeacon; }
    @JSONField(serialize = false, deserialize = false)
    public void setMeshBeacon(MeshBeacon meshBeacon) { this.meshBeacon = meshBeacon; }
}
