package com.tuya.smart.family;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.family.activity.FamilyManageActivity;
import com.tuya.smart.family.activity.NoFamilyActivity;
import com.tuya.smart.family.activity.RoomManageActivity;

import unnamed.BaseRouteApp;

/**
 * 家庭模块路由：family_manage、familyAction（action=no_family）、room_manage
 */
public class FamilyApp extends BaseRouteApp {
    @Override
    public void route(Context context, String target, Bundle extras, int requestCode) {
        Class<? extends Activity> page = null;
        if ("family_manage".equals(target)) {
            page = FamilyManageActivity.class;
        } else if ("room_manage".equals(target)) {
            page = RoomManageActivity.class;
        } else if ("familyAction".equals(target) && "no_family".equals(extras.getString("action"))) {
            page = NoFamilyActivity.class;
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
