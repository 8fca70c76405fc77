package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.tuya.smart.camera.blackpanel.activity.CameraPanelActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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
public class CameraCloudPlatformTest {

    private Activity activity;

    @Before
    public void login() throws Exception {
        activity = CameraPanelTest.loginInNewProcess();
    }

    @After
    public void clearWatching() throws Exception {
        CameraPanelTest.forgetWatching();
    }

    private static Object dp(String id) {
        return TuyaHomeSdk.getDataInstance().getDeviceBean("dev_cam_01").getDps().get(id);
    }

    private CameraPanelActivity openPanel() {
        return CameraPanelTest.open(activity, CameraPanelTest.camera("dev_cam_01"), CameraPanelActivity.class);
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
        // 摄像头存下记忆点：云端的记忆点列表（tuya.m.ipc.memory.point.list）里有它，页面显示出来
        assertEquals(View.VISIBLE, panel.findViewById(R.id.preinstall_Rl).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.preinstall_empty).getVisibility());
        assertEquals(1, ((android.support.v7.widget.RecyclerView) panel.findViewById(R.id.preinstall_rv)).getAdapter().getItemCount());
    }

    @Test
    public void memoryPointNameMustNotBeEmptyOrTooLong() {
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
        // 设备上是定时巡航（cruise_time_mode 1）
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
}
