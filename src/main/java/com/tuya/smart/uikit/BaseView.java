package com.tuya.smart.uikit;

/**
 * 可按接口名在 view_suite_config.json 里换实现的界面组件
 */
public interface BaseView {
}
