package com.tuyasmart.stencil.event;

import unnamed.NamedFlag;

/**
 * 场景开关状态变化（执行动作中的启用/停用）
 */
public interface SceneRefreshEvent {
    void onEvent(NamedFlag namedFlag);
}
