package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.station.activity.CameraStationActivity;
import com.tuya.smart.ipc.station.activity.CameraStationStorageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * 基站（路由 ipc_base_station、camera_station_storage）：CameraGatewayModel、CameraStationStorageModel
 */
@RunWith(RobolectricTestRunner.class)
public class CameraStationTest {

    private Activity activity;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void login() throws Exception {
        activity = CameraPanelTest.loginInNewProcess();
    }

    @After
    public void clearWatching() throws Exception {
        CameraPanelTest.close(opened);
    }

    private <T extends Activity> T open(Activity from, Class<T> page) {
        T panel = CameraPanelTest.start(PanelOpenTest.nextStarted(from), page, opened);
        assertEquals("dev_station_01", panel.getIntent().getStringExtra("extra_camera_uuid"));
        return panel;
    }

    private static String text(Activity page, int id) {
        return String.valueOf(((TextView) page.findViewById(id)).getText());
    }

    @Test
    public void aBaseStationOpensItsPanelWithItsCamerasSirenAndStorage() {
        // 基站（ipcBaseStation）：门铃接在它下面，有警笛和存储
        PanelOpenTest.panelService().goPanel(activity, TuyaHomeSdk.getDataInstance().getDeviceBean("dev_station_01"));
        CameraStationActivity panel = open(activity, CameraStationActivity.class);
        assertEquals("Base Station", text(panel, R.id.station_title));
        LinearLayout devices = (LinearLayout) panel.findViewById(R.id.station_devices);
        assertEquals(1, devices.getChildCount());
        assertEquals("Doorbell", ((TextView) devices.getChildAt(0)).getText().toString());

        assertEquals("Turn on the siren", text(panel, R.id.station_siren));
        panel.findViewById(R.id.station_siren).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(true, TuyaHomeSdk.getDataInstance().getDeviceBean("dev_station_01").getDps().get("114"));
        assertEquals("Turn off the siren", text(panel, R.id.station_siren));

        panel.findViewById(R.id.station_storage).performClick();
        CameraStationStorageActivity storage = open(panel, CameraStationStorageActivity.class);
        assertEquals("Storage status: 1", text(storage, R.id.station_sd_status));
        assertEquals("Capacity: 60000", text(storage, R.id.station_sd_storage));
    }

    @Test
    public void aStationWithoutStorageDpsShowsNothing() {
        Intent intent = new Intent(activity, CameraStationStorageActivity.class).putExtra("extra_camera_uuid", "dev_gw_01");
        ActivityController<CameraStationStorageActivity> controller = Robolectric.buildActivity(CameraStationStorageActivity.class, intent).setup();
        opened.add(controller);
        ShadowLooper.idleMainLooper();
        assertEquals("", text(controller.get(), R.id.station_sd_status));
        assertEquals("", text(controller.get(), R.id.station_sd_storage));
        assertEquals(android.view.View.GONE, controller.get().findViewById(R.id.station_sd_umount).getVisibility());
    }
}
