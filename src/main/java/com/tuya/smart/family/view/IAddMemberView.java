package com.tuya.smart.family.view;

import com.tuya.smart.family.bean.MemberBean;

/**
 * 添加成员页
 */
public interface IAddMemberView extends IRightSettingView {
    void setCountry(String countryName, String countryCode, boolean init);

    void addMemberSuc(MemberBean member);

    void addMemberFail(String error, String errorCode);

    void onGetFamilyName(String familyName);

    void updateAccount(String account);
}
