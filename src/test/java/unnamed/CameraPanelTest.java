package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.camera.blackpanel.activity.CameraPanelActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CameraPanelTest {

    private Activity activity;

    @Before
    public void login() throws Exception {
        AppLauncher.newProcess();
        forgetWatchedCameras();
        PanelOpenTest.launchAndLogin();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A new process listens to no camera yet (the forwarder keeps the cameras it listens to in a static map). */
    // 摄像头 SDK 的 MQTT 管理器是进程内静态的：测试前清掉，让它在新的进程里重建
    static void forgetMqttManager() throws Exception {
        java.lang.reflect.Field manager = CameraSdkManager.class.getDeclaredField("mqttDeviceManager");
        manager.setAccessible(true);
        manager.set(CameraSdkManager.getInstance(), null);
    }

    // 上报转发记着在看的摄像头，也是静态的
    static void forgetWatching() throws Exception {
        java.lang.reflect.Field watching = CameraDpReportForwarder.class.getDeclaredField("watching");
        watching.setAccessible(true);
        ((java.util.Map<?, ?>) watching.get(null)).clear();
    }

    @After
    public void forgetWatchedCameras() throws Exception {
        forgetWatching();
    }

    /** 新进程：清掉上一个测试留下的摄像头单例（dp 管理、上报转发），登录，返回一个起点页 */
    static Activity loginInNewProcess() throws Exception {
        AppLauncher.newProcess();
        forgetMqttManager();
        forgetWatching();
        PanelOpenTest.launchAndLogin();
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens the page the intent names; the test closes it with the others it opened. */
    static <T extends Activity> T start(Intent next, Class<T> page, List<ActivityController<?>> opened) {
        assertNotNull(next);
        assertEquals(page.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(page, next).setup();
        opened.add(controller);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    static void close(List<ActivityController<?>> opened) throws Exception {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
        forgetWatching();
    }

    /** A camera of the home, as the home tab lists it. */
    static DeviceBean camera(String devId) {
        return TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
    }

    /** Taps the camera the way the home list does and opens the page the route starts. */
    static <T extends Activity> T open(Activity from, DeviceBean camera, Class<T> page) {
        PanelOpenTest.panelService().goPanel(from, camera);
        Intent next = PanelOpenTest.nextStarted(from);
        assertNotNull(next);
        assertEquals(page.getName(), next.getComponent().getClassName());
        assertEquals(camera.getDevId(), next.getStringExtra("extra_camera_uuid"));
        T panel = Robolectric.buildActivity(page, next).setup().get();
        ShadowLooper.idleMainLooper();
        return panel;
    }

    static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    @Test
    public void commonCameraOpensTheLivePanelWhichTriesToConnect() {
        CameraPanelActivity panel = open(activity, camera("dev_cam_01"), CameraPanelActivity.class);
        assertEquals("Front Door Camera", text(panel, R.id.camera_panel_title));
        // 面板的设置页版本与主题来自云端（tuya.m.ipc.ui.config.get），存在本地
        assertEquals("2", new PreferenceHelper(panel, "dev_cam_01").getString("settingPanelVersion", null));
        // 云端给出 P2P 配置，P2P 替身连不上摄像头：连接失败，可以重试
        assertEquals("Could not connect to the camera", text(panel, R.id.camera_status_text));
        assertEquals(View.VISIBLE, panel.findViewById(R.id.camera_status_button).getVisibility());
        assertEquals("Retry", text(panel, R.id.camera_status_button));

        panel.findViewById(R.id.camera_status_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Could not connect to the camera", text(panel, R.id.camera_status_text));
    }

    @Test
    public void muteTogglesOnTheLocalPlayer() {
        CameraPanelActivity panel = open(activity, camera("dev_cam_01"), CameraPanelActivity.class);
        panel.getPresenter().restartPlay();
        ShadowLooper.idleMainLooper();
        assertEquals("Sound", text(panel, R.id.camera_mute));
        panel.getPresenter().restartPlay();
        ShadowLooper.idleMainLooper();
        assertEquals("Mute", text(panel, R.id.camera_mute));
    }

    @Test
    public void snapshotWithoutAVideoFrameFails() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        CameraPanelActivity panel = open(activity, camera("dev_cam_01"), CameraPanelActivity.class);
        panel.findViewById(R.id.camera_snapshot).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineCameraShowsOffline() {
        DeviceBean camera = camera("dev_cam_01");
        camera.setIsOnline(false);
        CameraPanelActivity panel = open(activity, camera, CameraPanelActivity.class);
        assertEquals("The camera is offline", text(panel, R.id.camera_status_text));
    }

    @Test
    public void removingTheCameraWhileItsPanelIsOpenShowsTheRemovedNotice() {
        CameraPanelActivity panel = open(activity, camera("dev_cam_01"), CameraPanelActivity.class);
        TuyaHomeSdk.newDeviceInstance("dev_cam_01").removeDevice(null);
        ShadowLooper.idleMainLooper();
        Intent home = Shadows.shadowOf(panel).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(HostActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("show_dialog", home.getStringExtra("event_type"));
        assertEquals("devRemove", home.getStringExtra("dialog_id"));
        assertEquals("The device has been removed", home.getStringExtra("dialog_txt"));
    }

    @Test
    public void removingAnotherCameraLeavesThisPanelAlone() {
        CameraPanelActivity panel = open(activity, camera("dev_cam_01"), CameraPanelActivity.class);
        com.tuya.smart.camera.whitepanel.activity.CameraPanelActivity2 other = open(activity, camera("dev_cam_02"),
                com.tuya.smart.camera.whitepanel.activity.CameraPanelActivity2.class);
        TuyaHomeSdk.newDeviceInstance("dev_cam_02").removeDevice(null);
        ShadowLooper.idleMainLooper();
        assertNotNull(Shadows.shadowOf(other).getNextStartedActivity());
        assertNull(Shadows.shadowOf(panel).getNextStartedActivity());
    }

    @Test
    public void renamingTheCameraUpdatesThePanelTitle() {
        CameraPanelActivity panel = open(activity, camera("dev_cam_01"), CameraPanelActivity.class);
        TuyaHomeSdk.newDeviceInstance("dev_cam_01").renameDevice("Garage Camera", null);
        ShadowLooper.idleMainLooper();
        assertEquals("Garage Camera", text(panel, R.id.camera_panel_title));
    }

    @Test
    public void aPictureAttachmentOfAMessageOpensThePhotoPage() {
        new com.tuya.smart.personal.base.lifecycle.model.MessageModel().onMediaClick(activity,
                "https://example.com/alarm.jpg", com.tuya.smart.video.bean.MediaType.PIC, null);
        Intent next = PanelOpenTest.nextStarted(activity);
        assertNotNull(next);
        assertEquals(com.tuya.smart.ipc.messagecenter.activity.CameraPhotoActivity.class.getName(), next.getComponent().getClassName());
        com.tuya.smart.ipc.messagecenter.activity.CameraPhotoActivity photo =
                Robolectric.buildActivity(com.tuya.smart.ipc.messagecenter.activity.CameraPhotoActivity.class, next).setup().get();
        // 没有消息 id：只看图，不能删
        assertEquals(View.GONE, photo.findViewById(R.id.camera_photo_delete).getVisibility());
    }

    @Test
    public void deletingAMessagePhotoKeepsThePageWhenTheCloudRefuses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.tuya.smart.ipc.messagecenter.activity.CameraPhotoActivity.class);
        intent.putExtra("message_media_url", "https://example.com/alarm.jpg");
        intent.putExtra("msgId", "m1");
        com.tuya.smart.ipc.messagecenter.activity.CameraPhotoActivity photo =
                Robolectric.buildActivity(com.tuya.smart.ipc.messagecenter.activity.CameraPhotoActivity.class, intent).setup().get();
        photo.findViewById(R.id.camera_photo_delete).performClick();
        ShadowLooper.idleMainLooper();
        // tuya.m.msg.remove 没有成功：页面不关
        assertEquals(false, photo.isFinishing());
    }

    @Test
    public void aCameraWithAnRnPanelOpensTheRnHostWithTheCamera() {
        DeviceBean camera = TuyaHomeSdk.getDataInstance().getDeviceBean("dev_cam_01");
        camera.getProductBean().getUiInfo().setType("RN");
        camera.getProductBean().getUiInfo().setName("ipcRn");
        camera.getProductBean().getUiInfo().setRnFind(true);
        PanelOpenTest.panelService().goPanel(activity, camera);
        Intent next = PanelOpenTest.nextStarted(activity);
        assertNotNull(next);
        assertEquals(RnPanelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("dev_cam_01", next.getStringExtra("devId"));
        assertEquals(true, next.getBooleanExtra("needCamera", false));
        RnPanelActivity panel = Robolectric.buildActivity(RnPanelActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Front Door Camera", panel.getPresenter().getDeviceName());
    }
}
