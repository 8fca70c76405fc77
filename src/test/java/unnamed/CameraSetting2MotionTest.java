package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Switch;

import com.tuya.smart.ipc.panelmore.activity.CameraLocalAlarmOpenTimeActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraMotionMonitorActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraMotionSensitivityActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraScreenNapShotActivity;
import com.tuya.smart.panel.alarm.activity.NewDpAlarmActivity;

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
import static org.junit.Assert.assertTrue;

/**
 * 新版侦测设置页：移动侦测开关、灵敏度与报警时间入口
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSetting2MotionTest {

    @Before
    public void login() throws Exception {
        new CameraSettingPagesTest().login();
    }

    static Switch switchOf(Activity activity, String title) {
        List<Switch> found = CameraSettingsTest.find(CameraSettingPagesTest.row(activity, title), Switch.class, new ArrayList<Switch>());
        return found.get(0);
    }

    @Test
    public void motionSwitchTurnsTheAlarmOffAndTheReportHidesSensitivity() {
        CameraMotionMonitorActivity activity = CameraSettingPagesTest.open(CameraMotionMonitorActivity.class, CameraSettingPagesTest.CAMERA);
        String sensitivity = activity.getString(com.tuya.smart.ipc.panelmore.R.string.ipc_motion_sensitivity_settings);
        assertTrue(CameraSettingsTest.texts(activity).contains(sensitivity));
        Switch motion = switchOf(activity, "Motion detection alarm");
        assertTrue(motion.isChecked());

        motion.setChecked(false);
        ShadowLooper.idleMainLooper();
        // dp 134 motion_switch
        assertEquals(false, CameraSettingPagesTest.dp("134"));
        // 设备上报后同一页的列表按新值刷新：没有灵敏度了
        assertFalse(switchOf(activity, "Motion detection alarm").isChecked());
        assertFalse(CameraSettingsTest.texts(activity).toString(), CameraSettingsTest.texts(activity).contains(sensitivity));
    }

    @Test
    public void sensitivityRowOpensTheSensitivityPage() {
        CameraMotionMonitorActivity activity = CameraSettingPagesTest.open(CameraMotionMonitorActivity.class, "dev_cam_01");
        List<String> texts = CameraSettingsTest.texts(activity);
        String title = activity.getString(com.tuya.smart.ipc.panelmore.R.string.ipc_motion_sensitivity_settings);
        assertTrue(texts.toString(), texts.contains(title));
        CameraSettingPagesTest.row(activity, title).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraMotionSensitivityActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void alarmTimerRowOpensDpTimersOrTheCamerasSchedule() {
        // 摄像头（第二代）没有时间段开关：进入 dp 定时页，带上移动侦测开关
        CameraMotionMonitorActivity without = CameraSettingPagesTest.open(CameraMotionMonitorActivity.class, "dev_cam_02");
        CameraSettingPagesTest.row(without, "Alarm timer settings").performClick();
        ShadowLooper.idleMainLooper();
        Intent timers = Shadows.shadowOf(without).getNextStartedActivity();
        assertEquals(NewDpAlarmActivity.class.getName(), timers.getComponent().getClassName());
        assertTrue(timers.getStringExtra("extra_dp").contains("\"134\""));

        // 有时间段开关（半鱼眼摄像头）：进入时间段页
        CameraMotionMonitorActivity activity = CameraSettingPagesTest.open(CameraMotionMonitorActivity.class, CameraSettingPagesTest.CAMERA);
        CameraSettingPagesTest.row(activity, "Alarm timer settings").performClick();
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraLocalAlarmOpenTimeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CameraSettingPagesTest.CAMERA, next.getStringExtra("extra_camera_uuid"));
    }

    @Test
    public void aRectangleDrawnOnTheSnapshotIsSavedAsTheMotionArea() {
        CameraScreenNapShotActivity activity = CameraSettingPagesTest.open(CameraScreenNapShotActivity.class, CameraSettingPagesTest.CAMERA);
        android.view.View area = activity.findViewById(com.tuya.smart.ipc.panelmore.R.id.fl_motion_area);
        long now = android.os.SystemClock.uptimeMillis();
        area.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        area.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP,
                com.tuya.smart.camera.uiview.utils.DensityUtil.WRATIO / 2, com.tuya.smart.camera.uiview.utils.DensityUtil.HRATIO / 2, 0));
        activity.findViewById(com.tuya.smart.ipc.panelmore.R.id.btn_motion_area_save).performClick();
        ShadowLooper.idleMainLooper();
        String saved = String.valueOf(CameraSettingPagesTest.dp("169"));
        assertTrue(saved, saved.contains("\"xlen\":50") && saved.contains("\"num\":1"));
    }
}
