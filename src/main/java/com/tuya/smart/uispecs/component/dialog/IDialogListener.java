package com.tuya.smart.uispecs.component.dialog;

/**
 * 对话框内容回调的公共类型，具体回调见各个子接口
 */
public interface IDialogListener {
}
