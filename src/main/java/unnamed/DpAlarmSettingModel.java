/*
 * Adds and updates alarm timers through the SDK timer manager, deciding on each call whether the
 * target is a group or a single device from the id string alone, and reports outcomes to the
 * presenter as Messages on mHandler. isNotGroup treats the id as a group only when it parses as a
 * long that matches a group in local data. Device and group paths post different success codes (12
 * and 14 versus 16 and 17) but share the error codes 13 and 15, and only the device path sends the
 * app-push flag and alias name. checkSupportsNotice wraps the TimerBusiness request in an
 * Observable.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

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
import com.tuya.smart.panel.alarm.model.IAlarmSettingModel;
import com.tuya.smart.sdk.api.IResultStatusCallback;
import com.tuyasmart.stencil.bean.AlarmTimerWrapperBean;
import com.tuyasmart.stencil.bean.DpTimerBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

public class DpAlarmSettingModel extends BaseModel implements IAlarmSettingModel {

    private String bizId;
    /**
     * Network helper used only by checkSupportsNotice.
     */
    private final TimerBusiness business;

    public DpAlarmSettingModel(Context context, SafeHandler handler, String bizId) {
        super(context, handler);
        this.bizId = bizId;
        this.business = new TimerBusiness();
    }

    /**
     * The wrapper must hold a non-null AlarmTimerBean, since its value is read before any check;
     * the wrapper's devId is the only target id, whether it names a device or a group.
     */
    @Override
    public void addTimer(final AlarmTimerWrapperBean wrapperBean) {
        AlarmTimerBean bean = wrapperBean.getAlarmTimerBean();
        // The bean value is parsed as a JSON object into the map passed as dps, e.g. {"1":true}
        // gives key "1" mapped to true.
        Map<String, Object> dps = JSON.parseObject(bean.getValue(), Map.class);
        // isNotGroup returns true for a device id, so this branch is the device add with push flag
        // and alias.
        if(isNotGroup(wrapperBean.getDevId())){
            TuyaHomeSdk.getTimerManagerInstance().addTimerWithTask(bizId, wrapperBean.getDevId(), bean.getLoops(), dps, bean.getTime(), bean.isIsAppPush(), bean.getAliasName(), new IResultStatusCallback() {
                @Override
                public void onSuccess() {
                    Message msg = new Message();
                    msg.what = 12;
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
        }else {
            // Group add: the devId string is the group id here, and the shorter overload omits the
            // push flag and alias; success posts 16 while errors share 13 with the device path.
            TuyaHomeSdk.getTimerManagerInstance().addTimerWithTask(bizId, wrapperBean.getDevId(), bean.getLoops(), dps, bean.getTime(), new IResultStatusCallback() {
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
    }

    /**
     * Sends one DpTimerBean holding the time and parsed value, serialized as a JSON array string;
     * aliasBean.getGroupId() is the timer id filled by DpAlarmModel.loadTimers and names the timer
     * to replace.
     */
    @Override
    public void updateTimer(final AlarmTimerWrapperBean aliasNameWrapBean) {
        AlarmTimerBean aliasBean = aliasNameWrapBean.getAlarmTimerBean();
        ArrayList<DpTimerBean> dpTimers = new ArrayList<>();
        DpTimerBean dpTimerBean = new DpTimerBean();
        dpTimerBean.setDps(JSONObject.parseObject(aliasBean.getValue()));
        dpTimerBean.setTime(aliasBean.getTime());
        dpTimers.add(dpTimerBean);
        if(isNotGroup(aliasNameWrapBean.getDevId())){
            TuyaHomeSdk.getTimerManagerInstance().updateTimerWithTask(bizId, aliasNameWrapBean.getDevId(), aliasBean.getGroupId(), aliasBean.getLoops(), JSON.toJSONString(dpTimers), aliasBean.isIsAppPush(), aliasBean.getAliasName(), new IResultStatusCallback() {
                @Override
                public void onSuccess() {
                    Message msg = new Message();
                    // What 14 marks a device update success; msg.obj is the bean from the wrapper.
                    msg.what = 14;
                    msg.obj = aliasNameWrapBean.getAlarmTimerBean();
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
        }else {
            // Group update uses the overload without push flag and alias; success posts 17 and
            // failure 15, as on the device path.
            TuyaHomeSdk.getTimerManagerInstance().updateTimerWithTask(bizId, aliasNameWrapBean.getDevId(), aliasBean.getGroupId(), aliasBean.getLoops(), JSON.toJSONString(dpTimers), new IResultStatusCallback() {
                @Override
                public void onSuccess() {
                    Message msg = new Message();
                    msg.what = 17;
                    msg.obj = aliasNameWrapBean.getAlarmTimerBean();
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
     * Emits the Boolean from TimerBusiness.supportsNotice; a network failure or a response whose
     * isSuccess() is false ends the stream with a bare Throwable. The request subscribes on the io
     * scheduler and results are observed on the Android main thread.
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
     * Parses the id as a long and asks local data for a group with that number; a parse failure is
     * logged and counts as a device. Example: "abc123" throws NumberFormatException and returns
     * true, while "1234" returns false only if group 1234 exists, so a numeric id with no matching
     * group still counts as a device.
     */
    private boolean isNotGroup(String devId){
        boolean notGroup = true;
        try {
            long meshId = Long.parseLong(devId);
            if(TuyaHomeSdk.getDataInstance().getGroupBean(meshId)!= null){
                notGroup = false;
            }
        }catch (NumberFormatException e){
            L.e("DpAlarmSetting", "String to Long failed");
        }
        return notGroup;
    }

    /**
     * The model keeps no listeners or subscriptions of its own, so there is nothing to release
     * here.
     */
    @Override
    public void onDestroy() {

    }
}
