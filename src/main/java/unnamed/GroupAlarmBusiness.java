package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.TyCommonUtil;
import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.android.network.Business;

import java.util.ArrayList;

/**
 * 群组定时：查询、新建、修改（同 TimerBusiness，业务类型为群组）
 */
public class GroupAlarmBusiness extends Business {

    public void queryGroupAlarms(long gid, ResultListener<ArrayList<AlarmTimerBean>> listener) {
        ApiParams apiParams = new ApiParams("s.m.linkage.timer.get.v2", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("bizId", gid);
        apiParams.putPostData("type", "group");
        asyncArrayList(apiParams, AlarmTimerBean.class, listener);
    }

    public void createGroupAlarm(long gid, AlarmTimerBean bean, ResultListener<Integer> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.timer.add", "2.0");
        apiParams.setSessionRequire(true);
        putGroupAlarm(apiParams, gid, bean);
        asyncRequest(apiParams, Integer.class, listener);
    }

    public void updateGroupAlarm(long gid, AlarmTimerBean bean, ResultListener<Boolean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.timer.update", "2.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("id", bean.getId());
        putGroupAlarm(apiParams, gid, bean);
        asyncRequest(apiParams, Boolean.class, listener);
    }

    private void putGroupAlarm(ApiParams apiParams, long gid, AlarmTimerBean bean) {
        apiParams.putPostData("bizId", gid);
        apiParams.putPostData("bizType", 1);
        apiParams.putPostData("actionType", "group");
        apiParams.putPostData("timeZone", TyCommonUtil.getTimeZone());
        apiParams.putPostData("time", bean.getTime());
        apiParams.putPostData("loops", bean.getLoops());
        apiParams.putPostData("status", bean.getStatus());
        apiParams.putPostData("isAppPush", bean.isIsAppPush());
        apiParams.putPostData("aliasName", bean.getAliasName());
        apiParams.putPostData("instruct", "{\"groupId\": " + gid + ",\"dps\":" + bean.getValue() + "}");
    }
}
