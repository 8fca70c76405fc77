package com.tuya.smart.ipc.old.panelmore.model;

import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.List;

import unnamed.BellSoundValue;
import unnamed.ChimeValue;

/**
 * 门铃响铃设置（旧版）的 model
 */
public interface ICameraDoorBellRingModel {

    // 门铃铃声设备状态：1 已配对，0 没有
    int getVolume();

    List<IDisplayableItem> getItems();

    // 配对
    void setFirstOption(ChimeValue chimeValue);

    // 移除
    void setSecondOption(ChimeValue chimeValue);

    // 铃声
    void setThirdOption(BellSoundValue bellSoundValue);

    // 音量
    void setVolume(int volume);

    int getSeekValue();

    void setSeekValue(String key, int seekValue);

    void setCheckValue(String key, boolean check);

    void clickFunc(String key);

    void onDestroy();

    default int getChimePairState() {
        return getVolume();
    }

    default List<IDisplayableItem> getDisplayItems() {
        return getItems();
    }

    default int getCurrentSeekValue() {
        return getSeekValue();
    }

    default void sendPairChime(ChimeValue chimeValue) {
        setFirstOption(chimeValue);
    }

    default void sendRemoveChime(ChimeValue chimeValue) {
        setSecondOption(chimeValue);
    }

    default void selectRingSound(BellSoundValue bellSoundValue) {
        setThirdOption(bellSoundValue);
    }

    default void applyVolume(int volume) {
        setVolume(volume);
    }

    default void onFuncClick(String key) {
        clickFunc(key);
    }

    default void onCheckChanged(String key, boolean check) {
        setCheckValue(key, check);
    }

    default void onSeekChanged(String key, int value) {
        setSeekValue(key, value);
    }
}
