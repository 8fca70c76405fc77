// Stand-in for the vendor SDK's AlarmTimerBean: one timer as the app lists it (parcelable for bundles).
package com.tuya.smart.android.device.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AlarmTimerBean implements Parcelable {
    private long id;
    private String groupId;
    private String loops;
    private String time;
    private String value;
    private int status;
    private String aliasName;
    private boolean isAppPush;

    public AlarmTimerBean() {
    }

    protected AlarmTimerBean(Parcel in) {
        id = in.readLong();
        groupId = in.readString();
        loops = in.readString();
        time = in.readString();
        value = in.readString();
        status = in.readInt();
        aliasName = in.readString();
        isAppPush = in.readByte() != 0;
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getGroupId() { return groupId; }
    public void setGroupId(String groupId) { this.groupId = groupId; }
    public String getLoops() { return loops; }
    public void setLoops(String loops) { this.loops = loops; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getAliasName() { return aliasName; }
    public void setAliasName(String aliasName) { this.aliasName = aliasName; }
    public boolean isIsAppPush() { return isAppPush; }
    public void setIsAppPush(boolean isAppPush) { this.isAppPush = isAppPush; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(groupId);
        dest.writeString(loops);
        dest.writeString(time);
        dest.writeString(value);
        dest.writeInt(status);
        dest.writeString(aliasName);
        dest.writeByte((byte) (isAppPush ? 1 : 0));
    }

    public static final Creator<AlarmTimerBean> CREATOR = new Creator<AlarmTimerBean>() {
        @Override
        public AlarmTimerBean createFromParcel(Parcel in) {
            return new AlarmTimerBean(in);
        }

        @Override
        public AlarmTimerBean[] newArray(int size) {
            return new AlarmTimerBean[size];
        }
    };
}
