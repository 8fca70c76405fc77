package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.tuya.smart.ipc.presetpoint.activity.CameraPresetPointActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * 预置点页（路由 camera_preset_point）：PresetPointPresenter + CameraPresetPointModel
 */
@RunWith(RobolectricTestRunner.class)
public class CameraPresetPointTest {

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
    public void presetPointRouteOpensThePageWhichListsTheCamerasPresets() {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", "dev_cam_01");
        SchemeNavigator.openScheme(activity, "camera_preset_point", bundle);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CameraPresetPointActivity.class.getName(), next.getComponent().getClassName());

        CameraPresetPointActivity page = Robolectric.buildActivity(CameraPresetPointActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        // 设备 SDK 的替身不报告预置点：列表为空
        assertEquals(View.VISIBLE, page.findViewById(R.id.preset_point_empty).getVisibility());
        assertEquals("No preset points on this camera", CameraPanelTest.text(page, R.id.preset_point_empty));
        assertEquals(0, ((LinearLayout) page.findViewById(R.id.preset_point_list)).getChildCount());
    }
}
