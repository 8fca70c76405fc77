package unnamed;

import android.app.Activity;

import com.tuya.smart.camera.whitepanel.activity.CameraPanelActivity2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CameraLivePanel2Test {

    private Activity activity;

    @Before
    public void login() throws Exception {
        activity = CameraPanelTest.loginInNewProcess();
    }

    @After
    public void clearWatching() throws Exception {
        CameraPanelTest.forgetWatching();
    }

    private CameraPanelActivity2 openPanel() {
        return CameraPanelTest.open(activity, CameraPanelTest.camera("dev_cam_02"), CameraPanelActivity2.class);
    }

    @Test
    public void commonCamera2OpensTheLivePanelWhichTriesToConnect() {
        CameraPanelActivity2 panel = openPanel();
        assertEquals("Garage Camera", CameraPanelTest.text(panel, R.id.camera_panel_title));
        // 云端给出 P2P 配置，P2P 替身连不上摄像头：连接失败，可以重试
        assertEquals("Could not connect to the camera", CameraPanelTest.text(panel, R.id.camera_status_text));
        assertEquals("Retry", CameraPanelTest.text(panel, R.id.camera_status_button));
    }

    @Test
    public void muteTogglesOnTheLocalPlayer() {
        CameraPanelActivity2 panel = openPanel();
        panel.findViewById(R.id.camera_mute).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Sound", CameraPanelTest.text(panel, R.id.camera_mute));
        panel.findViewById(R.id.camera_mute).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Mute", CameraPanelTest.text(panel, R.id.camera_mute));
    }

    @Test
    public void snapshotWithoutAVideoFrameFails() {
        CameraPanelActivity2 panel = openPanel();
        panel.findViewById(R.id.camera_snapshot).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordingWithoutAVideoStreamFailsAndTheButtonStaysRecord() {
        CameraPanelActivity2 panel = openPanel();
        panel.findViewById(R.id.camera_record).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        assertEquals("Record", CameraPanelTest.text(panel, R.id.camera_record));
    }

    @Test
    public void removingTheCameraWhileItsPanelIsOpenShowsTheRemovedNotice() {
        CameraPanelActivity2 panel = openPanel();
        com.tuya.smart.home.sdk.TuyaHomeSdk.newDeviceInstance("dev_cam_02").removeDevice(null);
        ShadowLooper.idleMainLooper();
        android.content.Intent home = org.robolectric.Shadows.shadowOf(panel).getNextStartedActivity();
        assertEquals(HostActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("devRemove", home.getStringExtra("dialog_id"));
    }

    @Test
    public void thereIsNoDayAfterToday() {
        CameraPanelActivity2 panel = openPanel();
        panel.getPresenter().nextDay();
        assertEquals("No later recordings", ShadowToast.getTextOfLatestToast());
    }
}
