package com.tuya.smart.ipc.cloud.panel.cache;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.camera.base.bean.CloudDayBean;
import com.tuya.smart.camera.base.bean.TimeRangeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 云存储的缓存：服务状态、有录像的日期、某天的录像片段。
 * 状态码：10001/10005 未开通、10002 没有录像、10003 有录像、10004 即将过期、10006 请求失败
 */
public class CameraCloudCacheManager {

    public interface ICloudCacheManagerCallback {
        void onCloudDaysLoaded(List<CloudDayBean> cloudDayBeans);

        void notifyCloudDaySelected(int index);

        void notifyCloudTimeSelected(int index);

        void setTimeRanges(List<TimeRangeBean> timeRangeBeans);
    }

    private static CameraCloudCacheManager instance;

    private final Business business = new Business();
    private final List<CloudDayBean> cloudDays = new ArrayList<>();
    private final List<TimeRangeBean> timeRanges = new ArrayList<>();
    private CloudDayBean currentCloudDay;
    private String devId;

    public static synchronized CameraCloudCacheManager getInstance() {
        if (instance == null) {
            instance = new CameraCloudCacheManager();
        }
        return instance;
    }

    // 先问服务状态，开通了再取有录像的日期
    public void loadCloudDays(final String devId, final ICloudCacheManagerCallback callback) {
        this.devId = devId;
        ApiParams params = new ApiParams("tuya.m.ipc.serve.status.get", "1.0");
        params.putPostData("devId", devId);
        params.setSessionRequire(true);
        business.asyncRequest(params, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, JSONObject bizResult, String apiName) {
                callback.notifyCloudDaySelected(10006);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, JSONObject bizResult, String apiName) {
                int status = bizResult == null ? 10001 : bizResult.getIntValue("status");
                if (status == 10001 || status == 10005) {
                    callback.notifyCloudDaySelected(status);
                } else {
                    requestDays(devId, status, callback);
                }
            }
        });
    }

    private void requestDays(String devId, final int status, final ICloudCacheManagerCallback callback) {
        ApiParams params = new ApiParams("tuya.m.ipc.storage.days.get", "1.0");
        params.putPostData("devId", devId);
        params.setSessionRequire(true);
        business.asyncArrayList(params, CloudDayBean.class, new Business.ResultListener<ArrayList<CloudDayBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<CloudDayBean> bizResult, String apiName) {
                callback.notifyCloudDaySelected(10006);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<CloudDayBean> bizResult, String apiName) {
                cloudDays.clear();
                if (bizResult != null) {
                    cloudDays.addAll(bizResult);
                }
                currentCloudDay = cloudDays.isEmpty() ? null : cloudDays.get(cloudDays.size() - 1);
                if (currentCloudDay == null) {
                    callback.notifyCloudDaySelected(10002);
                } else {
                    callback.notifyCloudDaySelected(status == 10004 ? 10004 : 10003);
                }
            }
        });
    }

    public CloudDayBean getCurrentCloudDay() {
        return currentCloudDay;
    }

    // 某天的录像片段（按页）
    public void loadTimeRanges(CloudDayBean day, String startTime, int startIndex, int endIndex, final ICloudCacheManagerCallback callback) {
        ApiParams params = new ApiParams("tuya.m.ipc.storage.timeline.get", "1.0");
        params.putPostData("devId", devId);
        params.putPostData("timeGT", day.getCurrentStartDayTime());
        params.putPostData("timeLT", day.getCurrentDayEndTime());
        params.putPostData("offset", startIndex);
        params.putPostData("limit", endIndex);
        params.setSessionRequire(true);
        business.asyncArrayList(params, TimeRangeBean.class, new Business.ResultListener<ArrayList<TimeRangeBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<TimeRangeBean> bizResult, String apiName) {
                callback.notifyCloudTimeSelected(10006);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<TimeRangeBean> bizResult, String apiName) {
                timeRanges.clear();
                if (bizResult != null) {
                    timeRanges.addAll(bizResult);
                }
                callback.setTimeRanges(timeRanges);
            }
        });
    }

    public List<TimeRangeBean> getTimeRanges() {
        return timeRanges;
    }

    public void release() {
        business.cancelAll();
        cloudDays.clear();
        timeRanges.clear();
        currentCloudDay = null;
    }
}
