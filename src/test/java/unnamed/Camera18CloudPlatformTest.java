package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.camera.blackpanel.activity.CameraPanelActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 直播面板下的云台页：方向、变焦、记忆点、巡航（CameraCloudPlatformFragment + CloudPlatformPresenter）
 */
@RunWith(RobolectricTestRunner.class)
public class Camera18CloudPlatformTest {

    private Activity activity;

    @Before
    public void login() throws Exception {
        AppLauncher.newProcess();
        // 新进程：清掉上一个测试留下的摄像头单例（dp 管理、上报转发）
        CameraPanelTest.forgetMqttManager();
        clearWatching();
        PanelOpenTest.launchAndLogin();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void clearWatching() throws Exception {
        CameraPanelTest.forgetWatching();
    }

    // 演示摄像头没有的 dp：加到它的 schema 里
    private static void addDp(String id, String code, String property) {
        DeviceBean camera = TuyaHomeSdk.getDataInstance().getDeviceBean("dev_cam_01");
        SchemaBean schema = new SchemaBean();
        schema.setId(id);
        schema.setCode(code);
        schema.setMode("rw");
        schema.setType("obj");
        schema.setProperty(property);
        camera.getSchemaMap().put(id, schema);
    }

    // 带云台、记忆点、巡航的摄像头
    private static void addPtzDps() {
        addDp("119", "ptz_control", "{\"type\":\"enum\",\"range\":[\"0\",\"2\",\"4\",\"6\"]}");
        addDp("116", "ptz_stop", "{\"type\":\"bool\"}");
        addDp("161", "motion_tracking", "{\"type\":\"bool\"}");
        addDp("174", "cruise_switch", "{\"type\":\"bool\"}");
        addDp("175", "cruise_mode", "{\"type\":\"enum\",\"range\":[\"0\",\"1\"]}");
        addDp("176", "cruise_time_mode", "{\"type\":\"enum\",\"range\":[\"0\",\"1\"]}");
        addDp("177", "cruise_time", "{\"type\":\"string\",\"maxlen\":255}");
        addDp("178", "memory_point_set", "{\"type\":\"string\",\"maxlen\":255}");
        addDp("179", "cruise_status", "{\"type\":\"enum\",\"range\":[\"0\",\"1\",\"2\"]}");
    }

    private static Object dp(String id) {
        return TuyaHomeSdk.getDataInstance().getDeviceBean("dev_cam_01").getDps().get(id);
    }

    private CameraPanelActivity openPanel() {
        return CameraPanelTest.open(activity, CameraPanelTest.cameraWithUi("commonCamera"), CameraPanelActivity.class);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void panelShowsThePtzPageThatTurnsTheCameraAndSwitchesCruise() {
        addPtzDps();
        CameraPanelActivity panel = openPanel();
        // 支持云台：页签可见，先显示方向页；云存储没开通：显示购买
        assertEquals(View.VISIBLE, panel.findViewById(R.id.fragment_bottom).getVisibility());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.fragment_cloud_platform_control_layout).getVisibility());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.camera_cloud_storage_empty).getVisibility());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.cloud_platform_add).getVisibility());

        // 按住方向盘左边：向左转，抬起：停
        View ptz = panel.findViewById(R.id.ptz_control);
        ptz.layout(0, 0, 300, 300);
        touch(ptz, MotionEvent.ACTION_DOWN, 10, 150);
        assertEquals("6", dp("119"));
        touch(ptz, MotionEvent.ACTION_UP, 10, 150);
        assertEquals(Boolean.TRUE, dp("116"));

        // 巡航页：打开巡航，巡航设置显示出来
        panel.findViewById(R.id.cloud_platform_cruise).setEnabled(true);
        panel.findViewById(R.id.cloud_platform_cruise).performClick();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.fragment_cloud_platform_cruise_layout).getVisibility());
        panel.findViewById(R.id.cruise_switch).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Boolean.TRUE, dp("174"));
        assertEquals(View.VISIBLE, panel.findViewById(R.id.cruise_ll).getVisibility());

        // 移动追踪开关
        panel.findViewById(R.id.moving_track_switch).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Boolean.TRUE, dp("161"));
    }

    @Test
    public void addingAMemoryPointSendsTheCommandToTheCamera() {
        addPtzDps();
        CameraPanelActivity panel = openPanel();
        panel.findViewById(R.id.cloud_platform_add).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText name = (EditText) org.robolectric.Shadows.shadowOf(dialog).getView();
        name.setText("Gate");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        String command = String.valueOf(dp("178"));
        assertTrue(command, command.contains("\"name\":\"Gate\""));
        assertTrue(command, command.contains("\"type\":1"));
    }

    @Test
    public void memoryPointNameMustNotBeEmptyOrTooLong() {
        addPtzDps();
        CameraPanelActivity panel = openPanel();
        panel.findViewById(R.id.cloud_platform_add).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText name = (EditText) org.robolectric.Shadows.shadowOf(dialog).getView();
        name.setText("A very long point name");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("The name can have at most 10 characters", ShadowToast.getTextOfLatestToast());
        assertNull(dp("178"));
    }

    @Test
    public void cruiseModeDialogSetsPanoramicCruiseButRefusesMemoryCruiseWithoutPoints() {
        addPtzDps();
        CameraPanelActivity panel = openPanel();
        panel.findViewById(R.id.cloud_platform_cruise).setEnabled(true);
        panel.findViewById(R.id.cloud_platform_cruise).performClick();
        panel.findViewById(R.id.cruise_panorama).performClick();
        ShadowLooper.idleMainLooper();
        View dialogView = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.cruise_model_pre);
        // 记忆点巡航需要至少 2 个记忆点
        dialogView.performClick();
        View root = dialogView.getRootView();
        root.findViewById(R.id.confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Memory point cruise needs at least 2 memory points", ShadowToast.getTextOfLatestToast());
        assertNull(dp("175"));

        root.findViewById(R.id.cruise_model_all).performClick();
        root.findViewById(R.id.confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("0", dp("175"));
        // 设备回复后对话框关闭
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cruiseTimeDialogSetsAllDayCruise() {
        addPtzDps();
        // 设备上是定时巡航
        TuyaHomeSdk.getDataInstance().getDeviceBean("dev_cam_01").getDps().put("176", "1");
        CameraPanelActivity panel = openPanel();
        panel.findViewById(R.id.cloud_platform_cruise).setEnabled(true);
        panel.findViewById(R.id.cloud_platform_cruise).performClick();
        panel.findViewById(R.id.cruise_time).performClick();
        ShadowLooper.idleMainLooper();
        View root = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.cruise_model_all).getRootView();
        // 定时：显示时间选择
        assertEquals(View.VISIBLE, root.findViewById(R.id.timepicker).getVisibility());
        // 全天
        root.findViewById(R.id.cruise_model_all).performClick();
        assertEquals(View.INVISIBLE, root.findViewById(R.id.timepicker).getVisibility());
        root.findViewById(R.id.confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("0", dp("176"));
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cameraWithoutPtzHasNoPtzPage() {
        CameraPanelActivity panel = openPanel();
        assertEquals(View.GONE, panel.findViewById(R.id.fragment_bottom).getVisibility());
    }
}
