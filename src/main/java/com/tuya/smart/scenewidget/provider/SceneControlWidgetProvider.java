package com.tuya.smart.scenewidget.provider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import unnamed.SceneControlExecutor;
import unnamed.SceneWidgetHelper;
import unnamed.WidgetActionKeys;

/**
 * 桌面场景小组件：列出当前家庭的一键执行场景，点击执行
 */
public class SceneControlWidgetProvider extends AppWidgetProvider {
    private static final String TAG = "SceneControlWidgetProvider";

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        L.d(TAG, "onReceive: action = " + action);
        if (TextUtils.equals(action, WidgetActionKeys.gridClickAction)) {
            // 网格项点击，填充的 intent 带着场景命令
            intent.putExtra(WidgetActionKeys.operateKey, WidgetActionKeys.operateClickAction);
            SceneControlExecutor.getInstance(context.getApplicationContext()).postIntent(intent);
        } else if (TextUtils.equals(action, WidgetActionKeys.startAppAction)) {
            intent.putExtra(WidgetActionKeys.operateKey, WidgetActionKeys.operateStartAppAction);
            SceneControlExecutor.getInstance(context.getApplicationContext()).postIntent(intent);
        } else if (TextUtils.equals(action, WidgetActionKeys.uiUpdateAction)) {
            String key = intent.getStringExtra(WidgetActionKeys.uiUpdateKeyAction);
            if (TextUtils.equals(key, WidgetActionKeys.uiUpdateTipAction)) {
                SceneWidgetHelper.updateTextTip2(context, SceneWidgetHelper.loadWidgetIds());
            } else {
                SceneWidgetHelper.updateAllWidgets(context, SceneWidgetHelper.loadWidgetIds());
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        SceneWidgetHelper.saveWidgetIds(appWidgetIds);
        if (!TuyaHomeSdk.getUserInstance().isLogin()) {
            SceneWidgetHelper.showUnloginTip(context, SceneWidgetHelper.toIntList(appWidgetIds));
            return;
        }
        SceneWidgetHelper.updateWidgets(context, SceneWidgetHelper.toIntList(appWidgetIds));
        Intent intent = new Intent();
        intent.putExtra(WidgetActionKeys.operateKey, WidgetActionKeys.operateUpdateAction);
        SceneControlExecutor.getInstance(context.getApplicationContext()).postIntent(intent);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        SceneWidgetHelper.removeWidgetIds(appWidgetIds);
    }
}
