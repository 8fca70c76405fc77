/*
 * Saves new or edited timers through TimerBusiness and checks whether a device supports
 * notifications. Add and update report back on the constructor's handler. Both send 12 with the
 * saved AlarmTimerBean on success, while failures send 13 for add and 15 for update, each with a
 * Result holding the server's error code and message. The notification check instead returns an
 * RxJava Observable, so its answer goes to the subscriber, not the handler.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.panel.alarm.model.IAlarmSettingModel;
import com.tuyasmart.stencil.bean.AlarmTimerWrapperBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AlarmSettingModel extends BaseModel implements IAlarmSettingModel {

    private TimerBusiness timerBusiness;

    public AlarmSettingModel(Context context, SafeHandler handler) {
        super(context, handler);
        timerBusiness = new TimerBusiness();
    }

    @Override
    public void addTimer(final AlarmTimerWrapperBean wrapperBean) {
        // The wrapper supplies the gateway id, device id and timer bean; the bean sent back on
        // success is the same object read from the wrapper, not a copy built from the server
        // answer.
        timerBusiness.addTimer(wrapperBean.getGwId(), wrapperBean.getDevId(), wrapperBean.getAlarmTimerBean(),
                new Business.ResultListener<Integer>() {

                    @Override
                    public void onFailure(BusinessResponse bizResponse, Integer o, String apiName) {
                        // Result carries the server code and message so the handler can show or
                        // branch on the error.
                        Result result = new Result();
                        result.errorCode = bizResponse.getErrorCode();
                        result.error = bizResponse.getErrorMsg();
                        Message message = new Message();
                        message.what = 13;
                        message.obj = result;
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, Integer result, String apiName) {
                        L.d("AlarmSettingMedel", "addTimer onSuccess");
                        Message message = new Message();
                        message.what = 12;
                        message.obj = wrapperBean.getAlarmTimerBean();
                        mHandler.sendMessage(message);
                    }
                });
    }

    @Override
    public void updateTimer(final AlarmTimerWrapperBean wrapperBean) {
        AlarmTimerBean alarmTimerBean = wrapperBean.getAlarmTimerBean();
        // An edited timer is always saved as enabled: status is forced to 1 before the request is
        // built, which overwrites any disabled state.
        if (alarmTimerBean != null) {
            alarmTimerBean.setStatus(1);
        }
        timerBusiness.updateTimer(wrapperBean.getGwId(), wrapperBean.getDevId(), wrapperBean.getAlarmTimerBean(), new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean o, String apiName) {
                Result result = new Result();
                result.errorCode = bizResponse.getErrorCode();
                result.error = bizResponse.getErrorMsg();
                Message message = new Message();
                message.what = 15;
                message.obj = result;
                mHandler.sendMessage(message);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean result, String apiName) {
                Message message = new Message();
                message.what = 12;
                message.obj = wrapperBean.getAlarmTimerBean();
                mHandler.sendMessage(message);
            }
        });
    }

    @Override
    public Observable<Boolean> checkSupportsNotice(final String devid) {
        // Nothing is requested until subscription, and each new subscription sends a fresh
        // request. subscribeOn(io) runs the subscribe step on an I/O thread, and
        // observeOn(mainThread) delivers results on the Android main thread.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                timerBusiness.supportsNotice(devid, new Business.ResultListener<Boolean>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, Boolean o, String apiName) {
                        // Errors are bare Throwables without a message, so subscribers can only
                        // tell that the check failed, not why.
                        emitter.onError(new Throwable());
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, Boolean result, String apiName) {
                        // A success callback whose response is not flagged successful is still
                        // turned into an error.
                        if (bizResponse.isSuccess()) {
                            emitter.onNext(result);
                        } else {
                            emitter.onError(new Throwable());
                        }
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    @Override
    public void onDestroy() {
        // Releases the helper created in the constructor; call it once the model is no longer
        // used.
        timerBusiness.onDestroy();
    }
}
