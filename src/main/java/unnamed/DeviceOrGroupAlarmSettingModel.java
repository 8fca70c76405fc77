/*
 * Creates and edits alarm timers for either one device or one group through the SDK timer manager,
 * then reports each outcome to the presenter by posting a Message with a numeric what code to the
 * mHandler held by BaseModel. A wrapper with a nonzero group id goes to the group variant of add
 * or update, and a zero group id goes to the device variant. Successes carry the AlarmTimerBean as
 * msg.obj, while failures carry a Result holding the SDK error code and text. The bizId given at
 * construction is the first argument of all four timer-manager calls, and notice support is
 * queried separately as an Observable backed by TimerBusiness.
 */
package unnamed;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.constant.TimerTypeEnum;
import com.tuya.smart.panel.alarm.model.IAlarmSettingModel;
import com.tuya.smart.sdk.api.IResultStatusCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuyasmart.stencil.bean.AlarmTimerWrapperBean;
import com.tuyasmart.stencil.bean.DpTimerBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

public class DeviceOrGroupAlarmSettingModel extends BaseModel implements IAlarmSettingModel {
    /**
     * Key passed as the first argument to every timer-manager call; set once in the constructor.
     */
    private String bizId;
    /**
     * Network helper used only by checkSupportsNotice.
     */
    private final TimerBusiness business;

    public DeviceOrGroupAlarmSettingModel(Context context, SafeHandler handler, String bizId) {
        super(context, handler);
        this.bizId = bizId;
        this.business = new TimerBusiness();
    }

    @Override
    public void addTimer(final AlarmTimerWrapperBean wrapperBean) {
        AlarmTimerBean bean = wrapperBean.getAlarmTimerBean();
        // With no bean the method returns without posting anything, so the caller receives neither
        // a success nor an error message.
        if(bean == null){
            return;
        }
        // The bean value is parsed as a JSON object into the map passed as dps; for example a
        // value of {"1":true} gives a map with key "1" mapped to true.
        Map<String, Object> dps = JSON.parseObject(bean.getValue(), Map.class);
        // A nonzero group id selects the group path, with the id turned into its decimal string as
        // the target (group 1234 becomes "1234"); zero means a single device addressed by devId.
        if(wrapperBean.getGroupId() != 0){
            addTimerForGroup(String.valueOf(wrapperBean.getGroupId()), bean, dps, wrapperBean);
        }else {
            String devId = wrapperBean.getDevId();
            // The device overload also sends the app-push flag and alias name, which the group
            // call leaves out.
            TuyaHomeSdk.getTimerManagerInstance().addTimerWithTask(bizId, devId, bean.getLoops(),
                    dps, bean.getTime(), bean.isIsAppPush(), bean.getAliasName(),
                    new IResultStatusCallback() {
                        @Override
                        public void onSuccess() {
                            Message msg = new Message();
                            // What 12 reports a device timer added; msg.obj is the AlarmTimerBean
                            // from the wrapper.
                            msg.what = 12;
                            msg.obj = wrapperBean.getAlarmTimerBean();
                            mHandler.sendMessage(msg);
                        }

                        @Override
                        public void onError(String code, String error) {
                            // Both add paths share what 13 for failure, with the SDK code and
                            // message wrapped in a Result.
                            Result result = new Result();
                            result.errorCode = code;
                            result.error = error;

                            Message msg = new Message();
                            msg.what = 13;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    });
        }
    }

    /**
     * Adds the timer under the group id string; success posts 16 rather than the device path's 12,
     * so the receiver can tell group and device adds apart, while errors reuse 13.
     */
    private void addTimerForGroup(String gid, AlarmTimerBean bean, Map<String,
            Object> dps, final AlarmTimerWrapperBean wrapperBean){

        TuyaHomeSdk.getTimerManagerInstance().addTimerWithTask(bizId, gid,
                bean.getLoops(), dps, bean.getTime(),
                new IResultStatusCallback() {
                    @Override
                    public void onSuccess() {
                        Message msg = new Message();
                        msg.what = 16;
                        msg.obj = wrapperBean.getAlarmTimerBean();
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onError(String code, String error) {
                        Result result = new Result();
                        result.errorCode = code;
                        result.error = error;

                        Message msg = new Message();
                        msg.what = 13;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * Wraps the edited time and its parsed value in a one-element DpTimerBean list, serialized to
     * a JSON array string for the SDK. Returns without posting a message when getTimerType finds
     * neither the group nor the device in local data.
     */
    @Override
    public void updateTimer(AlarmTimerWrapperBean aliasNameWrapperBean) {
        AlarmTimerBean bean = aliasNameWrapperBean.getAlarmTimerBean();
        ArrayList<DpTimerBean> dpTimers = new ArrayList<>();
        DpTimerBean dpTimerBean = new DpTimerBean();
        dpTimerBean.setDps(JSONObject.parseObject(bean.getValue()));
        dpTimerBean.setTime(bean.getTime());
        dpTimers.add(dpTimerBean);
        // The resolved type is only tested for null here: a group or device missing from local
        // data stops the update before any SDK call.
        TimerTypeEnum timerType = getTimerType(aliasNameWrapperBean);
        if(null == timerType){
            return;
        }else if(aliasNameWrapperBean.getGroupId() != 0 ){
            updateTimerForGroup(String.valueOf(aliasNameWrapperBean.getGroupId()), bean, dpTimers, aliasNameWrapperBean);
        }else {
            String devId = aliasNameWrapperBean.getDevId();
            // bean.getGroupId() is the field DpAlarmModel.loadTimers fills from
            // Timer.getTimerId(), so it names the timer being replaced rather than the group in
            // the wrapper.
            TuyaHomeSdk.getTimerManagerInstance().updateTimerWithTask(bizId, bean.getLoops(),
                    devId, bean.getGroupId(), JSON.toJSONString(dpTimers),
                    bean.isIsAppPush(), bean.getAliasName(), new IResultStatusCallback() {
                        @Override
                        public void onSuccess() {
                            Message msg = new Message();
                            // What 14 marks a device update success; failures from both update
                            // paths use 15.
                            msg.what = 14;
                            msg.obj = aliasNameWrapperBean.getAlarmTimerBean();
                            mHandler.sendMessage(msg);
                        }

                        @Override
                        public void onError(String code, String error) {
                            Result result = new Result();
                            result.errorCode = code;
                            result.error = error;

                            Message msg = new Message();
                            msg.what = 15;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    });

        }
    }

    /**
     * Same update call keyed by the group id string; success posts 17 so the receiver can tell a
     * group update from a device update (14).
     */
    private void updateTimerForGroup(String gid, AlarmTimerBean bean, ArrayList<DpTimerBean> dpTimers,
                                     final AlarmTimerWrapperBean aliasNameWrapperBean){
        TuyaHomeSdk.getTimerManagerInstance().updateTimerWithTask(bizId, bean.getLoops(),
                gid, bean.getGroupId(),
                JSON.toJSONString(dpTimers),
                bean.isIsAppPush(), bean.getAliasName(),
                new IResultStatusCallback() {
                    @Override
                    public void onSuccess() {
                        Message msg = new Message();
                        msg.what = 17;
                        msg.obj = aliasNameWrapperBean.getAlarmTimerBean();
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onError(String code, String error) {
                        Result result = new Result();
                        result.errorCode = code;
                        result.error = error;

                        Message msg = new Message();
                        msg.what = 15;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * Emits the Boolean from TimerBusiness.supportsNotice for the device; a network failure, or a
     * response whose isSuccess() is false, ends the stream with a bare Throwable that carries no
     * message. The request subscribes on the io scheduler and results are observed on the Android
     * main thread.
     */
    @Override
    public Observable<Boolean> checkSupportsNotice(final String devId) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                business.supportsNotice(devId, new Business.ResultListener<Boolean>() {
                    @Override
                    public void onFailure(BusinessResponse businessResponse, Boolean supports, String errMsg) {
                        emitter.onError(new Throwable());
                    }

                    @Override
                    public void onSuccess(BusinessResponse businessResponse, Boolean supports, String errMsg) {
                        if(businessResponse.isSuccess()){
                            emitter.onNext(supports);
                        }else {
                            emitter.onError(new Throwable());
                        }
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Looks the target up in TuyaHomeSdk.getDataInstance(): for a nonzero group id, a group with a
     * non-empty mesh id maps to MESH_GROUP and any other group to DEVICE_GROUP; for a zero group
     * id, a BLE mesh device maps to MESH and any other device to DEVICE. Returns null, after
     * logging, when the group or device is not found.
     */
    private TimerTypeEnum getTimerType(AlarmTimerWrapperBean wrapperBean) {
        TimerTypeEnum typeEnum = null;
        long groupId = wrapperBean.getGroupId();
        String devId = wrapperBean.getDevId();
        if (groupId != 0) {
            GroupBean groupInfo = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
            if (groupInfo == null) {
                L.e("NewDpAlarmSettingModel", groupId + " is not exit");
            } else {
                if (!TextUtils.isEmpty(groupInfo.getMeshId()) && !TextUtils.isEmpty(groupInfo.getMeshId())) {
                    typeEnum = TimerTypeEnum.MESH_GROUP;
                } else {
                    typeEnum = TimerTypeEnum.DEVICE_GROUP;
                }
            }
        } else {
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            if (deviceBean == null) {
                L.e("NewDpAlarmSettingModel", devId + " is not exit");
            } else {
                if (deviceBean.isBleMesh()) {
                    typeEnum = TimerTypeEnum.MESH;
                } else {
                    typeEnum = TimerTypeEnum.DEVICE;
                }
            }
        }
        return typeEnum;
    }

    /**
     * The model keeps no listeners or subscriptions of its own, so there is nothing to release
     * here.
     */
    @Override
    public void onDestroy() {

    }
}
