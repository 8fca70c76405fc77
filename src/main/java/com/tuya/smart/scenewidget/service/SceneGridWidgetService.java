package com.tuya.smart.scenewidget.service;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.scenewidget.R;
import com.tuya.smart.scenewidget.bean.ShortcutCommandBean;
import com.tuya.smart.scenewidget.bean.WidgetItemBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.SceneDataManager2;
import unnamed.WidgetActionKeys;

/**
 * 场景小组件网格的数据来源
 */
public class SceneGridWidgetService extends RemoteViewsService {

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
            beans = new ArrayList<>(SceneDataManager2.getInstance().getBeans());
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
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_scene_grid_item);
            views.setTextViewText(R.id.tv_scene_name, bean.getName());
            // 点击时填充到 provider 的模板 intent 里
            ShortcutCommandBean command = new ShortcutCommandBean();
            command.setId(bean.getId());
            Intent fillIn = new Intent();
            fillIn.putExtra(WidgetActionKeys.operateClickDataAction, JSON.toJSONString(command));
            views.setOnClickFillInIntent(R.id.ll_scene_item, fillIn);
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
