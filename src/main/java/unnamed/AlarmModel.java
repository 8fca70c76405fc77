/*
 * Fetches, deletes and toggles timers through TimerBusiness and reports every outcome
 * asynchronously as a Message on the handler passed to the constructor. Each operation pairs a
 * success code with a failure code: 99/100 for loading, 97/98 for removal and 95/96 for status.
 * The receiving handler must therefore switch on these what values. onDestroy hands teardown to
 * the TimerBusiness instance this model owns.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.panel.alarm.model.IAlarmModel;

import java.util.ArrayList;

public class AlarmModel extends BaseModel implements IAlarmModel {

    /**
     * One request helper per model, created in the constructor and released in onDestroy.
     */
    private TimerBusiness timerBusiness;

    public AlarmModel(Context context, SafeHandler handler) {
        super(context, handler);
        timerBusiness = new TimerBusiness();
    }

    @Override
    public void loadTimers(String gwId) {
        // The fetched list travels in the message Bundle under key_refresh_data rather than in
        // obj.
        timerBusiness.getTimerList(gwId, new Business.ResultListener<ArrayList<AlarmTimerBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<AlarmTimerBean> o, String apiName) {
                Message message = MessageFactory.obtainMessageFromResponse(100, bizResponse);
                mHandler.sendMessage(message);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<AlarmTimerBean> result, String apiName) {
                Message message = new Message();
                message.what = 99;
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("key_refresh_data", result);
                message.setData(bundle);
                mHandler.sendMessage(message);
            }
        });
    }

    @Override
    public void removeTimer(final AlarmTimerBean timer) {
        // On success the same timer object is sent back as obj, so the receiver can tell which row
        // was removed.
        timerBusiness.removeTimer(timer.getId(), new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean o, String apiName) {
                Message message = MessageFactory.obtainMessageFromResponse(98, bizResponse);
                mHandler.sendMessage(message);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean result, String apiName) {
                Message message = new Message();
                message.what = 97;
                message.obj = timer;
                mHandler.sendMessage(message);
            }
        });
    }

    @Override
    public void updateStatus(final AlarmTimerBean timer, final int status) {
        timerBusiness.updateTimerStatus(timer.getId(), status, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean o, String apiName) {
                // The timer is attached on failure too, letting the receiver restore that row.
                Message message = MessageFactory.obtainMessageFromResponseWithObj(96, bizResponse, timer);
                mHandler.sendMessage(message);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean result, String apiName) {
                // The local bean changes only when the server answers true, but message 95 is sent
                // either way, so after a false answer the receiver gets the timer still holding
                // its old status.
                if (result) {
                    timer.setStatus(status);
                }

                Message message = MessageFactory.obtainMessageWithObj(95, timer);
                mHandler.sendMessage(message);
            }
        });
    }

    @Override
    public void onDestroy() {
        timerBusiness.onDestroy();
    }
}
