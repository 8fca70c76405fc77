package com.tuya.smart.statsdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.network.business.BusinessResult;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.encrypteddb.bean.LogBean;
import com.tuya.smart.encrypteddb.executor.DBExecutor;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import unnamed.EncryptedDbConfig;
import unnamed.LogDao;

/**
 * 统计 SDK 入口：事件写入本地加密库的 log 表，攒一阵（或要求立即时）经 ApiProvider 上报到账号所在区域的云端，
 * 上报成功的从表里删掉
 */
public class AnalysisManager {

    public static final int TYPE_EVENT = 0;
    public static final int TYPE_CRASH = 1;
    public static final int TYPE_PAGE = 2;

    private static final long UPLOAD_DELAY = 30 * 1000L;
    private static final int UPLOAD_BATCH = 100;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Runnable UPLOAD = new Runnable() {
        @Override
        public void run() {
            DBExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    upload();
                }
            });
        }
    };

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
        if (immediately) {
            MAIN.removeCallbacks(UPLOAD);
            UPLOAD.run();
        }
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
        if (!MAIN.hasCallbacks(UPLOAD)) {
            MAIN.postDelayed(UPLOAD, UPLOAD_DELAY);
        }
    }

    /** 在数据库线程分批上报表里的记录，直到表空或上报失败（登录后才有账号所在区域的地址） */
    private static void upload() {
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user == null || user.getDomain() == null) {
            return;
        }
        try {
            List<LogBean> logs;
            while (!(logs = LogDao.queryLogs(0, UPLOAD_BATCH)).isEmpty()) {
                String url = user.getDomain().getMobileApiUrl() + "/stat/upload?data=" + URLEncoder.encode(JSON.toJSONString(logs), "UTF-8");
                BusinessResult<Boolean> result = apiProvider.request(url);
                if (result == null || !Boolean.TRUE.equals(result.getBizResult()) || LogDao.deleteLogs(logs) == 0) {
                    return;
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
