/*
 * Drives a camera's cloud-platform panel. It fetches and renames memory points, looks up the "ipc"
 * app domain, passes cloud-day and time-range loading through a shared cache manager, and hands
 * playback and capability queries to the inherited camera object. Asynchronous results go back as
 * messages to the SafeHandler passed in, mostly with arg1 0 for success and 1 for failure. Camera
 * notify events reach onEventMainThread, which filters memory-point and PTZ events by this
 * instance's identity hash so that only the presenter that issued the request reacts.
 * releaseModels and onDestroy tear down the network models and the cache manager.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.camera.base.bean.CloudDayBean;
import com.tuya.smart.camera.base.bean.CloudUrlBean;
import com.tuya.smart.camera.base.bean.TimeRangeBean;
import com.tuya.smart.camera.blackpanel.bean.CloudPlatformPointsBean;
import com.tuya.smart.camera.blackpanel.model.ICloudPlatformModel;
import com.tuya.smart.camera.utils.event.CameraNotifyEvent;
import com.tuya.smart.ipc.cloud.panel.cache.CameraCloudCacheManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds the memory-point list, the resolved domain and the time ranges as per-instance state; the
 * cache manager is a shared singleton.
 */
public class CameraCloudPresenter extends BaseCameraModel implements ICloudPlatformModel, CameraNotifyEvent, CameraCloudCacheManager.ICloudCacheManagerCallback {

    private CameraBusiness2 cloudPointsModel;

    /**
     * Created lazily by the first loadCloudUrls call; whether it is null separates that silent
     * first request from later requests that report to the handler.
     */
    private CloudCameraBusiness cloudUrlModel;

    private String ipcDomain;

    /**
     * Replaced as a whole on each successful load and sorted in place by getMemoryPoints, so
     * positions given to renameMemoryPoint refer to this list's current order.
     */
    private List<CloudPlatformPointsBean> mMemoryPointsList;

    private CameraCloudCacheManager mCloudCacheManager;

    /**
     * Filled only by setTimeRanges; getTimeRanges reads from the cache manager instead of this
     * list.
     */
    protected List<TimeRangeBean> mTimeRangeBeanList;

    @SuppressLint("TuyaJavaMethodName")
    public CameraCloudPresenter(Context context, String devId, SafeHandler mHandler) {
        super(context, devId, mHandler);
        cloudPointsModel = new CameraBusiness2();
        mMemoryPointsList = new ArrayList<>();
        mCloudCacheManager = CameraCloudCacheManager.getInstance();
        mTimeRangeBeanList = new ArrayList<>();
        // At this point ipcDomain and cloudUrlModel are both null, so this takes the first-request
        // branch and caches the domain without sending a message.
        loadCloudUrls();
    }


    @Override
    public void loadMemoryPoints(String devId) {
        cloudPointsModel.requestCloudPoints(devId, new Business.ResultListener<ArrayList<CloudPlatformPointsBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<CloudPlatformPointsBean> cloudPlatformPointsBeanArrayList, String s) {
                // On failure the previous list is kept and 7001 is sent with arg1 1.
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(7001, 1));
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<CloudPlatformPointsBean> cloudPlatformPointsBeanArrayList, String s) {
                // Clearing before adding replaces old points rather than appending duplicates.
                mMemoryPointsList.clear();
                mMemoryPointsList.addAll(cloudPlatformPointsBeanArrayList);
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(7001, 0));
            }
        });
    }

    @Override
    public List<CloudPlatformPointsBean> getMemoryPoints() {
        // Sorts the shared field in place and returns that same object, so callers see later
        // reloads and renames through it.
        if (mMemoryPointsList.size() > 0) {
            Collections.sort(mMemoryPointsList, new Comparator<CloudPlatformPointsBean>() {
                @Override
                public int compare(CloudPlatformPointsBean o1, CloudPlatformPointsBean o2) {
                    return compareMpId(o1, o2);
                }

                public int compareMpId(CloudPlatformPointsBean o1, CloudPlatformPointsBean o2) {
                    // Ids are compared as numbers, so "10", "2", "7" sort as 2, 7, 10 and not in
                    // string order; a non-numeric mpId makes parseInt throw NumberFormatException
                    // out of getMemoryPoints.
                    int o1Int = Integer.parseInt(o1.getMpId());
                    int o2Int = Integer.parseInt(o2.getMpId());
                    // Explicit comparison rather than subtraction cannot overflow for widely
                    // spaced ids.
                    if (o1Int < o2Int) {
                        return -1;
                    } else if (o1Int == o2Int) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            });
        }
        return mMemoryPointsList;
    }

    @Override
    public void renameMemoryPoint(String name, String mpId, final int position) {
        // The request takes the id first and the new name second, the reverse of this method's
        // parameters.
        cloudPointsModel.renameCloudPoint(mpId, name, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(7002, 1));
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                // The local name changes only after the server confirms, and position must index
                // mMemoryPointsList as it stands when the response arrives.
                mMemoryPointsList.get(position).setName(name);
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(7002, 0));
            }
        });
    }

    @Override
    public void setPlaybackUrl(String videoUrl) {
        // Playback and preview both set the same camera URL, so whichever is called last wins.
        camera.setUrl(videoUrl);
    }

    @Override
    public void setPreviewUrl(String url) {
        camera.setUrl(url);
    }


    @Override
    public void stopPlayback() {
        camera.stopPlayback();
    }

    @Override
    public boolean isRecording() {
        return camera.isRecording();
    }

    @Override
    public void bindPlayerListener(final CameraEventListener listener) {
        camera.setPlayerListener(listener);
    }


    @Override
    public void startPlayback() {
        camera.startPlayback();
    }

    @Override
    public void releaseModels() {

        // Either model may be missing; cloudUrlModel in particular exists only once loadCloudUrls
        // has run.
        if (cloudPointsModel != null) {
            cloudPointsModel.onDestroy();
        }
        if (cloudUrlModel != null) {
            cloudUrlModel.onDestroy();
        }

    }

    @Override
    public boolean isSupportSd() {
        return camera.isSupportSd();
    }

    @Override
    public boolean hasCloudStorage() {
        return camera.hasCloudStorage();
    }

    @Override
    public boolean hasCloudRecord() {
        return camera.hasCloudRecord();
    }

    @Override
    public void loadCloudUrls() {
        // A cached domain is reported at once as 2092 with arg1 0 and the domain as obj.
        if (!TextUtils.isEmpty(ipcDomain)) {
            mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2092, 0, ipcDomain));
            return;
        }
        if (cloudUrlModel == null) {
            // first request only caches the domain without notifying the handler
            cloudUrlModel = new CloudCameraBusiness();
            cloudUrlModel.queryCloudCameraStore(new Business.ResultListener<ArrayList<CloudUrlBean>>() {

                @Override
                public void onFailure(BusinessResponse businessResponse, ArrayList<CloudUrlBean> cloudUrlBeans, String s) {
                    handleFailure(businessResponse, cloudUrlBeans, s);
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, ArrayList<CloudUrlBean> cloudUrlBeans, String s) {
                    handleSuccess(businessResponse, cloudUrlBeans, s);
                }

                // A failure of the first request is ignored, leaving ipcDomain null so that a
                // later call tries again.
                public void handleFailure(BusinessResponse businessResponse, ArrayList<CloudUrlBean> cloudUrlBeans, String s) {

                }

                public void handleSuccess(BusinessResponse businessResponse, ArrayList<CloudUrlBean> cloudUrlBeans, String s) {
                    if (cloudUrlBeans != null) {
                        for (CloudUrlBean item : cloudUrlBeans) {
                            // If several entries carry the key "ipc", the last one wins.
                            if ("ipc".equals(item.getKey())) {
                                ipcDomain = "https://" + item.getAppDomain();
                            }
                        }
                    }
                }

            });
        } else {
            // Later requests reuse the existing model and report their outcome to the handler.
            cloudUrlModel.queryCloudCameraStore(new Business.ResultListener<ArrayList<CloudUrlBean>>() {

                @Override
                public void onFailure(BusinessResponse businessResponse, ArrayList<CloudUrlBean> cloudUrlBeans, String s) {
                    handleFailure(businessResponse, cloudUrlBeans, s);
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, ArrayList<CloudUrlBean> cloudUrlBeans, String s) {
                    handleSuccess(businessResponse, cloudUrlBeans, s);
                }

                public void handleFailure(BusinessResponse businessResponse, ArrayList<CloudUrlBean> cloudUrlBeans, String s) {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2092, 1));
                }

                public void handleSuccess(BusinessResponse businessResponse, ArrayList<CloudUrlBean> cloudUrlBeans, String s) {
                    // A null list counts as a failure, 2092 with arg1 1.
                    if (cloudUrlBeans == null) {
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2092, 1));
                        return;
                    }
                    // With no "ipc" entry no message is sent at all; with several, one success
                    // message goes out per match.
                    for (CloudUrlBean item : cloudUrlBeans) {
                        if ("ipc".equals(item.getKey())) {
                            ipcDomain = "https://" + item.getAppDomain();
                            mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2092, 0, ipcDomain));
                        }
                    }
                }

            });
        }
    }

    @Override
    public void registerCacheCallback() {
        // Passes this object as the callback, so onCloudDaysLoaded and setTimeRanges are called
        // back here.
        mCloudCacheManager.loadCloudDays(getDevId(), this);
    }

    @Override
    public void loadCloudDay(CloudDayBean cloudDayBean, String startTime, int startIndex, int endIndex) {
        if (mCloudCacheManager != null) {
            // Falls back to the manager's current day when none is given; if both are null nothing
            // loads and no message is sent.
            CloudDayBean cloudDayBeanOld = cloudDayBean != null ? cloudDayBean : mCloudCacheManager.getCurrentCloudDay();
            if (cloudDayBeanOld != null) {
                mCloudCacheManager.loadTimeRanges(cloudDayBeanOld, startTime, startIndex, endIndex, this);
            }
        }
    }

    @Override
    public List<TimeRangeBean> getTimeRanges() {
        return mCloudCacheManager.getTimeRanges();
    }

    @Override
    public void onCloudDaysLoaded(List<CloudDayBean> cloudDayBeans) {
        // Shares code 2086 with notifyCloudDaySelected; this message carries no obj, while the
        // selection message carries the index as obj.
        mHandler.sendEmptyMessage(2086);
    }

    @Override
    public void notifyCloudDaySelected(int index) {
        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2086, 0, index));
    }

    @Override
    public void notifyCloudTimeSelected(int index) {
        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2071, 0, index));
    }

    @Override
    public void setTimeRanges(List<TimeRangeBean> timeRangeBeans) {
        // Copies the ranges into the local list before announcing 2087, so the handler reads a
        // filled list.
        mTimeRangeBeanList.clear();
        mTimeRangeBeanList.addAll(timeRangeBeans);
        mHandler.sendEmptyMessage(2087);
    }

    @Override
    public void onDestroy() {
        // The superclass is torn down first, then the shared cache manager is released.
        super.onDestroy();
        if (mCloudCacheManager != null) {
            mCloudCacheManager.release();
        }
    }


    @Override
    public void onEventMainThread(CameraNotifyModel cameraNotifyModel) {
        // The superclass handles the event first; the connected flag is read only after that.
        super.onEventMainThread(cameraNotifyModel);
        switch (cameraNotifyModel.getAction()) {
            case CONNECT:
                // Connect results are forwarded only while connected is true.
                if (connected) {
                    handleConnectEvent(cameraNotifyModel);
                }
                break;
            case SESSION:
                if (connected) {
                    // A session event is reported with the same code and arg1 as a connect
                    // failure, carrying the error message.
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2033, 1, cameraNotifyModel.getErrorMsg()));
                }
                break;
            case PREVIEW:
                handlePreviewEvent(cameraNotifyModel);
                break;
            case PTZ:
                handlePtzEvent(cameraNotifyModel);
                break;
            case MEMORY_POINT:
                // The extra value must equal this instance's identity hash, so events from
                // requests made by other presenters are dropped.
                if (cameraNotifyModel.getExtraValue() != System.identityHashCode(this)) {
                    break;
                }

                if (cameraNotifyModel.getSubAction() == CameraNotifyModel.CameraSubAction.MEMORY_POINT_OPERATE) {
                    // Status 1 maps to arg1 0 and any other status to arg1 1; the payload is sent
                    // in both cases.
                    if (cameraNotifyModel.getStatus() == 1) {
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(7003, 0, cameraNotifyModel.getPayload()));
                    } else {
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(7003, 1, cameraNotifyModel.getPayload()));
                    }
                }
                break;
            case SLEEP:
                handleSleepEvent(cameraNotifyModel);
                break;
            default:
                break;
        }
    }

    private void handlePtzEvent(CameraNotifyModel cameraNotifyModel) {
        // Uses the same identity-hash filter as memory points. Status 1 sends the payload with
        // arg1 0, status 2 sends the error message with arg1 1, and other statuses are ignored.
        if (cameraNotifyModel.getExtraValue() != System.identityHashCode(this)) {
            return;
        }
        switch (cameraNotifyModel.getStatus()) {
            case 1:
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(7200, 0, cameraNotifyModel.getPayload()));
                break;
            case 2:
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(7200, 1, cameraNotifyModel.getErrorMsg()));
                break;
            default:
                break;
        }
    }

    private void handleConnectEvent(CameraNotifyModel cameraNotifyModel) {
        // Status 0 is ignored; only success and failure reach the handler.
        switch (cameraNotifyModel.getStatus()) {
            case 0:
                //连接中
                break;
            case 1:
                //连接成功
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2033, 0));
                break;
            case 2:
                //连接失败
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2033, 1, cameraNotifyModel.getErrorMsg()));
                break;
            default:
                break;
        }
    }

    private void handlePreviewEvent(CameraNotifyModel cameraNotifyModel) {
        // On a successful start, 2041 is sent before playback is connected on the P2P camera
        // looked up through sdkProvider.
        if (cameraNotifyModel.getSubAction() == CameraNotifyModel.CameraSubAction.START) {
            switch (cameraNotifyModel.getStatus()) {
                case 0:
                    // 启流中
                    break;
                case 1:
                    // 启流成功
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2041, 0));
                    CameraSdkManager.getInstance().getP2PCamera(sdkProvider).connectPlayback();
                    break;
                case 2:
                    // 启流失败
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2041, 1));
                    break;
                default:
                    break;
            }
        } else if (cameraNotifyModel.getSubAction() == CameraNotifyModel.CameraSubAction.STOP) {
            // Stop events are consumed here without producing any message.
            switch (cameraNotifyModel.getStatus()) {
                case 0:
                    break;
                case 1:
                    break;
                case 2:
                    break;
                default:
                    break;
            }
        }
    }

    private void handleSleepEvent(CameraNotifyModel cameraNotifyModel) {
        // Both outcomes report under 2082: success carries the camera's current sleep status,
        // failure its error code and message.
        switch (cameraNotifyModel.getStatus()) {
            case 1:
                //唤醒成功
                resultSuccess(2082, camera.getSleepStatus());
                break;
            case 2:
                resultError(2082, cameraNotifyModel.getErrorCode(), cameraNotifyModel.getErrorMsg());
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isAudioEnabled() {
        return camera.isAudioEnabled();
    }

    @Override
    public void setDeviceListener(CloudPlatformConfig config) {
        camera.setDeviceListener(config);
    }

    @Override
    public boolean isLocalRecordEnabled() {
        return camera.isLocalRecordEnabled();
    }

    @Override
    public void toggleLocalRecord() {
        camera.toggleLocalRecord();
    }

    @Override
    public void onSnapshotTaken(String filePath) {

    }

    @Override
    public void onRecordSaved(String filePath) {

    }

    @Override
    public boolean isConnected() {
        // Returns the inherited flag that the connect and session branches check.
        return connected;
    }

    @Override
    public boolean isCloudFunctionOn() {
        // Returns false when cameraSdk is null instead of calling into it.
        return cameraSdk != null && cameraSdk.isPtzSupported();
    }

    @Override
    public boolean isBusy() {
        // Returns the camera's memory-point support, or false when there is no camera.
        return camera != null && camera.isSupportMemoryPoint();
    }

    @Override
    public boolean isCloudSupported() {
        // Returns the camera's cruise-switch support, or false when there is no camera.
        return camera != null && camera.isSupportCruiseSwitch();
    }

    @Override
    public boolean isControlEnabled() {
        // Returns the camera's zoom support, or false when there is no camera.
        return camera != null && camera.isSupportZoom();
    }

    @Override
    public boolean isControlAvailable() {
        // Delegates to the inherited online check.
        return inOnline();
    }

    @Override
    public boolean isLoading() {
        // Returns whether the camera's cruise switch is open, or false when there is no camera.
        return camera != null && camera.isCruiseSwitchOpen();
    }

    @Override
    public boolean isPlatformReady() {
        // True as soon as the inherited device reference is set.
        return device != null;
    }

}
