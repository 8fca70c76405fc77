package com.tuya.smart.statsdk;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.encrypteddb.bean.LogBean;
import com.tuya.smart.encrypteddb.executor.DBExecutor;

import java.util.Map;

import unnamed.EncryptedDbConfig;
import unnamed.LogDao;

/**
 * 统计 SDK 入口：事件写入本地加密库的 log 表
 */
public class AnalysisManager {

    public static final int TYPE_EVENT = 0;
    public static final int TYPE_CRASH = 1;
    public static final int TYPE_PAGE = 2;

    private static ApiProvider apiProvider;
    private static boolean statOpen;

    public static void init(Application application, ApiProvider provider) {
        apiProvider = provider;
        EncryptedDbConfig.init(application, application.getPackageName());
    }

    public static void openStat(Application application, ApiProvider provider) {
        init(application, provider);
        statOpen = true;
    }

    public static boolean isStatOpen() {
        return statOpen;
    }

    public static boolean isDebug() {
        return apiProvider != null && apiProvider.isDebug();
    }

    public static ApiProvider getApiProvider() {
        return apiProvider;
    }

    public static void event(String eventId, Map<String, ?> attributes) {
        record(TYPE_EVENT, eventId, attributes, null);
    }

    public static void event(Map<String, Object> attributes, String eventId) {
        record(TYPE_EVENT, eventId, attributes, null);
    }

    public static void event(String eventId, Map<String, Object> attributes, boolean immediately) {
        record(TYPE_EVENT, eventId, attributes, null);
    }

    public static void crashLog(Map<String, String> attributes) {
        record(TYPE_CRASH, "crash", attributes, null);
    }

    /**
     * 写入一条记录；createId 相同的记录合并为一条
     */
    public static void record(final int type, final String eventId, Map<String, ?> attributes, final String createId) {
        if (apiProvider == null) {
            return;
        }
        final String log = attributes == null ? "{}" : JSON.toJSONString(attributes);
        final int time = (int) (apiProvider.getCurrentTime() / 1000);
        DBExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                LogBean bean = new LogBean();
                bean.setType(type);
                bean.setEventId(eventId);
                bean.setT(time);
                bean.setLog(log);
                bean.setCreateId(createId);
                LogDao.insertLog(bean);
            }
        });
    }
}
