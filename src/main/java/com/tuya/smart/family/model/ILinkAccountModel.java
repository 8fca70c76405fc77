package com.tuya.smart.family.model;

import com.tuya.smart.home.sdk.bean.RoomAuthBean;

import java.util.List;

/**
 * 关联账号
 */
public interface ILinkAccountModel extends IRightSettingModel {
    void addMember(Long sceneId, long homeId, String account, String countryCode, int role, List<RoomAuthBean> rooms, List<String> scenes);

    void loadHomeName(long homeId);

    void onDestroy();
}
