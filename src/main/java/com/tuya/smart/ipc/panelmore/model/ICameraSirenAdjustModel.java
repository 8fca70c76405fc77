package com.tuya.smart.ipc.panelmore.model;

/**
 * 警报音量与时长设置页的 model
 */
public interface ICameraSirenAdjustModel extends IPanelMoreModel {

    void setSirenVolume(int volume);

    int getSirenVolume();

    void setSirenDuration(int siren);

    int getSirenDuration();
}
