package com.tuya.smart.scene.action.activity;

/**
 * 选择要执行的一键执行场景作为动作
 */
public class ChooseManualActivity extends ChooseSmartActivity {

    @Override
    protected int getSource() {
        return 1;
    }
}
