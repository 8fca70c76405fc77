package com.tuya.smart.family.model;

import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.MemberBean;

/**
 * 家庭设置：成员、移除/离开家庭、修改家庭
 */
public interface IFamilySettingModel {
    void loadStatus();

    void loadMemberList(long homeId);

    void removeFamily(long homeId);

    void removeMember(long homeId, long memberId);

    void leaveFamily(long homeId, long memberId);

    /** 重发邀请 */
    void inviteMember(long homeId, long memberId);

    void loadHomeDetail(long familyId);

    FamilyBean getFamily();

    void updateFamily(FamilyBean familyBean);

    void updateMemberRole(MemberBean memberBean);

    void onDestroy();
}
