package com.tuya.smart.deviceconfig.base.model.interfaces;

import com.tuya.smart.deviceconfig.base.bean.CategoryLevelOneBean;
import com.tuya.smart.deviceconfig.base.bean.CategoryLevelThirdBean;
import com.tuya.smart.deviceconfig.base.bean.CategoryLevelTwoBean;

import java.util.List;

/**
 * 添加设备目录的数据
 */
public interface IDeviceTypeModel {
    void loadLevel1Categories();

    void loadLevel2Categories(String level1Code, int categoryKey);

    List<CategoryLevelOneBean> getLevel1List();

    List<CategoryLevelTwoBean> getLevel2List();

    CategoryLevelThirdBean getCableGatewayType();

    CategoryLevelThirdBean getWifiGatewayType();

    void loadGuideList();

    void onDestroy();
}
