package unnamed;

import android.app.Activity;
import android.view.View;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.panel.activity.IpcCameraPanelActivity;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CameraLivePanel3Test {

    private Activity activity;

    @Before
    public void login() throws Exception {
        activity = CameraPanelTest.loginInNewProcess();
    }

    @After
    public void clearWatching() throws Exception {
        CameraPanelTest.forgetWatching();
    }

    @Test
    public void halfFisheyeCameraOpensItsLivePanelWhichTriesToConnect() {
        IpcCameraPanelActivity panel = CameraPanelTest.open(activity,
                CameraPanelTest.camera("dev_cam_03"), IpcCameraPanelActivity.class);
        assertEquals("Garden Camera", CameraPanelTest.text(panel, R.id.camera_panel_title));
        // 云端给出 P2P 配置，P2P 替身连不上摄像头：连接失败，可以重试
        assertEquals("Could not connect to the camera", CameraPanelTest.text(panel, R.id.camera_status_text));
        assertEquals("Retry", CameraPanelTest.text(panel, R.id.camera_status_button));
    }

    @Test
    public void aSleepingCameraIsWokenFromThePanel() {
        TuyaHomeSdk.newDeviceInstance("dev_cam_03").publishDps("{\"105\":true}", null);
        IpcCameraPanelActivity panel = CameraPanelTest.open(activity,
                CameraPanelTest.camera("dev_cam_03"), IpcCameraPanelActivity.class);
        assertEquals("The camera is asleep", CameraPanelTest.text(panel, R.id.camera_status_text));
        assertEquals("Turn on camera", CameraPanelTest.text(panel, R.id.camera_status_button));

        panel.findViewById(R.id.camera_status_button).performClick();
        ShadowLooper.idleMainLooper();
        // 唤醒：关掉休眠（basic_private）
        assertEquals(false, TuyaHomeSdk.getDataInstance().getDeviceBean("dev_cam_03").getDps().get("105"));
    }

    @Test
    public void offlineCameraShowsOffline() {
        DeviceBean camera = CameraPanelTest.camera("dev_cam_03");
        camera.setIsOnline(false);
        IpcCameraPanelActivity panel = CameraPanelTest.open(activity, camera, IpcCameraPanelActivity.class);
        assertEquals("The camera is offline", CameraPanelTest.text(panel, R.id.camera_status_text));
        assertEquals(View.GONE, panel.findViewById(R.id.camera_status_button).getVisibility());
    }
}
