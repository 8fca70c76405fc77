package com.tuya.smart.deviceconfig.wired.view;

import com.tuya.smart.deviceconfig.base.bean.CategoryLevelThirdBean;

import java.util.List;

/**
 * 网关下可添加的子设备品类
 */
public interface IAddChild {

    interface IAddChildDevModel {
        /** 按网关能力查子设备品类 */
        void requestCategories(int capability);

        List<CategoryLevelThirdBean> getCategoryList();
    }

    interface IAddChildDevView {
        void showCategories(List<CategoryLevelThirdBean> categories);

        void showToast(String message);
    }
}
