package com.tuyasmart.stencil.event;

import unnamed.SceneListRefreshEvent;

/**
 * 个人信息更新
 */
public interface PersonalInfoEvent {
    void onEvent(SceneListRefreshEvent event);
}
