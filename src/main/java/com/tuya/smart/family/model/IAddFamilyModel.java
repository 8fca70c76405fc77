package com.tuya.smart.family.model;

import java.util.List;

/**
 * 创建/编辑家庭
 */
public interface IAddFamilyModel {
    /** 默认房间列表 */
    void loadDefaultRooms();

    void createFamily(String homeName, double longitude, double latitude, String homeGeoName, List<String> rooms);

    void updateFamily(long homeId, String homeName, double longitude, double latitude, String homeGeoName,
                      List<String> rooms, boolean updateMode);

    void onDestroy();
}
