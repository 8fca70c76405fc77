package com.tuya.smart.deviceconfig.base.bean;

import com.tuya.smart.android.config.bean.ConfigErrorRespBean;
import com.tuya.smart.interior.config.bean.ActiveTokenBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

/**
 * 搜索到的一个待配网设备
 */
public class DeviceScanConfigBean {
    private int deviceType;
    private String deviceConfigId;
    private String deviceConfigName;
    private String deviceConfigIcon;
    private DeviceBean deviceBean;
    // 配网状态：4097 搜到，4098 配网失败，4099 配网成功
    private int configStatus = 4097;
    private String uuid;
    // mesh 设备的广播数据
    private List<String> data;
    private String extra;
    private ActiveTokenBean activeTokenBean;
    private ConfigErrorRespBean errorRespBean;
    private GwInfoBean gwInfoBean;
    private boolean selected = true;

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceConfigId() {
        return deviceConfigId;
    }

    public void setDeviceConfigId(String deviceConfigId) {
        this.deviceConfigId = deviceConfigId;
    }

    public String getDeviceConfigName() {
        return deviceConfigName;
    }

    public void setDeviceConfigName(String deviceConfigName) {
        this.deviceConfigName = deviceConfigName;
    }

    public String getDeviceConfigIcon() {
        return deviceConfigIcon;
    }

    public void setDeviceConfigIcon(String deviceConfigIcon) {
        this.deviceConfigIcon = deviceConfigIcon;
    }

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public void setDeviceBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }

    public int getConfigStatus() {
        return configStatus;
    }

    public void setConfigStatus(int configStatus) {
        this.configStatus = configStatus;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public ActiveTokenBean getActiveTokenBean() {
        return activeTokenBean;
    }

    public void setActiveTokenBean(ActiveTokenBean activeTokenBean) {
        this.activeTokenBean = activeTokenBean;
    }

    public ConfigErrorRespBean getErrorRespBean() {
        return errorRespBean;
    }

    public void setErrorRespBean(ConfigErrorRespBean errorRespBean) {
        this.errorRespBean = errorRespBean;
    }

    public GwInfoBean getGwInfoBean() {
        return gwInfoBean;
    }

    public void setGwInfoBean(GwInfoBean gwInfoBean) {
        this.gwInfoBean = gwInfoBean;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
