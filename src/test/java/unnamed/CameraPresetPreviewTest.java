package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.presetpoint.activity.CameraPresetPointActivity;
import com.tuya.smart.ipc.presetpoint.activity.CameraPresetPointPreviewActivity;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 添加预置点：PresetPointPreviewPresenter + PresetPreviewModel，从预置点页（路由 camera_preset_point）进入
 */
@RunWith(RobolectricTestRunner.class)
public class CameraPresetPreviewTest {

    private Activity activity;
    private ActivityController<CameraPresetPointPreviewActivity> controller;

    @Before
    public void login() throws Exception {
        activity = CameraPanelTest.loginInNewProcess();
    }

    @After
    public void clearWatching() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
        CameraPanelTest.forgetWatching();
    }

    private CameraPresetPointPreviewActivity openFromPresetPoints() {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", "dev_cam_03");
        SchemeNavigator.openScheme(activity, "camera_preset_point", bundle);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        CameraPresetPointActivity points = Robolectric.buildActivity(CameraPresetPointActivity.class, next).setup().get();
        points.findViewById(R.id.preset_point_add).performClick();
        Intent preview = Shadows.shadowOf(points).getNextStartedActivity();
        assertNotNull(preview);
        assertEquals(CameraPresetPointPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("dev_cam_03", preview.getStringExtra("extra_camera_uuid"));
        controller = Robolectric.buildActivity(CameraPresetPointPreviewActivity.class, preview).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private static String text(Activity page, int id) {
        return String.valueOf(((TextView) page.findViewById(id)).getText());
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    @Test
    public void addingAPresetFromThePresetPageTriesToConnect() {
        CameraPresetPointPreviewActivity page = openFromPresetPoints();
        // 云端给出 P2P 配置，P2P 替身连不上摄像头：连不上，可以重试
        assertEquals("Could not connect to the camera", text(page, R.id.preset_preview_status));
        assertEquals("Retry", text(page, R.id.preset_preview_status_button));
    }

    @Test
    public void turningAndSavingAPresetGoesToTheCameraDps() {
        CameraPresetPointPreviewActivity page = openFromPresetPoints();
        assertEquals(View.VISIBLE, page.findViewById(R.id.preset_preview_ptz).getVisibility());
        assertTrue(page.findViewById(R.id.preset_preview_save).isEnabled());

        touch(page.findViewById(R.id.preset_preview_left), MotionEvent.ACTION_DOWN);
        ShadowLooper.idleMainLooper();
        DeviceBean camera = TuyaHomeSdk.getDataInstance().getDeviceBean("dev_cam_03");
        assertEquals("6", camera.getDps().get("119"));
        touch(page.findViewById(R.id.preset_preview_left), MotionEvent.ACTION_UP);
        ShadowLooper.idleMainLooper();
        assertEquals(true, camera.getDps().get("116"));

        ((EditText) page.findViewById(R.id.preset_preview_name)).setText("Gate");
        page.findViewById(R.id.preset_preview_save).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Gate", camera.getDps().get("199"));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSleepingCameraIsWokenBeforeConnecting() {
        TuyaHomeSdk.newDeviceInstance("dev_cam_03").publishDps("{\"105\":true}", null);
        ShadowLooper.idleMainLooper();
        CameraPresetPointPreviewActivity page = openFromPresetPoints();
        assertEquals("The camera is asleep", text(page, R.id.preset_preview_status));
        assertEquals("Turn on camera", text(page, R.id.preset_preview_status_button));

        page.findViewById(R.id.preset_preview_status_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(false, TuyaHomeSdk.getDataInstance().getDeviceBean("dev_cam_03").getDps().get("105"));
        // 醒了就连接：连不上
        assertEquals("Could not connect to the camera", text(page, R.id.preset_preview_status));
    }
}
