package com.tuya.smart.deviceconfig.base.interfaces;

import com.tuya.smart.deviceconfig.base.bean.CategoryLevelThirdBean;

/**
 * 目录左侧一级、右侧设备类型的点击
 */
public interface IHandClickCallBack {
    void selectItem(int position);

    void onDeviceTypeSelected(CategoryLevelThirdBean bean);
}
