package com.tuya.smart.panel.base.bean;

import java.util.List;

/**
 * 云端的一个多控组（tuya.m.linkage.multi.control.*）：id、组名、是否启用和组里的开关
 */
public class GroupMutilExprBean {
    private long id;
    private String groupName;
    private boolean enabled;
    private List<GroupDetailBean> groupDetail;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List<GroupDetailBean> getGroupDetail() {
        return groupDetail;
    }

    public void setGroupDetail(List<GroupDetailBean> groupDetail) {
        this.groupDetail = groupDetail;
    }

    public static class GroupDetailBean {
        private long id;
        private String devId;
        private int dpId;
        private String dpName;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getDevId() {
            return devId;
        }

        public void setDevId(String devId) {
            this.devId = devId;
        }

        public int getDpId() {
            return dpId;
        }

        public void setDpId(int dpId) {
            this.dpId = dpId;
        }

        public String getDpName() {
            return dpName;
        }

        public void setDpName(String dpName) {
            this.dpName = dpName;
        }
    }
}
