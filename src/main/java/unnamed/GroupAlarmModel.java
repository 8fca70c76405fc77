/*
 * Serves alarms for one device through the SDK timer manager, and alarms for a device group
 * through GroupAlarmBusiness. The IAlarmModel methods use the gwId and devId given to the
 * four-argument constructor. They report through its handler with the same what codes as
 * AlarmModel: 99/100, 97/98 and 95/96. The group methods take a group id and a caller's listener,
 * and they touch neither the handler nor those fields. Teardown is split: destroy() releases
 * GroupAlarmBusiness, while onDestroy() does nothing.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.alarm.model.IAlarmModel;
import com.tuya.smart.sdk.api.ICreateGroupAlarmCallback;
import com.tuya.smart.sdk.api.IGetGroupAlarmCallback;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IResultStatusCallback;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

import java.util.ArrayList;
import java.util.List;

public class GroupAlarmModel extends BaseModel implements IAlarmModel {
    /**
     * Gateway and device ids fixed at construction; they stay unset when the no-argument
     * constructor is used.
     */
    private String gwId;
    private String devId;

    private GroupAlarmBusiness groupAlarmBusiness;

    /**
     * Creates a model with no handler or ids, which suits only the group methods that answer
     * through their own listener.
     */
    public GroupAlarmModel() {
        super(null);
        groupAlarmBusiness = new GroupAlarmBusiness();
    }

    public GroupAlarmModel(Context context, SafeHandler handler, String gwId, String devId) {
        super(context, handler);
        this.gwId = gwId;
        this.devId = devId;
        groupAlarmBusiness = new GroupAlarmBusiness();
    }

    @Override
    public void loadTimers(String gwId) {
        // Each SDK Timer is copied into an AlarmTimerBean, so the receiver handles the same bean
        // type as with AlarmModel.
        TuyaHomeSdk.getTimerManagerInstance().getTimerWithTask(this.gwId, devId, new IGetTimerWithTaskCallback() {
            @Override
            public void onSuccess(TimerTask timerTask) {
                ArrayList<AlarmTimerBean> list = new ArrayList<>();
                List<Timer> timerList = timerTask.getTimerList();
                // A null or empty timer list still produces message 99, carrying an empty list.
                if (timerList == null || timerList.isEmpty()) {
                    //do nothing
                } else {
                    for (int i = 0; i < timerList.size(); i++) {
                        Timer timer = timerList.get(i);
                        AlarmTimerBean bean = new AlarmTimerBean();
                        bean.setLoops(timer.getLoops());
                        bean.setValue(timer.getValue());
                        bean.setTime(timer.getTime());
                        bean.setStatus(timer.getStatus());
                        // The SDK timer id is kept in groupId, not id; removeTimer and
                        // updateStatus read it back from there.
                        bean.setGroupId(timer.getTimerId());
                        bean.setAliasName(timer.getRemark());
                        bean.setIsAppPush(timer.isAppPush());
                        list.add(bean);
                    }
                }

                Message message = new Message();
                message.what = 99;
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("key_refresh_data", list);
                message.setData(bundle);
                mHandler.sendMessage(message);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // Errors arrive as separate code and message strings, so they are packed into a
                // Result for the handler.
                Result result = new Result();
                result.errorCode = errorCode;
                result.error = errorMsg;
                Message message = new Message();
                message.what = 100;
                message.obj = result;
                mHandler.sendMessage(message);
            }
        });
    }

    @Override
    public void removeTimer(final AlarmTimerBean timer) {
        TuyaHomeSdk.getTimerManagerInstance().removeTimerWithTask(gwId, devId, timer.getGroupId(), new IResultStatusCallback() {
            @Override
            public void onSuccess() {
                Message message = MessageFactory.obtainMessageWithObj(97, timer);
                mHandler.sendMessage(message);
            }

            @Override
            public void onError(String s, String s1) {
                Message message = MessageFactory.obtainMessageWithError(98, s, s1);
                mHandler.sendMessage(message);
            }
        });
    }

    @Override
    public void updateStatus(final AlarmTimerBean timer, final int status) {
        // The int status becomes a boolean: only 1 enables, so 0 or any other value disables.
        TuyaHomeSdk.getTimerManagerInstance().updateTimerStatusWithTask(gwId, devId, timer.getGroupId(), status == 1, new IResultStatusCallback() {
            @Override
            public void onSuccess() {
                // Unlike AlarmModel, the local status is set on every success callback, since this
                // callback carries no result flag.
                timer.setStatus(status);
                Message message = MessageFactory.obtainMessageWithObj(95, timer);
                mHandler.sendMessage(message);
            }

            @Override
            public void onError(String s, String s1) {
                Message message = MessageFactory.obtainMessageWithErrorAndObj(96, s, s1, timer);
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Passes the server's list straight to the listener; with a null listener the request is still
     * sent but nobody hears the answer.
     */
    public void queryGroupAlarms(long gid, final IGetGroupAlarmCallback listener) {
        groupAlarmBusiness.queryGroupAlarms(gid, new Business.ResultListener<ArrayList<AlarmTimerBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<AlarmTimerBean> alarmList, String errMsg) {
                if (listener != null) {
                    listener.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<AlarmTimerBean> alarmList, String errMsg) {
                if (listener != null) {
                    listener.onSuccess(alarmList);
                }
            }
        });
    }

    public void createGroupAlarm(long gid, final AlarmTimerBean bean, final ICreateGroupAlarmCallback listener) {
        // New group alarms are always created enabled, whatever status the caller set.
        bean.setStatus(1);//enable default
        groupAlarmBusiness.createGroupAlarm(gid, bean, new Business.ResultListener<Integer>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Integer alarmId, String errMsg) {
                if (listener != null) {
                    listener.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Integer alarmId, String errMsg) {
                // The server-assigned id is written into the caller's bean before the listener
                // runs, so the bean already holds it inside onSuccess.
                bean.setId(alarmId);
                if (listener != null) {
                    listener.onSuccess(alarmId);
                }
            }
        });
    }

    public void updateGroupAlarm(long gid, final AlarmTimerBean bean, final IResultStatusCallback listener) {
        // As with creation, an update re-enables the alarm by forcing status 1.
        if(bean!=null) {
            bean.setStatus(1);//enable default
        }
        groupAlarmBusiness.updateGroupAlarm(gid, bean, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean response, String errMsg) {
                if (listener != null) {
                    listener.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean response, String errMsg) {
                if (listener != null) {
                    // A false answer from the server is reported through onError with the
                    // response's code and message, so the listener sees only success or error.
                    if(response){
                        listener.onSuccess();
                    }else {
                        listener.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                    }
                }
            }
        });
    }

    /**
     * Releases the group request helper; this method, not onDestroy, is the teardown for this
     * model.
     */
    public void destroy() {
        if (groupAlarmBusiness != null) {
            groupAlarmBusiness.onDestroy();
        }
    }

    /**
     * Leaves groupAlarmBusiness alive; destroy() is what releases it.
     */
    @Override
    public void onDestroy() {
        //do nothing
    }
}
