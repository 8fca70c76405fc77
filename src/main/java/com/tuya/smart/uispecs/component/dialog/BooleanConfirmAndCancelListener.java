package com.tuya.smart.uispecs.component.dialog;

/**
 * 确认/取消回调，返回 true 时关闭对话框
 */
public interface BooleanConfirmAndCancelListener {

    boolean onConfirm(Object data);

    boolean onCancel(Object data);
}
