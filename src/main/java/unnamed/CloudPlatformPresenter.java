/*
 * Presents a camera's pan-tilt and cruise settings to a view, turning user actions into calls on
 * two models and model replies into view updates. Both models are built with this presenter's
 * mHandler, so their results return as Messages keyed by msg.what and are dispatched in
 * handleMessage. For most cruise replies, arg1 == 0 means success and any other value makes the
 * view show a failure. The constructor pushes the current cache and cruise state to the view at
 * once, so the view must be usable before construction finishes.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.blackpanel.R;
import com.tuya.smart.camera.blackpanel.bean.CameraCloudPlatformError;
import com.tuya.smart.camera.blackpanel.bean.CloudPlatformPointsBean;
import com.tuya.smart.camera.blackpanel.bean.MemoryPointAddRequest;
import com.tuya.smart.camera.blackpanel.bean.MemoryPointBean;
import com.tuya.smart.camera.blackpanel.bean.MemoryPointData;
import com.tuya.smart.camera.blackpanel.model.ICameraCruiseModel;
import com.tuya.smart.camera.blackpanel.model.ICloudPlatformModel;
import com.tuya.smart.camera.blackpanel.view.ICameraCloudPlatformView;
import com.tuya.smart.camera.uiview.view.ToastUtil;

import java.util.Locale;

public class CloudPlatformPresenter extends BasePresenter {
    private Context context;

    private ICloudPlatformModel cloudModel;

    /**
     * Shares mHandler with cloudModel, so replies from both models arrive through the same
     * handleMessage switch.
     */
    private ICameraCruiseModel cruiseModel;

    private ICameraCloudPlatformView view;

    /**
     * Raised as soon as an add command is sent, not when it succeeds; only setPendingMemoryAdd
     * clears it, so the caller decides when the add is finished.
     */
    private boolean pendingMemoryAdd;

    @SuppressLint("TuyaJavaMethodName")
    public CloudPlatformPresenter(Context ctx, String cameraId, ICameraCloudPlatformView view) {
        this.context = ctx;
        this.view = view;

        // The cloud model must exist before initialize(), which registers its cache callback. The
        // cruise model must exist before loadCruiseSettings(), which reads from it at once, so
        // these steps cannot be reordered.
        cloudModel = new CameraCloudPresenter(ctx, cameraId, mHandler);
        initialize();
        cruiseModel = new CameraCruiseModel(ctx, cameraId, mHandler);
        loadCruiseSettings();
    }

    /**
     * 是否为共享
     */
    public boolean isShared() {
        return cloudModel.isShare();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each case maps a reply code to a view update. Unknown codes fall to default, and every
        // message, handled or not, still reaches the base handler afterwards.
        switch (msg.what) {
            case 2041:
                // Passes true to the view only when arg1 is 0; any other value is passed as false.
                view.updateConnectState(msg.arg1 == 0);
                break;
            case 2082:
                handleResult(msg);
                break;
            case 2071:
                handleCodeResult(msg);
                break;
            case 7001:
            case 7002:
                // Both codes re-read the whole memory-point list from the model rather than using
                // anything carried in the message.
                view.showPlatformPoints(cloudModel.getMemoryPoints());
                break;
            case 2033:
                handleConnectionCheck(msg);
                break;
            case 2087:
                updateStoredPoints();
                break;
            case 2097:
                handleToggleState(msg);
                break;
            case 2086:
                handleErrorCode(msg);
                break;
            case 7003:
                if (msg.obj == null) {
                    break;
                }
                // The payload is parsed from its toString form with fastjson, so msg.obj may be
                // any object whose string is the error JSON.
                CameraCloudPlatformError errorBean = JSON.parseObject(msg.obj.toString(),
                        CameraCloudPlatformError.class);

                view.showPlatformError(errorBean);
                break;
            case 7004:
                if (msg.obj == null) {
                    break;
                }
                // Cast directly, so a non-String payload would throw here; null was already
                // skipped above.
                String result = (String) msg.obj;
                view.showSyncResult(result);
                break;
            case 2095:
                handleSwitchState(msg);
                break;
            case 7011:
                if (msg.arg1 == 0) {
                    // On success the view gets the model's current value, not a value carried by
                    // the message.
                    view.updateCruiseState(cruiseModel.isMotionTrackingOpen());
                } else {
                    view.onOperationFailed();
                }
                break;
            case 2092:
                openCloudStorage(msg);
                break;
            case 7101:
                if (msg.arg1 == 0) {
                    view.updateCruiseFlag(cruiseModel.isCruiseSwitchOpen());
                } else {
                    view.onOperationFailed();
                }
                break;
            // 7103 and 7104 share the same handling: on success, updateCruiseTime re-reads both
            // the time mode and the schedule time.
            case 7103:
                if (msg.arg1 == 0) {
                    updateCruiseTime();
                } else {
                    view.onOperationFailed();
                }
                break;
            case 7104:
                if (msg.arg1 == 0) {
                    updateCruiseTime();
                } else {
                    view.onOperationFailed();
                }
                break;
            case 7102:
                if (msg.arg1 == 0) {
                    updateCruiseMode();
                }else {
                    view.onOperationFailed();
                }
                break;
            case 7200:
                showCalibrationToast(msg);
                break;
            case 7105:
                onTimeout();
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Toasts only when arg1 is 0, comparing the String payload with the CALIBRATING and ROTATE dp
     * values; any other value shows nothing. The payload is dereferenced without a null check, so
     * a successful 7200 message must carry a String.
     */
    private void showCalibrationToast(Message msg) {
        if (msg.arg1 == 0) {
            String result = (String) msg.obj;
            if (result.equals(CameraEventListener.CALIBRATING.getDpValue())) {
                ToastUtil.showToast(context, R.string.ipc_gambal_toast_calibrating);
            } else if (result.equals(CameraEventListener.ROTATE.getDpValue())) {
                ToastUtil.showToast(context, R.string.ipc_gambal_toast_limit);
            }
        }
    }

    private void onTimeout() {
        view.onTimeout();
    }

    /**
     * 添加断点续传的节点,由于添加的指令和普通的不一样,所以這里单独处理
     *
     * @param name 节点名
     */
    public void addMemoryPoint(String name) {
        //组装断点续传指令
        MemoryPointAddRequest request = new MemoryPointAddRequest();
        // Type 1 marks an add. removeMemoryPoint sends type 3 in a different bean, because an add
        // carries a name while a delete carries an mpId.
        request.setType(1);

        MemoryPointAddRequest.MemoryPointAdd add = new MemoryPointAddRequest.MemoryPointAdd();
        add.setName(name);

        request.setData(add);

        // 指令转换json
        String str = JSON.toJSONString(request);
        // 发送指令
        cloudModel.setPreviewUrl(str);

        // The flag is set after the command is handed to the model, whether or not the device
        // later accepts it.
        this.pendingMemoryAdd = true;
    }

    /**
     * 删除断点续传的节点,需要转换.
     *
     * @param bean 节点信息.
     */
    public void removeMemoryPoint(CloudPlatformPointsBean bean) {
        // A null bean sends nothing.
        if (bean == null) {
            return;
        }
        MemoryPointBean add = new MemoryPointBean();
        add.setType(3);

        MemoryPointData data = new MemoryPointData();
        data.setMpId(bean.getMpId());

        add.setData(data);

        // 指令转换json
        String str = JSON.toJSONString(add);
        // 发送指令
        cloudModel.setPreviewUrl(str);

    }

    /**
     * 设置超时定时器
     */
    public void scheduleTimeout() {
        // Posts message 7105 after 6000 ms; handleMessage then calls onTimeout, which forwards it
        // to the view. Each call queues its own delayed message, and none is removed here.
        mHandler.sendEmptyMessageDelayed(7105, 6000L);
    }

    /**
     * 云台控制
     */
    public void requestPlatform(String command, String extra, int voice) {
        cloudModel.renameMemoryPoint(command, extra, voice);
    }

    /**
     * 是否处于开启状态
     */
    public boolean isCloudFunctionOn() {
        return cloudModel.isCloudFunctionOn();
    }

    /**
     * 是否正忙
     */
    public boolean isBusy() {
        return cloudModel.isBusy();
    }

    /**
     * 是否支持云台
     */
    public boolean isCloudSupported() {
        return cloudModel.isCloudSupported();
    }

    /**
     * 设置云台当前状态
     *
     * @param position
     */
    public void setGimbalStatus(CameraEventListener position) {
        cloudModel.bindPlayerListener(position);
    }

    /**
     * 停止云台
     */
    public void stopPlatform() {
        cloudModel.stopPlayback();
    }

    /**
     * 给饼绑定设备
     */
    public void bindDevice() {
        // Takes the device id from the model itself, so callers pass nothing.
        cloudModel.loadMemoryPoints(cloudModel.getDevId());
    }

    /**
     * 开启同步数据
     */
    public void startSync() {
        // Makes the same call as initialize(); refreshPointList uses it to register again before
        // loading points.
        cloudModel.registerCacheCallback();
    }

    /**
     * 是否正在加载
     */
    public boolean isLoading() {
        return cloudModel.isLoading();
    }

    public void stopLoading() {
        // The loading state is hidden before the URL request goes out; openCloudStorage switches
        // it back on when the reply arrives.
        view.updateLoading(false);
        cloudModel.loadCloudUrls();
    }

    /**
     * 打开云存储.
     */
    private void openCloudStorage(Message msg) {
        // Loading is shown again on both success and failure.
        view.updateLoading(true);
        if (msg.arg1 == 0) {
            String redirectUrl = (String) msg.obj;

            String uuid = cloudModel.getUUID();

            String lang = Locale.getDefault().getLanguage();
            long homeId = FamilyManager.getInstance().getCurrentHomeId();
            // The uuid fills both instanceId and deviceId, and the values are not URL-encoded. For
            // example, with uuid "u1", language "en" and home 5, the suffix is
            // ?instanceId=u1&deviceId=u1&lang=en&serveType=cloud_storage&homeId=5.
            String parms = "?instanceId=" + uuid + "&deviceId=" + uuid + "&lang=" + lang +
                    "&serveType=cloud_storage" +
                    "&homeId=" + homeId;
            redirectUrl = redirectUrl + parms;
            SchemeNavigator.openScheme(ServiceLocator.getAppContext(), redirectUrl);
        } else {
            // Any non-zero arg1 shows the no-network toast and opens nothing.
            ToastUtil.showToast(context, context.getString(R.string.voice_nonetwork));
        }
    }

    /**
     * 初始化数据
     */
    public void initialize() {
        cloudModel.registerCacheCallback();
    }

    /**
     * 同步之后的返回
     *
     * @param msg
     */
    private void handleCodeResult(Message msg) {
        // msg.obj must be an Integer; it goes to the view unchanged as the sync status.
        int test = (Integer) msg.obj;
        view.updateSyncStatus(test);
    }

    private void handleErrorCode(Message msg) {
        int code = (Integer) msg.obj;
        view.updateSyncStatus(code);
        // Code 10001 only updates the status. Any other code also reloads cloud day data for this
        // device, with null, 0 and 10 as the remaining arguments.
        if (code != 10001) {
            cloudModel.loadCloudDay(null, cloudModel.getDevId(), 0, 10);
        }
    }


    private void updateStoredPoints() {
        // An empty range list reports status 0 and leaves the view's list untouched. Otherwise the
        // view gets status 1 and the full list.
        if (cloudModel.getTimeRanges().size() == 0) {
            view.updateSyncStatus(0);
        } else {
            view.updateSyncStatus(1);
            view.updateStoredPoints(cloudModel.getTimeRanges());
        }
    }

    /**
     * 刷新列表
     */
    public void refreshPointList() {
        view.updateStoredPoints(cloudModel.getTimeRanges());
        // The stored list is shown first in every case. Sync and point loading run only when the
        // cloud function is on and the device is online.
        if (isCloudFunctionOn()) {
            if (cloudModel.inOnline()) {
                startSync();
                bindDevice();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Both models are torn down before the base presenter.
        cloudModel.releaseModels();
        cloudModel.onDestroy();
        cruiseModel.onDestroy();
        super.onDestroy();
    }

    /***************************************巡航***********************************************/

    private void loadCruiseSettings() {
        // Pushes all four cruise values once, during construction, so the view starts in step with
        // the model.
        view.updateCruiseState(cruiseModel.isMotionTrackingOpen());
        view.updateCruiseFlag(cruiseModel.isCruiseSwitchOpen());

        updateCruiseMode();
        updateCruiseTime();
    }

    private void updateCruiseMode() {
        // A null mode sends nothing. A mode whose string equals the MEMORY_CURISE dp value maps to
        // it, and every other value maps to FULL_CURISE.
        if (cruiseModel.getCruiseMode() == null) {
            return;
        }
        if (cruiseModel.getCruiseMode().toString().equals(CruiseMode.MEMORY_CURISE.getDpValue())) {
            view.updateCruiseMode(CruiseMode.MEMORY_CURISE);
        } else {
            view.updateCruiseMode(CruiseMode.FULL_CURISE);
        }
    }

    private void updateCruiseTime() {
        // String.valueOf accepts a null mode. It then reads "null", falls to ALL_DAY and passes an
        // empty time.
        if (String.valueOf(cruiseModel.getCruiseTimeMode()).equals(CruiseTimeMode.SCHEDULE.getDpValue())) {
            String time = cruiseModel.getScheduleTime();
            view.updateCruiseTime(CruiseTimeMode.SCHEDULE, time);
        } else {
            view.updateCruiseTime(CruiseTimeMode.ALL_DAY, "");
        }
    }

    /**
     * 设置巡航开/关
     *
     * @param cruiseOn cruiseOn: true开启,false关闭
     */
    public void setCruiseOn(boolean cruiseOn) {
        // Only sends the request; the view changes later, when the model's reply reaches
        // handleMessage.
        cruiseModel.setMotionTracking(cruiseOn);
    }

    /**
     * 下发巡航状态开关指令
     *
     * @param enable true打开，false 关闭
     */
    public void setCruiseFlag(boolean enable) {
        cruiseModel.setCruiseSwitch(enable);
    }

    /**
     * 设置巡航模式
     *
     * @param mode 巡航模式
     */
    public void setCruiseMode(CruiseMode mode) {
        cruiseModel.setCruiseMode(mode);
    }


    private void handleResult(Message msg) {
        Result result = (Result) msg.obj;

        // A null result or null payload is ignored. Otherwise the Boolean payload is inverted
        // before it reaches the view, so true is shown as false.
        if (result == null || result.obj == null) {
            return;
        }

        boolean statusChanged = (Boolean) result.obj;
        view.updateConnectState(!statusChanged);
    }

    private void handleConnectionCheck(Message msg) {
        // The message content is unused; the state is read from the model instead.
        boolean connected = cloudModel.isConnected();
        view.updateConnectState(connected);
    }

    private void handleSwitchState(Message msg) {
        // Payloads that are not Boolean, including null, are ignored.
        if (msg.obj instanceof Boolean) {
            boolean status = (Boolean) msg.obj;
            view.updateConnectState(status);
        }
    }

    private void handleToggleState(Message msg) {
        if (msg.obj instanceof Boolean) {
            boolean scheduleState = (Boolean) msg.obj;
            view.updateConnectState(scheduleState);
        }
    }

    public boolean canOperate() {
        // Both model checks must return true.
        return cloudModel.isControlEnabled() && cloudModel.isControlAvailable();
    }

    public void setCloudConfig(CloudPlatformConfig config) {
        cloudModel.setDeviceListener(config);
    }

    public void resetPlatform() {
        cloudModel.startPlayback();
    }

    public boolean isCruiseRunning() {
        return cruiseModel.isSupportMotionTracking();
    }

    public boolean isScheduleEnabled() {
        return cruiseModel.isSupportCruiseSwitch();
    }

    public boolean isPlatformReady() {
        return cloudModel.isPlatformReady();
    }

    public boolean getPendingMemoryAdd() {
        return pendingMemoryAdd;
    }

    public void setPendingMemoryAdd(boolean pendingMemoryAdd) {
        this.pendingMemoryAdd = pendingMemoryAdd;
    }
    /**
     * 当前设备是否在线
     */
    public boolean isOnline() {
        // Returns false when no cloud model exists, instead of throwing.
        if (null != cloudModel) {
            return cloudModel.inOnline();
        }
        return false;
    }
   
}
