package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.activity.CameraFunctionActivity;
import com.tuya.smart.ipc.old.panelmore.activity.CameraInfoActivity;
import com.tuya.smart.ipc.old.panelmore.activity.CameraSettingActivity;
import com.tuya.smart.ipc.old.panelmore.activity.CameraMonitorTimerSetActivity;
import com.tuya.smart.ipc.old.panelmore.activity.MotionMonitorActivity;
import com.tuya.smart.uispecs.component.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CameraSettingsTest {

    @Before
    public void login() throws Exception {
        // 新进程：清掉上一个测试留下的摄像头单例（dp 管理、上报转发）
        CameraPanelTest.forgetMqttManager();
        CameraPanelTest.forgetWatching();
        Activity login = StartTest.launch();
        StartTest.login(login, "demo@example.com", "demo1234");
    }

    static Object dp(String dpId) {
        return TuyaHomeSdk.getDataInstance().getDeviceBean("dev_cam_01").getDps().get(dpId);
    }

    static <T extends View> List<T> find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    static List<String> texts(Activity activity) {
        List<String> result = new ArrayList<>();
        for (TextView view : find(activity.getWindow().getDecorView(), TextView.class, new ArrayList<TextView>())) {
            result.add(String.valueOf(view.getText()));
        }
        return result;
    }

    @Test
    public void switchingMotionDetectionOffChangesTheCamerasDataPoint() {
        Intent intent = MotionMonitorActivity.createIntent("dev_cam_01", RuntimeEnvironment.getApplication());
        MotionMonitorActivity activity = Robolectric.buildActivity(MotionMonitorActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        List<String> shown = texts(activity);
        // 开关打开时，灵敏度等条目也显示
        assertTrue(shown.toString(), shown.contains("Motion detection alarm"));
        assertTrue(shown.toString(), shown.contains("Sensitivity"));
        assertEquals(Boolean.TRUE, dp("134"));

        List<SwitchButton> switches = find(activity.getWindow().getDecorView(), SwitchButton.class, new ArrayList<SwitchButton>());
        assertNotNull(switches.get(0));
        assertTrue(switches.get(0).isChecked());
        switches.get(0).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(Boolean.FALSE, dp("134"));
        // 设备上报后列表只剩开关
        shown = texts(activity);
        assertTrue(shown.toString(), shown.contains("Motion detection alarm"));
        assertTrue(shown.toString(), !shown.contains("Sensitivity"));
    }
    @Test
    public void motionScheduleIsSavedOnlyWhenItEndsAfterItStarts() {
        Intent intent = MotionMonitorActivity.createIntent("dev_cam_01", RuntimeEnvironment.getApplication());
        MotionMonitorActivity activity = Robolectric.buildActivity(MotionMonitorActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(texts(activity).contains("Scheduled"));
        activity.onItemClick("FuncMotionMonitorOpenTimeTIME_PIECE");
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraMonitorTimerSetActivity.class.getName(), next.getComponent().getClassName());
        CameraMonitorTimerSetActivity timer = Robolectric.buildActivity(CameraMonitorTimerSetActivity.class, next).setup().get();
        ((EditText) timer.findViewById(R.id.et_timer_start)).setText("22:00");
        ((EditText) timer.findViewById(R.id.et_timer_end)).setText("06:00");
        timer.findViewById(R.id.btn_timer_save).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(timer.getString(R.string.ipc_alarm_time_end_before_start), ShadowToast.getTextOfLatestToast());
        assertEquals("", dp("114"));

        ((EditText) timer.findViewById(R.id.et_timer_start)).setText("08:30");
        ((EditText) timer.findViewById(R.id.et_timer_end)).setText("17:45");
        timer.findViewById(R.id.btn_timer_save).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(timer.isFinishing());
        assertEquals("08:30|17:45", dp("114"));
        assertEquals(Boolean.TRUE, dp("135"));
    }

    @Test
    public void settingsHubListsTheCamerasItemsAndDeviceInfoOpensItsPage() {
        Intent intent = CameraSettingActivity.createIntent("dev_cam_01", RuntimeEnvironment.getApplication());
        CameraSettingActivity activity = Robolectric.buildActivity(CameraSettingActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        List<String> shown = texts(activity);
        assertTrue(shown.toString(), shown.contains("Device name"));
        assertTrue(shown.toString(), shown.contains("Device information"));

        // 点击设备信息：条目 -> 功能 -> 消息 1208 -> 打开设备信息页
        activity.onItemClick(String.valueOf(R.string.ty_equipment_information));
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraInfoActivity.class.getName(), next.getComponent().getClassName());
        CameraInfoActivity info = Robolectric.buildActivity(CameraInfoActivity.class, next).setup().get();
        assertTrue(texts(info).contains("dev_cam_01"));
    }

    @Test
    public void basicFunctionsWatermarkSwitchChangesTheDataPoint() {
        Intent intent = CameraFunctionActivity.createIntent("dev_cam_01", RuntimeEnvironment.getApplication());
        CameraFunctionActivity activity = Robolectric.buildActivity(CameraFunctionActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        List<String> shown = texts(activity);
        String watermark = activity.getString(R.string.ipc_basic_osd_watermark);
        assertTrue(shown.toString(), shown.contains(watermark));
        assertEquals(Boolean.TRUE, dp("104"));

        activity.onSwitchChanged("WATERMARK", false);
        ShadowLooper.idleMainLooper();
        assertEquals(Boolean.FALSE, dp("104"));
    }
    @Test
    public void removingTheCameraFromTheHubDeletesItAndClosesThePage() {
        Intent intent = CameraSettingActivity.createIntent("dev_cam_01", RuntimeEnvironment.getApplication());
        CameraSettingActivity activity = Robolectric.buildActivity(CameraSettingActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        // 移除设备：先确认
        activity.onItemClick(String.valueOf(R.string.cancel_connect));
        ShadowLooper.idleMainLooper();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        assertEquals(11102, Shadows.shadowOf(activity).getResultCode());
        assertEquals(null, TuyaHomeSdk.getDataInstance().getDeviceBean("dev_cam_01"));
    }
}
