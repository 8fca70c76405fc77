package com.tuya.smart.jsbridge.base.component;

import unnamed.HybridActivityContext;

/**
 * 本地组件：按组件 id 注册，按动作 id 执行
 */
public interface INativeComponent {

    /**
     * 执行动作
     */
    Object execute(HybridActivityContext context, int action, Object args);

    /**
     * 组件 id
     */
    int getId();
}
