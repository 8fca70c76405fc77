/*
 * Loads, deletes and toggles the alarm timers of one device or group through the SDK timer
 * manager, reporting each result to the presenter by posting a Message to mHandler. The
 * constructor settles which id every call targets. loadTimers converts the SDK's Timer list into
 * AlarmTimerBeans whose groupId field carries the timer id, and removeTimer and updateStatus pass
 * that field back to pick the timer.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.alarm.model.IAlarmModel;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IResultStatusCallback;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

import java.util.ArrayList;
import java.util.List;

public class DpAlarmModel extends BaseModel implements IAlarmModel {

    private String bizId;
    /**
     * Target id for all timer calls; for a group it is overwritten with the group id's decimal
     * string.
     */
    private String devOrGroupId;
    private long groupId;

    public DpAlarmModel(Context context, SafeHandler handler, String bizId, String devOrGroupId, long groupId) {
        super(context, handler);
        this.bizId = bizId;
        this.devOrGroupId = devOrGroupId;
        this.groupId = groupId;

        // Returning early on a missing group skips the overwrite below, so later calls use the
        // devOrGroupId that was passed in.
        if(groupId!= 0){
           if (TuyaHomeSdk.getDataInstance().getGroupBean(groupId) == null) {
             L.e("NewDpAlarmModle", groupId + " is not exit");
             return;
           }
           this.devOrGroupId = String.valueOf(this.groupId);
        }else {
            // A missing device is only logged; later calls still go out with this id.
            if(TuyaHomeSdk.getDataInstance().getDeviceBean(this.devOrGroupId)== null){
             L.e("NewDpAlarmModle", this.devOrGroupId + " is not exit");
            }
        }
    }

    /**
     * Posts what 99 with the converted list in the data Bundle under key_refresh_data, or what 100
     * with a Result on error. A null or empty timer list still posts 99 with an empty list, so the
     * receiver always gets a list on success.
     */
    @Override
    public void loadTimers(String deviceId) {
        TuyaHomeSdk.getTimerManagerInstance().getTimerWithTask(bizId, devOrGroupId, new IGetTimerWithTaskCallback() {
            @Override
            public void onSuccess(TimerTask timerTask) {
                ArrayList<AlarmTimerBean> alarms = new ArrayList<>();
                List<Timer> timers = timerTask.getTimerList();
                if (null != timers && !timers.isEmpty()) {
                    for (int i = 0; i < timers.size(); i++) {
                        Timer timer = timers.get(i);
                        AlarmTimerBean bean = new AlarmTimerBean();
                        bean.setLoops(timer.getLoops());
                        bean.setValue(timer.getValue());
                        bean.setTime(timer.getTime());
                        bean.setStatus(timer.getStatus());
                        // The SDK timer id is stored in the bean's groupId field; removeTimer,
                        // updateStatus and the setting models read it back from there, so this
                        // mapping must stay in step with them.
                        bean.setGroupId(timer.getTimerId());
                        bean.setIsAppPush(timer.isAppPush());
                        bean.setAliasName(timer.getRemark());
                        alarms.add(bean);
                    }
                }

                Message msg = new Message();
                msg.what = 99;

                Bundle data = new Bundle();
                data.putParcelableArrayList("key_refresh_data", alarms);
                msg.setData(data);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onError(String code, String error) {
                Result result = new Result();
                result.errorCode = code;
                result.error = error;

                Message msg = new Message();
                msg.what = 100;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        });
    }

    @Override
    public void removeTimer(final AlarmTimerBean bean) {
        TuyaHomeSdk.getTimerManagerInstance().removeTimerWithTask(bizId, devOrGroupId, bean.getGroupId(), new IResultStatusCallback() {
            @Override
            public void onSuccess() {
                // Success posts 97 with the removed bean as payload; failure posts 98 built from
                // the SDK code and message.
                Message msg = MessageFactory.obtainMessageWithObj(97, bean);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onError(String code, String error) {
                Message msg = MessageFactory.obtainMessageWithError(98, code, error);
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * A status of 1 is sent as true and any other value as false, so 0 gives false. The bean's
     * status changes only after the SDK succeeds, so on failure (96) the bean still holds its
     * previous status and is sent back with the error.
     */
    @Override
    public void updateStatus(final AlarmTimerBean aliasBean, final int status) {
        TuyaHomeSdk.getTimerManagerInstance().updateTimerStatusWithTask(bizId, devOrGroupId, aliasBean.getGroupId(), status == 1 ? true : false, new IResultStatusCallback() {
            @Override
            public void onSuccess() {
                aliasBean.setStatus(status);
                Message msg = MessageFactory.obtainMessageWithObj(95, aliasBean);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onError(String code, String error) {
                Message msg = MessageFactory.obtainMessageWithErrorAndObj(96, code, error, aliasBean);
                mHandler.sendMessage(msg);
            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
