package com.tuya.smart.family.view;

import com.tuya.smart.home.sdk.bean.RoomAuthBean;
import com.tuya.smart.home.sdk.bean.scene.SceneAuthBean;

import java.util.List;

/**
 * 成员权限：可用房间与场景
 */
public interface IRightSettingView {
    void updateRoomAuthList(List<RoomAuthBean> rooms);

    void updateSceneAuthList(List<SceneAuthBean> scenes);
}
