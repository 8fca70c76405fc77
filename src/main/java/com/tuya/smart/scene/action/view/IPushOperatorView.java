package com.tuya.smart.scene.action.view;

import com.tuya.smart.scene.base.bean.MobileTimesCountBean;
import com.tuya.smart.scene.base.bean.UserBean;
import com.tuya.smart.scene.base.bean.VoiceUserBean;

import java.util.List;

/**
 * 推送/电话/短信通知动作页
 */
public interface IPushOperatorView {

    // 可选的通知方式
    void setOperates(List list);

    // 电话通知剩余次数
    void showPhoneRemainingTimes(MobileTimesCountBean count);

    // 短信通知剩余次数
    void showSmsRemainingTimes(MobileTimesCountBean count);

    void onVoiceUserLoaded(VoiceUserBean user);

    void onSmsUserLoaded(UserBean user);
}
