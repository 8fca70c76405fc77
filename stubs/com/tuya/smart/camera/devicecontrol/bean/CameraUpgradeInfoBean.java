// Stand-in for the camera SDK's CameraUpgradeInfoBean: a camera's firmware state, built from the OTA info.
package com.tuya.smart.camera.devicecontrol.bean;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;

public class CameraUpgradeInfoBean {
    private long lastUpgradeTime;
    private String currentVersion;
    private String version;
    private String desc;
    private long firmwareDeployTime;
    private UpgradeInfoBean infoBean;

    public UpgradeInfoBean getInfoBean() {
        return infoBean;
    }

    public void setInfoBean(UpgradeInfoBean infoBean) {
        this.infoBean = infoBean;
    }

    public static class Builder {
        private final CameraUpgradeInfoBean bean = new CameraUpgradeInfoBean();

        public Builder lastUpgradeTime(long time) {
            bean.lastUpgradeTime = time;
            return this;
        }

        public Builder currentVersion(String currentVersion) {
            bean.currentVersion = currentVersion;
            return this;
        }

        public Builder version(String version) {
            bean.version = version;
            return this;
        }

        public Builder desc(String desc) {
            bean.desc = desc;
            return this;
        }

        public Builder firmwareDeployTime(long time) {
            bean.firmwareDeployTime = time;
            return this;
        }

        public CameraUpgradeInfoBean build() {
            return bean;
        }
    }
}
