package com.tuya.smart.scene.logs.interactor;

import com.tuya.smart.scene.logs.interactor.bean.ExecExceptionDetail;
import com.tuya.smart.scene.logs.interactor.bean.SceneLog;
import com.tuya.smart.scene.logs.interactor.bean.SceneLogDetail;

import java.util.List;

/**
 * 场景执行日志
 */
public interface SceneLogsInteractor {

    void getSceneLogs(long homeId, int pageSize, GetSceneLogsCallback callback);

    void getMoreSceneLogs(long homeId, int pageSize, String eventId, long execTime, GetSceneLogsCallback callback);

    void getSceneLogDetails(long homeId, String eventId, int pageSize, GetSceneLogDetailCallback callback);

    void getExceptionDetail(String actionId, GetExceptionDetailCallback callback);

    interface GetSceneLogsCallback {
        void onSuccess(List<SceneLog> list);

        void onFailure();
    }

    interface GetSceneLogDetailCallback {
        void onSuccess(List<SceneLogDetail> list);

        void onFailure();
    }

    interface GetExceptionDetailCallback {
        void onSuccess(List<ExecExceptionDetail> list);
    }
}
