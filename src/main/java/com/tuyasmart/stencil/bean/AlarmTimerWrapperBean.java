package com.tuyasmart.stencil.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.tuya.smart.android.device.bean.AlarmTimerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 传给定时编辑页的定时：所属设备/群组和可设置的 dp
 */
public class AlarmTimerWrapperBean implements Parcelable {
    private AlarmTimerBean alarmTimerBean;
    private String devId;
    private String gwId;
    private long groupId;
    private ArrayList<AlarmDpBean> dpBeanList = new ArrayList<>();

    public AlarmTimerWrapperBean() {
    }

    @SuppressWarnings("unchecked")
    protected AlarmTimerWrapperBean(Parcel in) {
        alarmTimerBean = in.readParcelable(AlarmTimerBean.class.getClassLoader());
        devId = in.readString();
        gwId = in.readString();
        groupId = in.readLong();
        dpBeanList = (ArrayList<AlarmDpBean>) in.readSerializable();
    }

    public AlarmTimerBean getAlarmTimerBean() {
        return alarmTimerBean;
    }

    public void setAlarmTimerBean(AlarmTimerBean alarmTimerBean) {
        this.alarmTimerBean = alarmTimerBean;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getGwId() {
        return gwId;
    }

    public void setGwId(String gwId) {
        this.gwId = gwId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public List<AlarmDpBean> getDpBeanList() {
        return dpBeanList;
    }

    public void setDpBeanList(List<AlarmDpBean> list) {
        dpBeanList = new ArrayList<>();
        if (list != null) {
            dpBeanList.addAll(list);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(alarmTimerBean, flags);
        dest.writeString(devId);
        dest.writeString(gwId);
        dest.writeLong(groupId);
        dest.writeSerializable(dpBeanList);
    }

    public static final Creator<AlarmTimerWrapperBean> CREATOR = new Creator<AlarmTimerWrapperBean>() {
        @Override
        public AlarmTimerWrapperBean createFromParcel(Parcel in) {
            return new AlarmTimerWrapperBean(in);
        }

        @Override
        public AlarmTimerWrapperBean[] newArray(int size) {
            return new AlarmTimerWrapperBean[size];
        }
    };
}
