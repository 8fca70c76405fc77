package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.tuya.smart.camera.base.bean.ControlFuncBean;
import com.tuya.smart.camera.whitepanel.activity.CameraPanelActivity2;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 控制栏的补光灯按钮（LightControlFunc 发出 91298）：CameraControlPresenter 开/关补光灯
 */
@RunWith(RobolectricTestRunner.class)
public class CameraLightTest {

    private Activity activity;

    @Before
    public void login() throws Exception {
        activity = CameraPanelTest.loginInNewProcess();
    }

    @After
    public void clearWatching() throws Exception {
        CameraPanelTest.forgetWatching();
    }

    // 控制栏按钮发给 presenter 的消息
    private static void press(CameraPanelActivity2 panel, int what) throws Exception {
        java.lang.reflect.Field handler = com.tuya.smart.android.mvp.presenter.BasePresenter.class.getDeclaredField("mHandler");
        handler.setAccessible(true);
        ((Handler) handler.get(panel.getControlBoard().getPresenter())).sendEmptyMessage(what);
        ShadowLooper.idleMainLooper();
    }

    private static Object dp(String id) {
        return TuyaHomeSdk.getDataInstance().getDeviceBean("dev_cam_02").getDps().get(id);
    }

    @Test
    public void lightButtonTogglesTheFloodlight() throws Exception {
        CameraPanelActivity2 panel = CameraPanelTest.open(activity, CameraPanelTest.camera("dev_cam_02"), CameraPanelActivity2.class);
        // the camera's floodlight point gives the control bar its light button
        boolean lightButton = false;
        for (ControlFuncBean bean : panel.getControlBoard().getPresenter().getLiveControls()) {
            lightButton |= new LightControlFunc().getId().equals(bean.getId());
        }
        assertTrue(lightButton);

        press(panel, 91298);
        assertEquals(Boolean.TRUE, dp("138"));
        press(panel, 91298);
        assertEquals(Boolean.FALSE, dp("138"));
    }
}
