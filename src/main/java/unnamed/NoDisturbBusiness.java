package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.personal.base.bean.nodisturb.DeviceAlarmNotDisturbVO;
import com.tuya.smart.personal.base.bean.nodisturb.NodisturbDevicesBean;

import java.util.ArrayList;

/**
 * 告警免打扰相关的云端接口
 */
public class NoDisturbBusiness extends Business {

    /** 免打扰时段列表 */
    public void queryDndList(ResultListener<ArrayList<DeviceAlarmNotDisturbVO>> listener) {
        asyncArrayList(new ApiParams("tuya.m.user.alarm.dnd.list", "1.0"), DeviceAlarmNotDisturbVO.class, listener);
    }

    public void loadAlarmList(ResultListener<ArrayList<DeviceAlarmNotDisturbVO>> listener) {
        queryDndList(listener);
    }

    /** 当前是否处于免打扰时段 */
    public void queryCurrentDndState(ResultListener<Boolean> listener) {
        asyncRequestBoolean(new ApiParams("tuya.m.user.alarm.dnd.current", "1.0"), listener);
    }

    public void removeNoDisturbAlarm(long id, ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("tuya.m.user.alarm.dnd.remove", "1.0");
        params.putPostData("id", id);
        asyncRequestBoolean(params, listener);
    }

    public void editNoDisturbAlarm(long id, String startTime, String endTime, String loops, String devIds,
                                   ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("tuya.m.user.alarm.dnd.update", "1.0");
        params.putPostData("id", id);
        params.putPostData("startTime", startTime);
        params.putPostData("endTime", endTime);
        params.putPostData("loops", loops);
        params.putPostData("devIds", devIds);
        asyncRequestBoolean(params, listener);
    }

    public void setNoDisturbEnabled(boolean enabled, ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("tuya.m.user.alarm.dnd.set", "1.0");
        params.putPostData("disturb", enabled);
        asyncRequestBoolean(params, listener);
    }

    public void getNoDisturbStatus(ResultListener<Boolean> listener) {
        asyncRequestBoolean(new ApiParams("tuya.m.user.alarm.dnd.get", "1.0"), listener);
    }

    public void getNoDisturbDeviceList(ResultListener<ArrayList<NodisturbDevicesBean>> listener) {
        asyncArrayList(new ApiParams("tuya.m.user.alarm.dnd.device.list", "1.0"), NodisturbDevicesBean.class, listener);
    }

    public void addNoDisturbAlarm(String startTime, String endTime, String loops, String devIds,
                                  ResultListener<Long> listener) {
        ApiParams params = new ApiParams("tuya.m.user.alarm.dnd.add", "1.0");
        params.putPostData("startTime", startTime);
        params.putPostData("endTime", endTime);
        params.putPostData("loops", loops);
        params.putPostData("devIds", devIds);
        asyncRequest(params, Long.class, listener);
    }
}
