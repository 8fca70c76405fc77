package com.tuya.smart.personal.base.view;

import java.util.Set;

public interface INoDisturbSettingView {

    void onSaveSuccess();

    void showLoading(boolean show);

    void updateDays(String days);

    void updateSelectedDevices(Set devicesId);
}
