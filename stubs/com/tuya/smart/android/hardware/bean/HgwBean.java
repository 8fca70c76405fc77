// Stand-in for the vendor SDK's HgwBean: a gateway found on the local network (id, product key, protocol version).
package com.tuya.smart.android.hardware.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HgwBean implements Parcelable {
    public String gwId;
    public String productKey;
    public String ip;
    public String version;

    public HgwBean() {
    }

    protected HgwBean(Parcel in) {
        gwId = in.readString();
        productKey = in.readString();
        ip = in.readString();
        version = in.readString();
    }

    public String getGwId() { return gwId; }
    public void setGwId(String gwId) { this.gwId = gwId; }
    public String getProductKey() { return productKey; }
    public void setProductKey(String productKey) { this.productKey = productKey; }
    public String getIp() { return ip; }
    public void setIp(String ip) { this.ip = ip; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gwId);
        dest.writeString(productKey);
        dest.writeString(ip);
        dest.writeString(version);
    }

    public static final Creator<HgwBean> CREATOR = new Creator<HgwBean>() {
        @Override
        public HgwBean createFromParcel(Parcel in) {
            return new HgwBean(in);
        }

        @Override
        public HgwBean[] newArray(int size) {
            return new HgwBean[size];
        }
    };
}
