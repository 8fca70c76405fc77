package com.tuya.smart.logupload;

import android.content.Context;
import android.os.Bundle;

import com.tuya.loguploader.init.DotDog;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import unnamed.AppDiagnostics;
import unnamed.BaseRouteApp;
import unnamed.ToastUtil2;

/**
 * "upload_log_action"：action=showLogUploadDialog 弹框写下问题，连同日志上传
 */
public class LogUploadApp extends BaseRouteApp {
    @Override
    public void route(final Context context, String target, Bundle extras, int requestCode) {
        if (!"showLogUploadDialog".equals(extras.getString("action"))) {
            return;
        }
        FamilyDialogUtils.showInputDialog(context, context.getString(R.string.action_upload_log), context.getString(R.string.log_upload_message),
                "", null, null, new FamilyDialogUtils.InputDialogListener() {
                    @Override
                    public boolean onConfirm(String text) {
                        DotDog.upload(context, AppDiagnostics.buildFeedback(text), AppDiagnostics.buildExtraInfo(context));
                        ToastUtil2.showShortToast(context, R.string.log_upload_done);
                        return true;
                    }
                });
    }
}
