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
}
