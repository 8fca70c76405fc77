package com.tuya.smart.camera.whitepanel.view;

/**
 * 门铃铃声类型选择页：类型、电子铃音量
 */
public interface ISelectedBellTypeView {

    void setConfirmEnabled(boolean enabled);

    void setVolumeLayoutVisible(boolean visible);

    void updateVolume(int volume);

    void setDecreaseEnabled(boolean enabled);

    void setIncreaseEnabled(boolean enabled);

    // 设置成功
    void onChimeSetSuccess();

    void showToast(int resId);
}
