package com.tuya.smart.family.model;

import java.util.List;

/**
 * 无家庭时：待接受的家庭列表与创建家庭
 */
public interface INoFamilyModel {
    void loadFamilyList();

    void createHome(String familyName, double lon, double lat, String address, List<String> rooms);

    void onDestroy();
}
