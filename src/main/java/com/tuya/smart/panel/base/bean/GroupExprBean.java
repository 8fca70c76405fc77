package com.tuya.smart.panel.base.bean;

import java.util.List;

/**
 * 保存多控组时提交的内容：组名、id、类型和组里各设备的开关
 */
public class GroupExprBean {
    private String groupName;
    private long id;
    private int groupType;
    private List<GroupDetailBean> groupDetail;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public List<GroupDetailBean> getGroupDetail() {
        return groupDetail;
    }

    public void setGroupDetailBeans(List<GroupDetailBean> groupDetail) {
        this.groupDetail = groupDetail;
    }

    /** 组里的一个设备的一路开关 */
    public static class GroupDetailBean {
        private String devId;
        private int dpId;
        private String switchName;
        private long id;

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

        public String getSwitchName() {
            return switchName;
        }

        public void setSwitchName(String switchName) {
            this.switchName = switchName;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}
