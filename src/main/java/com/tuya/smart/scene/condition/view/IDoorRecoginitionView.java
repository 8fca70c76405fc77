package com.tuya.smart.scene.condition.view;

import com.tuya.smart.home.sdk.bean.MemberBean;

import java.util.List;

/**
 * 门锁识别成员条件页
 */
public interface IDoorRecoginitionView {

    // 显示家庭成员列表
    void showMembers(List<MemberBean> members);
}
