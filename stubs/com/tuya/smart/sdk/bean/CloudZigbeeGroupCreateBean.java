// Stand-in for the vendor SDK's CloudZigbeeGroupCreateBean: ids of a Zigbee group just created in the cloud.
package com.tuya.smart.sdk.bean;

public class CloudZigbeeGroupCreateBean {
    private long groupId;
    private String localId;

    public long getGroupId() { return groupId; }
    public void setGroupId(long groupId) { this.groupId = groupId; }
    public String getLocalId() { return localId; }
    public void setLocalId(String localId) { this.localId = localId; }
}
