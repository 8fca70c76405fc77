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

    // 一排按钮的字
    private static String texts(android.view.ViewGroup row) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            sb.append(((android.widget.Button) row.getChildAt(i)).getText()).append(',');
        }
        return sb.toString();
    }

    private static String daysAgo(int days) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, -days);
        return String.format(java.util.Locale.US, "%04d%02d%02d", day.get(java.util.Calendar.YEAR),
                day.get(java.util.Calendar.MONTH) + 1, day.get(java.util.Calendar.DAY_OF_MONTH));
    }

    @Test
    public void playbackCalendarListsTheDaysWithRecordingsAndPlaysAPieceOfAnEarlierDay() {
        CameraPanelActivity2 panel = openPanel();
        android.view.ViewGroup board = panel.getControlBoard();
        // 回放：今天没有录像；日历列出有录像的日子，翻到上个月也列上（录像在昨天和前天）
        ((android.view.ViewGroup) board.getChildAt(0)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("No recordings on this day", CameraPanelTest.text(panel, R.id.camera_status_text));
        ((android.view.ViewGroup) board.getChildAt(1)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        android.view.ViewGroup days = (android.view.ViewGroup) panel.findViewById(R.id.camera_playback_days);
        days.getChildAt(days.getChildCount() - 1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(daysAgo(1) + "," + daysAgo(2) + ",Previous month,", texts(days));

        // 选前天：提示行写着这天，它的一段录像列出来，点它播放
        days.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(daysAgo(2), CameraPanelTest.text(panel, R.id.camera_tip_text));
        android.view.ViewGroup pieces = (android.view.ViewGroup) panel.findViewById(R.id.camera_playback_pieces);
        assertEquals("19:20:00 - 19:35:00,", texts(pieces));
        pieces.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(android.view.View.GONE, panel.findViewById(R.id.camera_status_text).getVisibility());
    }

    @Test
    public void thereIsNoDayAfterToday() {
        CameraPanelActivity2 panel = openPanel();
        panel.getPresenter().nextDay();
        assertEquals("No later recordings", ShadowToast.getTextOfLatestToast());
    }
}
