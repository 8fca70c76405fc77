// Stand-in for the camera SDK's CameraInfoBean: the cloud's P2P configuration of a camera.
package com.tuya.smart.camera.ipccamerasdk.bean;

import java.util.List;

public class CameraInfoBean {
    private String id;
    private String p2pId;
    private String password;
    private int p2pSpecifiedType;
    private int vedioClarity;
    private int videoNum;
    private String panoramicInfo;
    private P2pConfig p2pConfig;
    private AudioAttributes audioAttributes;

    public String getId() {
        return id;
    }

    public String getP2pId() {
        return p2pId;
    }

    public String getPassword() {
        return password;
    }

    public int getP2pSpecifiedType() {
        return p2pSpecifiedType;
    }

    public int getVedioClarity() {
        return vedioClarity;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public String getPanoramicInfo() {
        return panoramicInfo;
    }

    public P2pConfig getP2pConfig() {
        return p2pConfig;
    }

    public AudioAttributes getAudioAttributes() {
        return audioAttributes;
    }

    public static class P2pConfig {
        private String initStr;
        private String p2pKey;
        private List<Object> ices;

        public String getInitStr() {
            return initStr;
        }

        public String getP2pKey() {
            return p2pKey;
        }

        public List<Object> getIces() {
            return ices;
        }
    }

    public static class AudioAttributes {
        private List<Integer> callMode;
        private List<Integer> hardwareCapability;

        public List<Integer> getCallMode() {
            return callMode;
        }

        public List<Integer> getHardwareCapability() {
            return hardwareCapability;
        }
    }

    // One clarity of a fisheye lens with its dewarping parameters.
    public static class FishEyeClarity {
        private String clarity;
        private String param;

        public String getClarity() {
            return clarity;
        }

        public void setClarity(String clarity) {
            this.clarity = clarity;
        }

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }
    }
}
