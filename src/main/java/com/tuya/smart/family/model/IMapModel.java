package com.tuya.smart.family.model;

import com.tuya.smart.family.bean.FamilyBean;

/**
 * 保存家庭位置
 */
public interface IMapModel {
    void updateLocation(FamilyBean familyBean, String name, double lat, double lon);

    void onDestroy();
}
