package com.tuya.smart.bluemesh.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Mesh 配网页列表里的一个设备：名称、设备 id、图标、节点 id
 */
public class MeshUiBean implements Parcelable {

    private String deviceName;
    private String deviceId;
    private String iconUrl;
    private String nodeId;

    public MeshUiBean(String deviceName, String deviceId, String iconUrl, String nodeId) {
        this.deviceName = deviceName;
        this.deviceId = deviceId;
        this.iconUrl = iconUrl;
        this.nodeId = nodeId;
    }

    protected MeshUiBean(Parcel in) {
        deviceName = in.readString();
        deviceId = in.readString();
        iconUrl = in.readString();
        nodeId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceName);
        dest.writeString(deviceId);
        dest.writeString(iconUrl);
        dest.writeString(nodeId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MeshUiBean> CREATOR = new Creator<MeshUiBean>() {
        @Override
        public MeshUiBean createFromParcel(Parcel in) {
            return new MeshUiBean(in);
        }

        @Override
        public MeshUiBean[] newArray(int size) {
            return new MeshUiBean[size];
        }
    };

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
