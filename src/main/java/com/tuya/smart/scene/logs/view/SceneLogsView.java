package com.tuya.smart.scene.logs.view;

import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.logs.interactor.bean.SceneLogDetail;
import com.tuya.smart.scene.logs.presenter.bean.LogStatusBean;

import java.util.List;

/**
 * 场景执行日志页
 */
public interface SceneLogsView {

    void onLogsLoaded(List<LogStatusBean> list);

    void onLogsLoadFailed();

    void onMoreLogsLoaded(List<LogStatusBean> list);

    void onMoreLogsLoadFailed();

    void onLogDetailLoaded(List<SceneLogDetail> details);

    void onLogDetailLoadFailed();

    void onSceneDetailLoaded(SmartSceneBean bean);

    void onSceneDetailFailed(int errorCode);
}
