package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tuya.smart.ipc.camera.clouddisk.activity.CameraCloudDiskActivity;
import com.tuya.smart.ipc.camera.clouddisk.activity.CameraCloudDiskManagerActivity;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * NVR 云盘（路由 camera_cloud_disk，摄像头设置里 CameraRouter.openCloudDisk 打开）：
 * CameraCloudDiskManagerActivity/CameraCloudDiskActivity + 两个 presenter 与 model，云端替身上没有买过云盘服务
 */
@RunWith(RobolectricTestRunner.class)
public class CameraCloudDiskTest {

    private Activity activity;

    @Before
    public void login() throws Exception {
        activity = CameraPanelTest.loginInNewProcess();
    }

    @After
    public void forgetWatchedCameras() throws Exception {
        CameraPanelTest.forgetWatching();
    }

    private CameraCloudDiskManagerActivity openManager() {
        CameraRouter.openCloudDisk(activity, "dev_cam_01", 0);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CameraCloudDiskManagerActivity.class.getName(), next.getComponent().getClassName());
        CameraCloudDiskManagerActivity page = Robolectric.buildActivity(CameraCloudDiskManagerActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return page;
    }

    @Test
    public void theCloudDiskPageShowsTheServiceIsNotOpened() {
        CameraCloudDiskManagerActivity page = openManager();
        assertEquals("Service not opened", CameraPanelTest.text(page, R.id.cloud_disk_state));
        assertEquals("", CameraPanelTest.text(page, R.id.cloud_disk_expired_time));

        // 详情页：同样没有开通，不查容量与通道
        page.findViewById(R.id.cloud_disk_details).performClick();
        Intent details = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(CameraCloudDiskActivity.class.getName(), details.getComponent().getClassName());
        ActivityController<CameraCloudDiskActivity> controller = Robolectric.buildActivity(CameraCloudDiskActivity.class, details).setup();
        ShadowLooper.idleMainLooper();
        assertEquals("Service not opened", CameraPanelTest.text(controller.get(), R.id.cloud_disk_detail_state));
        assertEquals("", CameraPanelTest.text(controller.get(), R.id.cloud_disk_detail_capacity));
        assertEquals(0, ((android.view.ViewGroup) controller.get().findViewById(R.id.cloud_disk_detail_channels)).getChildCount());
        controller.destroy();
    }

    @Test
    public void theServicePageNeedsTheCloudDomainsWhichAreOffline() {
        CameraCloudDiskManagerActivity page = openManager();
        page.findViewById(R.id.cloud_disk_order).performClick();
        ShadowLooper.idleMainLooper();
        // 云服务域名查不到：不打开网页
        assertNull(Shadows.shadowOf(page).getNextStartedActivity());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
