package com.tuya.smart.scene.action.view;

/**
 * 选择场景作为动作的页面
 */
public interface IChooseSmartView {

    void finishActivity();
}
