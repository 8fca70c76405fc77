package com.tuya.smart.luncherwidget.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.luncherwidget.R;
import com.tuya.smart.luncherwidget.bean.ShortcutCommandBean;
import com.tuya.smart.luncherwidget.bean.WidgetItemBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.IconDataManager;
import unnamed.WidgetActionConstants;

/**
 * 快捷开关小组件网格的数据来源
 */
public class GridWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new GridFactory(getApplicationContext());
    }

    static class GridFactory implements RemoteViewsFactory {
        private Context context;
        private List<WidgetItemBean> beans = new ArrayList<>();

        GridFactory(Context context) {
            this.context = context;
        }

        @Override
        public void onCreate() {
        }

        @Override
        public void onDataSetChanged() {
            beans = new ArrayList<>(IconDataManager.getInstance().getWidgetBeans());
        }

        @Override
        public void onDestroy() {
            beans.clear();
        }

        @Override
        public int getCount() {
            return beans.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            WidgetItemBean bean = beans.get(position);
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.shortcut_grid_item);
            views.setTextViewText(R.id.tv_shortcut_name, bean.getName());
            views.setTextViewText(R.id.tv_shortcut_state, context.getString(!bean.isOnline() ? R.string.widget_device_offline
                    : bean.isSwitchOn() ? R.string.widget_switch_on : R.string.widget_switch_off));
            Bitmap icon = IconDataManager.getInstance().getBitmap(bean.getId(), bean.getIconUrl());
            if (icon != null) {
                views.setImageViewBitmap(R.id.iv_shortcut_icon, icon);
            }
            // 点击时填充到 provider 的模板 intent 里：切到相反的状态
            ShortcutCommandBean command = new ShortcutCommandBean();
            command.setId(bean.getId());
            command.setOpenSwitch(!bean.isSwitchOn());
            Intent fillIn = new Intent();
            fillIn.putExtra(WidgetActionConstants.operateClickData, JSON.toJSONString(command));
            views.setOnClickFillInIntent(R.id.ll_shortcut_item, fillIn);
            return views;
        }

        @Override
        public RemoteViews getLoadingView() {
            return null;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }
    }
}
