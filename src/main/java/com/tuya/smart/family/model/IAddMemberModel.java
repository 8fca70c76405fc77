package com.tuya.smart.family.model;

import com.tuya.smart.family.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.RoomAuthBean;

import java.util.List;

/**
 * 添加成员
 */
public interface IAddMemberModel extends IRightSettingModel {
    void addMember(MemberBean member, List<RoomAuthBean> rooms, List<String> scenes);

    void loadHomeName(long homeId);

    void onDestroy();
}
