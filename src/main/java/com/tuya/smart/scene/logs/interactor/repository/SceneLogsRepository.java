package com.tuya.smart.scene.logs.interactor.repository;

import com.tuya.smart.scene.logs.interactor.bean.ExecExceptionDetail;
import com.tuya.smart.scene.logs.interactor.bean.SceneLog;
import com.tuya.smart.scene.logs.interactor.bean.SceneLogDetail;

import java.util.List;

/**
 * 场景执行日志的数据源
 */
public interface SceneLogsRepository {

    void getSceneLogs(long homeId, long startTime, long endTime, int pageSize, String lastId, long lastRecordTime,
                      GetSceneLogsCallback callback);

    void getSceneLogDetails(long homeId, String actionId, long startTime, long endTime, int pageSize,
                            GetSceneLogDetailsCallback callback);

    void getSceneExceptionDetail(String actionId, GetSceneExceptionDetailCallback callback);

    interface GetSceneLogsCallback {
        void onSuccess(List<SceneLog> list);

        void onFailure();
    }

    interface GetSceneLogDetailsCallback {
        void onSuccess(List<SceneLogDetail> list);

        void onFailure();
    }

    interface GetSceneExceptionDetailCallback {
        void onSuccess(List<ExecExceptionDetail> list);
    }
}
