package com.tuya.smart.ipc.camera.clouddisk.view;

import com.tuya.smart.ipc.camera.clouddisk.bean.DiskSubIdPropertyBean;

import java.util.List;

/**
 * 云盘详情页
 */
public interface ICameraCloudDiskView {

    // 没有开通
    void a();

    // 未激活（已过期）
    void b();

    // 已激活
    void c();

    // 容量：已用、总量、服务名、到期日
    void a(long usedCapacity, long capacity, String serviceName, String orderDate);

    // 通道：已存储的设备数、设备数、各通道
    void a(String storage, String device, List<DiskSubIdPropertyBean> diskList);

    // 一个通道开关的结果
    void a(DiskSubIdPropertyBean propertyBean);
}
