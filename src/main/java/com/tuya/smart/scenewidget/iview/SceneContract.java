package com.tuya.smart.scenewidget.iview;

import com.tuya.smart.scenewidget.bean.ShortcutCommandBean;
import com.tuya.smart.scenewidget.bean.WidgetItemBean;
import com.tuyasmart.stencil.event.UIUpdateEvent;

import java.util.List;

public interface SceneContract {

    interface View {
        // 绑定presenter
        void setPresenter(Presenter presenter);

        // 更新标题（家庭名）
        void updateTitle(String title);

        // 没有家庭时的提示
        void updateNoneContentTip();

        // 刷新执行状态
        void updateExecutionState();

        // 刷新场景列表
        void updateGridView(List<WidgetItemBean> widgetItemBeans);
    }

    interface Presenter extends UIUpdateEvent {
        // 重新加载场景
        void reloadScenes();

        // 登录状态变化后重新注册监听
        void onLoginStatusChanged();

        // 执行点击的场景
        void executeScene(ShortcutCommandBean commandBean);
    }
}
