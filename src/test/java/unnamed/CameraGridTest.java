package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tuya.smart.ipc.camera.multipanel.activity.MultiCameraActivity;
import com.tuya.smart.ipc.camera.multipanel.bean.MutilCamera;
import com.tuya.smart.ipc.camera.multipanel.widget.MultiCameraVideoView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CameraGridTest {

    private Activity activity;

    @Before
    public void login() throws Exception {
        AppLauncher.newProcess();
        CameraSdkManager.getInstance().release();
        CameraPanelTest.forgetWatching();
        PanelOpenTest.launchAndLogin();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens the grid the way the home's camera button does (route camera_mutli_panel) and waits for its camera list. */
    private MultiCameraActivity openGrid(Bundle extras) throws Exception {
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(activity, "camera_mutli_panel").putExtras(extras));
        Intent next = PanelOpenTest.nextStarted(activity);
        assertNotNull(next);
        assertEquals(MultiCameraActivity.class.getName(), next.getComponent().getClassName());
        MultiCameraActivity grid = Robolectric.buildActivity(MultiCameraActivity.class, next).setup().get();
        RecyclerView cells = (RecyclerView) grid.findViewById(R.id.multi_camera_grid);
        // 摄像头列表在后台线程里读
        for (int i = 0; i < 300 && cells.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        return grid;
    }

    private static MultiCameraVideoView cell(MultiCameraActivity grid, int position) {
        RecyclerView cells = (RecyclerView) grid.findViewById(R.id.multi_camera_grid);
        cells.measure(0, 0);
        cells.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder holder = cells.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return (MultiCameraVideoView) holder.itemView.findViewById(R.id.ty_camera_monitor);
    }

    @Test
    public void theRouteOpensTheGridOfTheHomesCamerasEachConnectingThroughTheStandIn() throws Exception {
        Bundle extras = new Bundle();
        extras.putLong("homeId", 1001);
        MultiCameraActivity grid = openGrid(extras);

        List<MutilCamera> cameras = grid.getPresenter().getCameraList();
        // 家里的每台摄像头（类别 sp）一格，不满一页时补占位格
        List<String> homeCameras = new ArrayList<String>();
        for (DeviceBean device : TuyaHomeSdk.getDataInstance().getHomeDeviceList(1001)) {
            if ("sp".equals(device.getProductBean().getCategory())) {
                homeCameras.add(device.getDevId());
            }
        }
        assertEquals((homeCameras.size() + 3) / 4 * 4, cameras.size());
        List<String> shown = new ArrayList<String>();
        for (MutilCamera camera : cameras.subList(0, homeCameras.size())) {
            shown.add(camera.getDevId());
        }
        assertTrue(shown.containsAll(homeCameras));
        assertEquals(TuyaHomeSdk.getDataInstance().getDeviceBean(cameras.get(0).getDevId()).getName(),
                String.valueOf(((TextView) grid.findViewById(R.id.multi_camera_title)).getText()));

        MultiCameraVideoView first = cell(grid, 0);
        assertEquals(cameras.get(0), first.getCamera());
        // 这台摄像头的格子通过 P2P 替身连接：没有 P2P 网络，连接失败
        assertNotNull(cameras.get(0).getCameraP2P());
        assertEquals(MutilCamera.STATE_FAILED, cameras.get(0).getConnectState());
        assertEquals("Could not connect to the camera", first.getStateText());
    }

    @Test
    public void nvrSubDevicesFillTheGridInTheirOrderWithTheFirstFocused() throws Exception {
        Bundle extras = new Bundle();
        extras.putStringArrayList("subDeviceIds", new ArrayList<String>(Arrays.asList("dev_cam_01", "dev_plug_01")));
        MultiCameraActivity grid = openGrid(extras);

        List<MutilCamera> cameras = grid.getPresenter().getCameraList();
        assertEquals(4, cameras.size());
        assertEquals("dev_cam_01", cameras.get(0).getDevId());
        // 每行两格：第二个通道排在第二行（与占位格对调）
        assertEquals("dev_plug_01", cameras.get(2).getDevId());
        assertEquals(0, (int) grid.getPresenter().getCurrentIndex());
        assertEquals("dev_cam_01", grid.getPresenter().getCurrentDevId());
    }

    @Test
    public void aSnapshotOfTheFocusedCellWithoutVideoFails() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        Bundle extras = new Bundle();
        extras.putLong("homeId", 1001);
        MultiCameraActivity grid = openGrid(extras);
        cell(grid, 0);

        grid.getPresenter().toggleTalk();
        ShadowLooper.idleMainLooper();
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
    }
}
