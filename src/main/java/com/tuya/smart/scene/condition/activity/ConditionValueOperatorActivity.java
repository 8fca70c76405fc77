package com.tuya.smart.scene.condition.activity;

/**
 * 数值条件的取值页：比较符和数值，确定后交给条件列表（或保存到正在编辑的场景）
 */
public class ConditionValueOperatorActivity extends ConditionOperateListActivity {
}
