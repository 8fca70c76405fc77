package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.camera.ipccamerasdk.business.CameraBusiness;

/**
 * 摄像头面板的云端请求：P2P 配置（CameraBusiness.requestCameraInfo）与面板设置
 */
public class CameraBusiness2 extends CameraBusiness {

    // 面板设置：settingPanelVersion、settingTheme
    public void requestPanelSettings(String devId, ResultListener<JSONObject> listener) {
        ApiParams params = new ApiParams("tuya.m.ipc.ui.config.get", "1.0");
        params.putPostData("devId", devId);
        params.setSessionRequire(true);
        asyncRequest(params, listener);
    }

    // 云台的记忆点列表
    public void requestCloudPoints(String devId, ResultListener<java.util.ArrayList<com.tuya.smart.camera.blackpanel.bean.CloudPlatformPointsBean>> listener) {
        ApiParams params = new ApiParams("tuya.m.ipc.memory.point.list", "1.0");
        params.putPostData("devId", devId);
        params.setSessionRequire(true);
        asyncArrayList(params, com.tuya.smart.camera.blackpanel.bean.CloudPlatformPointsBean.class, listener);
    }

    // 记忆点改名
    public void renameCloudPoint(String mpId, String name, ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("tuya.m.ipc.memory.point.rename", "1.0");
        params.putPostData("id", mpId);
        params.putPostData("name", name);
        params.setSessionRequire(true);
        asyncRequestBoolean(params, listener);
    }
}
