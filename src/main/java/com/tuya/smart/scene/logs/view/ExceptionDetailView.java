package com.tuya.smart.scene.logs.view;

import com.tuya.smart.scene.logs.interactor.bean.ExecExceptionDetail;

import java.util.List;

/**
 * 动作执行异常明细页
 */
public interface ExceptionDetailView {

    void showExceptionDetails(List<ExecExceptionDetail> list);
}
