package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import com.tuya.smart.camera.whitepanel.activity.CameraPanelActivity2;
import com.tuya.smart.camera.whitepanel.widget.CameraControlBoard;
import com.tuya.smart.ipc.camera.doorbellpanel.activity.DoorBellCameraActivity;
import com.tuya.smart.ipc.camera.doorbellpanel.widget.DoorBellControlBoard;
import com.tuya.smart.ipc.old.panelmore.activity.CameraSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class CameraControlBoardTest {

    private Activity activity;

    @Before
    public void login() throws Exception {
        activity = CameraPanelTest.loginInNewProcess();
    }

    @After
    public void clearWatching() throws Exception {
        CameraPanelTest.forgetWatching();
    }

    // 控制栏里功能按钮那一行（直播/回放切换在上一行）
    private static List<Button> funcs(ViewGroup row) {
        List<Button> buttons = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            buttons.add((Button) row.getChildAt(i));
        }
        return buttons;
    }

    private static String names(List<Button> buttons) {
        StringBuilder sb = new StringBuilder();
        for (Button b : buttons) {
            sb.append(b.getText()).append(b.isEnabled() ? "" : "(off)").append(',');
        }
        return sb.toString();
    }

    private static Button find(List<Button> buttons, String name) {
        for (Button b : buttons) {
            if (name.contentEquals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError(name + " not in " + names(buttons));
    }

    @Test
    public void theCameraPanelShowsTheControlBarWhoseSettingsButtonOpensTheSettings() {
        CameraPanelActivity2 panel = CameraPanelTest.open(activity,
                CameraPanelTest.camera("dev_cam_02"), CameraPanelActivity2.class);
        CameraControlBoard board = panel.getControlBoard();
        List<Button> live = funcs((ViewGroup) board.getChildAt(1));
        // 没连上：除设置外都不能点（这台摄像头有补光灯）
        assertEquals("Mute(off),Record(off),Snapshot(off),Settings,Light(off),", names(live));

        find(live, "Settings").performClick();
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(panel).getNextStartedActivity();
        assertEquals(CameraSettingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void switchingToPlaybackShowsTheCalendarAndItsButtonShowsToday() {
        CameraPanelActivity2 panel = CameraPanelTest.open(activity,
                CameraPanelTest.camera("dev_cam_02"), CameraPanelActivity2.class);
        CameraControlBoard board = panel.getControlBoard();
        board.getPresenter().switchToPlayback();
        ShadowLooper.idleMainLooper();
        List<Button> playback = funcs((ViewGroup) board.getChildAt(1));
        assertEquals("Calendar,Record(off),Snapshot(off),Settings,", names(playback));

        find(playback, "Calendar").performClick();
        ShadowLooper.idleMainLooper();
        java.util.Calendar today = java.util.Calendar.getInstance();
        String day = String.format(java.util.Locale.US, "%04d%02d%02d", today.get(java.util.Calendar.YEAR),
                today.get(java.util.Calendar.MONTH) + 1, today.get(java.util.Calendar.DAY_OF_MONTH));
        assertEquals(day, CameraPanelTest.text(panel, R.id.camera_tip_text));
    }

    @Test
    public void afterARecordingEndsInPlaybackTheCalendarAndSettingsCanBeTappedAgain() {
        CameraPanelActivity2 panel = CameraPanelTest.open(activity,
                CameraPanelTest.camera("dev_cam_02"), CameraPanelActivity2.class);
        CameraControlBoard board = panel.getControlBoard();
        ((ViewGroup) board.getChildAt(0)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        String devId = panel.getPresenter().getDevId();
        // 录像开始：只有录像按钮能点；录像结束后重新给出回放控制栏
        CameraEventSender.sendEvent(devId, CameraNotifyModel.CameraAction.RECORD_RESULT,
                CameraNotifyModel.CameraSubAction.START, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("Calendar(off),Record,Snapshot(off),Settings(off),",
                names(funcs((ViewGroup) board.getChildAt(1))));
        CameraEventSender.sendEvent(devId, CameraNotifyModel.CameraAction.RECORD_RESULT,
                CameraNotifyModel.CameraSubAction.STOP, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("Calendar,Record(off),Snapshot(off),Settings,",
                names(funcs((ViewGroup) board.getChildAt(1))));
    }

    @Test
    public void onceConnectedTheBarsMuteButtonMutesThePanel() {
        CameraPanelActivity2 panel = CameraPanelTest.open(activity,
                CameraPanelTest.camera("dev_cam_02"), CameraPanelActivity2.class);
        // 连上以后按钮才能点（这台摄像头没有云台，没有方向按钮）
        CameraEventSender.sendEvent(panel.getPresenter().getDevId(), CameraNotifyModel.CameraAction.CONNECT,
                CameraNotifyModel.CameraSubAction.START, 0);
        ShadowLooper.idleMainLooper();
        CameraControlBoard board = panel.getControlBoard();
        board.showLiveControls();
        List<Button> live = funcs((ViewGroup) board.getChildAt(1));
        assertEquals("Mute,Record,Snapshot,Settings,Light,", names(live));
        find(live, "Mute").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Sound", CameraPanelTest.text(panel, R.id.camera_mute));
    }

    @Test
    public void theDoorbellControlBarMuteButtonMutesThePanel() {
        DoorBellCameraActivity panel = CameraPanelTest.open(activity,
                CameraPanelTest.camera("dev_doorbell_01"), DoorBellCameraActivity.class);
        DoorBellControlBoard board = panel.getControlBoard();
        List<Button> buttons = funcs(board);
        assertFalse(find(buttons, "Mute").isEnabled());
        assertEquals("Mute(off),Talk(off),Record(off),Snapshot(off),Snapshot(off),Settings,", names(buttons));
        find(buttons, "Settings").performClick();
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(panel).getNextStartedActivity();
        assertEquals(CameraSettingActivity.class.getName(), next.getComponent().getClassName());
    }
}
