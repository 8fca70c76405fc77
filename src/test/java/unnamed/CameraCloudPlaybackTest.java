package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.ipc.cloud.panel.activity.CameraCloudStorageActivity;
import com.tuya.smart.ipc.cloud.panel.cache.CameraCloudCacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/**
 * 云存储回放（路由 camera_cloud_panel）：CameraCloudStorageActivity + CloudStoragePresenter + CloudCameraModel，
 * 先问云存储服务是否开通；云端替身上没有买过服务
 */
@RunWith(RobolectricTestRunner.class)
public class CameraCloudPlaybackTest {

    private Activity activity;
    private ActivityController<CameraCloudStorageActivity> opened;

    @Before
    public void login() throws Exception {
        AppLauncher.newProcess();
        CameraPanelTest.forgetMqttManager();
        forgetWatchedCameras();
        CameraCloudCacheManager.getInstance().release();
        PanelOpenTest.launchAndLogin();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void forgetWatchedCameras() throws Exception {
        if (opened != null) {
            opened.pause().stop().destroy();
            opened = null;
        }
        CameraPanelTest.forgetWatching();
    }

    // 像云台页的“查看云存储”一样打开
    private CameraCloudStorageActivity openCloudPlayback(Activity from) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", "dev_cam_01");
        bundle.putInt("extra_position", -1);
        SchemeNavigator.openScheme(new SchemeRequest(from, "camera_cloud_panel").putExtras(bundle));
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CameraCloudStorageActivity.class.getName(), next.getComponent().getClassName());
        opened = Robolectric.buildActivity(CameraCloudStorageActivity.class, next).setup();
        ShadowLooper.idleMainLooper();
        return opened.get();
    }

    private static String text(Activity page, int id) {
        return String.valueOf(((TextView) page.findViewById(id)).getText());
    }

    @Test
    public void cameraWithoutCloudStorageShowsTheServiceIsNotActivated() {
        CameraCloudStorageActivity page = openCloudPlayback(activity);
        assertEquals("Front Door Camera", text(page, R.id.cloud_title));
        // 服务没买：不取日期与录像，只显示未开通，操作不可用
        assertEquals("Cloud storage is not activated for this camera", text(page, R.id.cloud_state));
        assertEquals(View.VISIBLE, page.findViewById(R.id.cloud_state).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.cloud_day_list).getVisibility());
        assertEquals(0, ((android.view.ViewGroup) page.findViewById(R.id.cloud_day_list)).getChildCount());
        assertFalse(page.findViewById(R.id.cloud_play).isEnabled());
    }

    @Test
    public void theLivePanelsCloudCacheDoesNotSkipTheServiceCheck() {
        // 直播面板的云存储页先用过缓存（问服务状态失败），回放页仍然先问服务是否开通
        CameraCloudCacheManager.getInstance().loadCloudDays("dev_cam_01", new CameraCloudCacheManager.ICloudCacheManagerCallback() {
            public void onCloudDaysLoaded(java.util.List<com.tuya.smart.camera.base.bean.CloudDayBean> days) {
            }

            public void notifyCloudDaySelected(int index) {
            }

            public void notifyCloudTimeSelected(int index) {
            }

            public void setTimeRanges(java.util.List<com.tuya.smart.camera.base.bean.TimeRangeBean> ranges) {
            }
        });
        ShadowLooper.idleMainLooper();
        CameraCloudStorageActivity page = openCloudPlayback(activity);
        assertEquals("Cloud storage is not activated for this camera", text(page, R.id.cloud_state));
    }
}
