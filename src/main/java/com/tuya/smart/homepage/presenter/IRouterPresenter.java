package com.tuya.smart.homepage.presenter;

import com.tuya.smart.homepage.bean.NoticeMsgBean;

/**
 * 首页跳转
 */
public interface IRouterPresenter {

    void gotoSpeech();

    void gotoUserTips(NoticeMsgBean msgBean);

    void gotoShareFriend(long homeId);

    void gotoConfigDevice();

    void gotoNetDiagnosis();

    void gotoRoomManage();

    void gotoNoFamily(boolean whenFamilyRemove);

    void refreshMesh();

    void gotoFamilyDevices(long homeId);

    void gotoPersonalInfo();

    void gotoFamilyManage();

    void gotoFamilyDetail(long homeId);
}
