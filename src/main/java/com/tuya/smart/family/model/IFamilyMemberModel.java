package com.tuya.smart.family.model;

import com.tuya.smart.family.bean.MemberBean;

/**
 * 成员详情：名字、管理员、角色、头像与成员设备
 */
public interface IFamilyMemberModel extends IRightSettingModel {
    void loadMemberDevices(long homeId);

    void updateMemberWithRole(MemberBean memberBean);

    void updateMemberNameAndAdmin(MemberBean memberBean);

    void updateMemberNameAndRole(MemberBean memberBean);

    void updateMemberProfile(MemberBean memberBean);

    void onDestroy();
}
