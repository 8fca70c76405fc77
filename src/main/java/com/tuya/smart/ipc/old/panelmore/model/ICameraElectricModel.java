package com.tuya.smart.ipc.old.panelmore.model;

import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * 电量页的 model
 */
public interface ICameraElectricModel {

    List<IDisplayableItem> getItems();

    int getBatteryLevel();

    int getPowerState();

    int getLowPowerThreshold();

    void setLevel(int level);

    void applyLevel();
}
