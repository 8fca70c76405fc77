package com.tuya.smart.luncherwidget.provider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import unnamed.ShortcutControlExecutor;
import unnamed.WidgetActionConstants;
import unnamed.WidgetHelper;

/**
 * 桌面快捷开关小组件：列出当前家庭带开关的设备与群组，点击开关
 */
public class ShortcutControlWidgetProvider extends AppWidgetProvider {
    private static final String TAG = "ShortcutControlWidgetProvider";

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        L.d(TAG, "onReceive: action = " + action);
        if (TextUtils.equals(action, WidgetActionConstants.actionGridClick)) {
            // 网格项点击，填充的 intent 带着开关命令
            intent.putExtra(WidgetActionConstants.operateKey, WidgetActionConstants.operateClick);
            ShortcutControlExecutor.getInstance(context.getApplicationContext()).sendCommand(intent);
        } else if (TextUtils.equals(action, WidgetActionConstants.actionStartApp)) {
            intent.putExtra(WidgetActionConstants.operateKey, WidgetActionConstants.operateStartApp);
            ShortcutControlExecutor.getInstance(context.getApplicationContext()).sendCommand(intent);
        } else if (TextUtils.equals(action, WidgetActionConstants.actionUiUpdate)) {
            String key = intent.getStringExtra(WidgetActionConstants.actionUiUpdateKey);
            if (TextUtils.equals(key, WidgetActionConstants.actionUiUpdateTip)) {
                WidgetHelper.showErrorTip(context, WidgetHelper.loadWidgetIds());
            } else {
                WidgetHelper.updateAllWidgets(context, WidgetHelper.loadWidgetIds());
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        WidgetHelper.saveWidgetIds(appWidgetIds);
        if (!TuyaHomeSdk.getUserInstance().isLogin()) {
            WidgetHelper.showNotRegistered(context, WidgetHelper.toIntegerList(appWidgetIds));
            return;
        }
        WidgetHelper.initWidgets(context, WidgetHelper.toIntegerList(appWidgetIds));
        Intent intent = new Intent();
        intent.putExtra(WidgetActionConstants.operateKey, WidgetActionConstants.operateUpdate);
        ShortcutControlExecutor.getInstance(context.getApplicationContext()).sendCommand(intent);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        WidgetHelper.removeWidgetIds(appWidgetIds);
    }
}
