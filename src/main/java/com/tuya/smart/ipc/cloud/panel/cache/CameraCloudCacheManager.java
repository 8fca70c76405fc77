package com.tuya.smart.ipc.cloud.panel.cache;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.camera.base.bean.CloudDayBean;
import com.tuya.smart.camera.base.bean.CloudUrlBean;
import com.tuya.smart.camera.base.bean.TimeRangeBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import unnamed.CameraBusiness3;
import unnamed.CloudCameraBusiness;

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

        // 云存储回放（CloudCameraModel）：服务已开通，可以取录像
        default void onCloudReady() {
        }

        // 录像的读权限
        default void onAuthorityLoaded(String authorityJson) {
        }

        default void onAuthorityFailed(String error) {
        }
    }

    // 购买云存储的页面地址
    public interface ICloudStorageUrlCallback {
        void onFailure(String url);

        void onSuccess(String url);
    }

    private static CameraCloudCacheManager instance;

    private final Business business = new Business();
    private final List<CloudDayBean> cloudDays = new ArrayList<>();
    private final List<TimeRangeBean> timeRanges = new ArrayList<>();
    private CloudDayBean currentCloudDay;
    private String devId;
    // 云存储回放：服务已开通的设备、录像密钥、读权限
    private final CameraBusiness3 cloudBusiness = new CameraBusiness3();
    private String servedDevId;
    private String encryptKey;
    private String authorityJson;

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

    public String getServedDevId() {
        return servedDevId;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public String getAuthorityJson() {
        return authorityJson;
    }

    public List<CloudDayBean> getCloudDays() {
        return cloudDays;
    }

    // 先问设备的云存储服务是否开通（客户端为产品 id，实例为设备 uuid）：没开通则 10001
    @SuppressWarnings("unchecked")
    public void loadCloudService(final DeviceBean device, final ICloudCacheManagerCallback callback) {
        cloudBusiness.getInstanceServed(device.getUuid(), device.getProductId()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                JSONObject served = (JSONObject) o;
                if (served == null || !served.getBooleanValue("served")) {
                    callback.notifyCloudDaySelected(10001);
                } else {
                    servedDevId = device.getDevId();
                    callback.onCloudReady();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                callback.notifyCloudDaySelected(10006);
            }
        });
    }

    // 录像密钥与有录像的日期
    @SuppressWarnings("unchecked")
    public void loadCloudDays(final String devId, final String timeZone, final ICloudCacheManagerCallback callback) {
        final Consumer<Throwable> failed = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                callback.notifyCloudDaySelected(10006);
            }
        };
        cloudBusiness.getStorageSecret(devId).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object secret) {
                encryptKey = ((JSONObject) secret).getString("encryptKey");
                cloudBusiness.getDayCount(devId, timeZone).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object days) {
                        cloudDays.clear();
                        cloudDays.addAll(((com.alibaba.fastjson.JSONArray) days).toJavaList(CloudDayBean.class));
                        callback.onCloudDaysLoaded(cloudDays);
                        callback.notifyCloudDaySelected(cloudDays.isEmpty() ? 10002 : 10003);
                    }
                }, failed);
            }
        }, failed);
    }

    // 录像所在存储桶的读权限
    @SuppressWarnings("unchecked")
    public void loadAuthority(String devId, String buckets, final ICloudCacheManagerCallback callback) {
        cloudBusiness.getReadAuthority(devId, buckets).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object authority) {
                authorityJson = (String) authority;
                callback.onAuthorityLoaded(authorityJson);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                callback.onAuthorityFailed(throwable.getMessage());
            }
        });
    }

    // 云存储商城的域名（key 为 ipc）
    public void getCloudStorageUrl(final ICloudStorageUrlCallback callback) {
        new CloudCameraBusiness().queryCloudCameraStore(new Business.ResultListener<ArrayList<CloudUrlBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<CloudUrlBean> bizResult, String apiName) {
                callback.onFailure(null);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<CloudUrlBean> bizResult, String apiName) {
                if (bizResult != null) {
                    for (CloudUrlBean item : bizResult) {
                        if ("ipc".equals(item.getKey())) {
                            callback.onSuccess("https://" + item.getAppDomain());
                            return;
                        }
                    }
                }
                callback.onFailure(null);
            }
        });
    }

    public void release() {
        business.cancelAll();
        cloudBusiness.cancelAll();
        servedDevId = null;
        encryptKey = null;
        authorityJson = null;
        cloudDays.clear();
        timeRanges.clear();
        currentCloudDay = null;
    }
}
