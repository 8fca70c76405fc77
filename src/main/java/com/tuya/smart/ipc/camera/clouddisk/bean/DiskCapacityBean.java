package com.tuya.smart.ipc.camera.clouddisk.bean;

/**
 * 云盘容量（tuya.m.cloud.disk.capacity.get）：已用、总量、服务名、到期时间
 */
public class DiskCapacityBean {
    private long usedCapacity;
    private long capacity;
    private String serviceName;
    private long expireData;

    public long getUsedCapacity() {
        return usedCapacity;
    }

    public void setUsedCapacity(long usedCapacity) {
        this.usedCapacity = usedCapacity;
    }

    public long getCapacity() {
        return capacity;
    }

    public void setCapacity(long capacity) {
        this.capacity = capacity;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public long getExpireData() {
        return expireData;
    }

    public void setExpireData(long expireData) {
        this.expireData = expireData;
    }
}
