package com.tuya.smart.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.netdiagnosis.NetDiagnosisActivity;
import com.tuya.smart.personal.base.activity.AboutActivity;
import com.tuya.smart.personal.base.activity.AddFeedbackActivity;
import com.tuya.smart.personal.base.activity.FeedbackActivity;
import com.tuya.smart.personal.base.activity.FeedbackListActivity;
import com.tuya.smart.personal.base.activity.PushSettingActivity;
import com.tuya.smart.personal.base.activity.MoreServiceActivity;
import com.tuya.smart.personal.base.activity.PersonalInfoActivity;
import com.tuya.smart.personal.base.activity.SettingActivity;

import unnamed.BaseRouteApp;

/**
 * 个人中心的路由：设置、个人信息等页面
 */
public class PersonalApp extends BaseRouteApp {

    @Override
    public void route(Context context, String target, Bundle extras, int requestCode) {
        Class<? extends Activity> page = null;
        switch (target) {
            case "setting":
                page = SettingActivity.class;
                break;
            case "more_service":
                page = MoreServiceActivity.class;
                break;
            case "personal_info":
                page = PersonalInfoActivity.class;
                break;
            case "netdiagnosis_home":
                page = NetDiagnosisActivity.class;
                break;
            case "about":
                page = AboutActivity.class;
                break;
            case "push_setting":
                page = PushSettingActivity.class;
                break;
            case "helpAndFeedBack":
                page = FeedbackActivity.class;
                break;
            case "add_feedback":
                page = AddFeedbackActivity.class;
                break;
            case "account_and_safety":
                page = com.tuya.smart.personal.base.activity.AccountAndSafetyActivity.class;
                break;
            case "bind_cellphone":
            case "bind_cellphone_change":
            case "bind_cellphonestyle1":
                page = com.tuya.smart.login.base.activity.AccountInputActivity.class;
                break;
            case "change_password":
                page = com.tuya.smart.login.base.activity.VerifyCodeActivity.class;
                break;
            case "helpCenter":
                // 带 hdId 时打开该设备/类型的反馈会话，否则打开帮助与反馈
                page = extras != null && extras.getString("hdId") != null ? FeedbackListActivity.class : FeedbackActivity.class;
                break;
        }
        if (page == null) {
            return;
        }
        Intent intent = new Intent(context, page);
        intent.putExtras(extras);
        if (context instanceof Activity && requestCode > 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
