package unnamed;

import android.app.Activity;

import com.tuya.smart.ipc.camera.doorbellpanel.activity.DoorBellCameraActivity;
import com.tuya.smart.ipc.camera.doorbellpanel.activity.DoorBellCameraPlaybackActivity;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CameraLiveDoorBellTest {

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
    public void aDoorbellOpensItsLivePanelWhichTriesToConnect() {
        DoorBellCameraActivity panel = CameraPanelTest.open(activity,
                CameraPanelTest.camera("dev_doorbell_01"), DoorBellCameraActivity.class);
        assertEquals("Doorbell", CameraPanelTest.text(panel, R.id.camera_panel_title));
        // 门铃醒着（wireless_awake）：面板唤醒并连接，先向云端要 P2P 配置，再经 P2P 替身连接；没有 P2P 网络，连接失败，可以重试
        ShadowLooper.idleMainLooper();
        assertEquals("Could not connect to the camera", CameraPanelTest.text(panel, R.id.camera_status_text));
        assertEquals(android.view.View.VISIBLE, panel.findViewById(R.id.camera_status_button).getVisibility());
        // 重试：再连一次，又失败，仍可重试
        panel.findViewById(R.id.camera_status_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Could not connect to the camera", CameraPanelTest.text(panel, R.id.camera_status_text));
        assertEquals(android.view.View.VISIBLE, panel.findViewById(R.id.camera_status_button).getVisibility());

        // 回放：打开门铃的 SD 卡回放页
        panel.findViewById(R.id.camera_playback).performClick();
        assertEquals(DoorBellCameraPlaybackActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(panel).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOfflineDoorbellShowsOffline() {
        DeviceBean camera = CameraPanelTest.camera("dev_doorbell_01");
        camera.setIsOnline(false);
        DoorBellCameraActivity panel = CameraPanelTest.open(activity, camera, DoorBellCameraActivity.class);
        assertEquals("The camera is offline", CameraPanelTest.text(panel, R.id.camera_status_text));
    }
}
