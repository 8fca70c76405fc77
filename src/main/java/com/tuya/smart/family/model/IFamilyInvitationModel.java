package com.tuya.smart.family.model;

/**
 * 接受/拒绝家庭邀请
 */
public interface IFamilyInvitationModel {
    void processInvitation(long homeId, boolean action);

    void onDestroy();
}
