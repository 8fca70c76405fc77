package unnamed;

import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.api.ICreateGroupAlarmCallback;
import com.tuya.smart.sdk.api.IGetGroupAlarmCallback;
import com.tuya.smart.sdk.api.IResultStatusCallback;

import java.util.ArrayList;

public class GroupAlarmModel {

    private GroupAlarmBusiness groupAlarmBusiness;

    public GroupAlarmModel() {
        groupAlarmBusiness = new GroupAlarmBusiness();
    }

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
                bean.setId(alarmId);
                if (listener != null) {
                    listener.onSuccess(alarmId);
                }
            }
        });
    }

    public void updateGroupAlarm(long gid, final AlarmTimerBean bean, final IResultStatusCallback listener) {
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
                    if(response){
                        listener.onSuccess();
                    }else {
                        listener.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                    }
                }
            }
        });
    }

    public void destroy() {
        if (groupAlarmBusiness != null) {
            groupAlarmBusiness.onDestroy();
        }
    }
}
