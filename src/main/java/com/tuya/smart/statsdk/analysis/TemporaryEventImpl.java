package com.tuya.smart.statsdk.analysis;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.encrypteddb.bean.LogBean;
import com.tuya.smart.encrypteddb.executor.DBExecutor;
import com.tuya.smart.statsdk.AnalysisManager;
import com.tuya.smart.statsdkapi.api.TemporaryEventAnalysis;
import com.tuya.smart.statsdkapi.callback.TemporaryCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LogDao2;

/**
 * 临时事件：存入 temporary_log，上报时取出并经回调合并后写入 log 表
 */
public class TemporaryEventImpl implements TemporaryEventAnalysis {

    private static final TemporaryEventImpl INSTANCE = new TemporaryEventImpl();

    // 按事件ID登记的合并回调（StatService 注册）
    private final Map<String, TemporaryCallBack> callBacks = new HashMap<>();

    public static TemporaryEventImpl getInstance() {
        return INSTANCE;
    }

    public void registerCallBack(String appKey, TemporaryCallBack callBack) {
        callBacks.put(appKey, callBack);
    }

    @Override
    public void temporaryEvent(final String key, final String metaValue, Map<String, Object> extraValue, final int saveMax, TemporaryCallBack callBack) {
        final String log = extraValue == null ? "{}" : JSON.toJSONString(extraValue);
        DBExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String repeatKey = key + "_" + metaValue;
                if (LogDao2.countLogsByRepeatKey(repeatKey) >= saveMax) {
                    return;
                }
                LogBean bean = new LogBean();
                bean.setEventId(key);
                bean.setT((int) (System.currentTimeMillis() / 1000));
                bean.setLog(log);
                bean.setRepeatKey(repeatKey);
                LogDao2.saveLog(bean);
            }
        });
    }

    @Override
    public void pushTemporaryEvent(final String key, final String metaValue, final TemporaryCallBack callBack) {
        DBExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<Map<String, Object>> cacheList = new ArrayList<>();
                for (LogBean bean : LogDao2.deleteLogsByRepeatKey(key + "_" + metaValue)) {
                    cacheList.add(JSON.parseObject(bean.getLog()));
                }
                if (cacheList.isEmpty()) {
                    return;
                }
                TemporaryCallBack merge = callBack != null ? callBack : callBacks.get(key);
                List<Map<String, Object>> result = merge == null ? cacheList : merge.mergeCacheList("", key, cacheList);
                if (result == null) {
                    return;
                }
                for (Map<String, Object> item : result) {
                    AnalysisManager.event(key, item);
                }
            }
        });
    }
}
