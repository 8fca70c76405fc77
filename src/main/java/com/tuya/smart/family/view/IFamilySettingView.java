package com.tuya.smart.family.view;

import com.tuya.smart.family.bean.MemberBean;

import java.util.List;

/**
 * 家庭设置页
 */
public interface IFamilySettingView {
    void updateData(List members);

    void updateRoomCount(Integer count);

    void removeFamilySuc();

    void removeFamilyFail(String error, String errorCode);

    void leaveFamilyFail(String error, String errorCode);

    void updateFamilySuc();

    void updateMemberSuc(MemberBean member);
}
