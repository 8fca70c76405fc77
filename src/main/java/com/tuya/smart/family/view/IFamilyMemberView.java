package com.tuya.smart.family.view;

import java.util.HashMap;

/**
 * 成员详情页
 */
public interface IFamilyMemberView extends IRightSettingView {
    void updateMemberNameSuc(String name);

    void updateMemberNameFail(String error, String errorCode);

    void updateMemberAdminSuc();

    void updateMemberAdminStatusFail(String error, String errorCode);

    void updateMemberAvatarSuc(String avatarFileName);

    void updateMemberAvatarFail(String error, String errorCode);

    void updateMemberRoleSuc(Integer role);

    void updateMemberRoleFail(String error, String errorCode);

    void getMemberDeviceListSuc(HashMap deviceMap);

    void getMemberDeviceListFial(String error, String errorCode);
}
