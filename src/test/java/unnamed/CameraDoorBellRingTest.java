package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.tuya.smart.android.mqtt.MqttMessageBean;
import com.tuya.smart.home.sdk.MqttChannelApi;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.camera.doorbellpanel.activity.DoorBellActivity;
import com.tuya.smart.ipc.camera.doorbellpanel.activity.DoorBellDirectCameraActivity;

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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CameraDoorBellRingTest {

    private Activity activity;

    @Before
    public void login() throws Exception {
        activity = CameraPanelTest.loginInNewProcess();
    }

    @After
    public void clearWatching() throws Exception {
        CameraPanelTest.forgetWatching();
    }

    private DoorBellActivity openRing() {
        SchemeNavigator.openScheme(new UrlBuilder(activity, "ipc_doorbell").putParam("devId", "dev_doorbell_01"));
        Intent next = PanelOpenTest.nextStarted(activity);
        assertNotNull(next);
        assertEquals(DoorBellActivity.class.getName(), next.getComponent().getClassName());
        DoorBellActivity ring = Robolectric.buildActivity(DoorBellActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return ring;
    }

    private static String text(Activity page, int id) {
        return String.valueOf(((TextView) page.findViewById(id)).getText());
    }

    @Test
    public void aRingShowsThePictureAndAnsweringOpensTheCallWhichCannotTalkWithoutP2P() throws Exception {
        DoorBellActivity ring = openRing();
        assertEquals("Doorbell", text(ring, R.id.doorbell_ring_title));
        assertEquals("", text(ring, R.id.doorbell_ring_picture));

        // 门铃上报来电图片
        TuyaHomeSdk.newDeviceInstance("dev_doorbell_01").publishDps("{\"154\":\"https://example.com/ring/01.jpg\"}", null);
        ShadowLooper.idleMainLooper();
        assertEquals("https://example.com/ring/01.jpg", text(ring, R.id.doorbell_ring_picture));

        // 接听：打开通话页
        ring.findViewById(R.id.doorbell_ring_answer).performClick();
        Intent call = Shadows.shadowOf(ring).getNextStartedActivity();
        assertEquals(DoorBellDirectCameraActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("dev_doorbell_01", call.getStringExtra("devId"));
        assertTrue(ring.isFinishing());

        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        ActivityController<DoorBellDirectCameraActivity> controller = Robolectric.buildActivity(DoorBellDirectCameraActivity.class, call).setup();
        DoorBellDirectCameraActivity page = controller.get();
        ShadowLooper.idleMainLooper();
        assertEquals("Doorbell", text(page, R.id.doorbell_call_title));
        // P2P 会话在后台线程上创建，再经 P2P 替身连接：没有 P2P 网络，连不上
        for (int i = 0; i < 100 && !"Could not connect to the camera".equals(text(page, R.id.doorbell_call_status)); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Could not connect to the camera", text(page, R.id.doorbell_call_status));

        // 对讲打不开：没有接通，也不通知门铃
        page.findViewById(R.id.doorbell_call_answer).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Could not start the intercom", ShadowToast.getTextOfLatestToast());
        assertTrue(page.findViewById(R.id.doorbell_call_answer).isShown());
        assertEquals(false, page.getPresenter().isAccepted());

        page.findViewById(R.id.doorbell_call_hangup).performClick();
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        assertTrue(((MqttChannelApi) TuyaHomeSdk.getMqttChannelInstance()).messagesTo("dev_doorbell_01").isEmpty());
    }

    @Test
    public void theMuteKeyKeepsTheCallMuted() throws Exception {
        Intent call = new Intent(activity, DoorBellDirectCameraActivity.class).putExtra("devId", "dev_doorbell_01");
        ActivityController<DoorBellDirectCameraActivity> controller = Robolectric.buildActivity(DoorBellDirectCameraActivity.class, call).setup();
        java.lang.reflect.Field field = DoorBellDirectCameraPresenter.class.getDeclaredField("model");
        field.setAccessible(true);
        DoorBellDirectCameraPanelModel model = (DoorBellDirectCameraPanelModel) field.get(controller.get().getPresenter());
        assertEquals(1, model.p2pCamera.getMute(null));
        controller.get().findViewById(R.id.doorbell_call_mute).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, model.p2pCamera.getMute(null));
        // 接通后声音打开（接通时的取消静音），再点静音：又静音
        model.p2pCamera.setMute(null, 0, null);
        controller.get().findViewById(R.id.doorbell_call_mute).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, model.p2pCamera.getMute(null));
        controller.pause().stop().destroy();
    }

    @Test
    public void stoppingTheSessionTellsTheDoorbellOverMqtt308() {
        Intent call = new Intent(activity, DoorBellDirectCameraActivity.class).putExtra("devId", "dev_doorbell_01");
        ActivityController<DoorBellDirectCameraActivity> controller = Robolectric.buildActivity(DoorBellDirectCameraActivity.class, call).setup();
        controller.get().getPresenter().stopSession();
        List<MqttMessageBean> sent = ((MqttChannelApi) TuyaHomeSdk.getMqttChannelInstance()).messagesTo("dev_doorbell_01");
        assertEquals(1, sent.size());
        assertEquals(308, sent.get(0).getProtocol());
        assertEquals("ac_doorbell", sent.get(0).getData().getString("type"));
        assertEquals("stop", sent.get(0).getData().getJSONObject("data").getString("event"));
        assertEquals("dev_doorbell_01", sent.get(0).getData().getJSONObject("data").getString("devId"));
        controller.pause().stop().destroy();
    }

    @Test
    public void aRemovedDoorbellSendsNothing() {
        Intent call = new Intent(activity, DoorBellDirectCameraActivity.class).putExtra("devId", "dev_doorbell_01");
        ActivityController<DoorBellDirectCameraActivity> controller = Robolectric.buildActivity(DoorBellDirectCameraActivity.class, call).setup();
        TuyaHomeSdk.newDeviceInstance("dev_doorbell_01").removeDevice(null);
        ShadowLooper.idleMainLooper();
        controller.get().getPresenter().stopSession();
        assertTrue(((MqttChannelApi) TuyaHomeSdk.getMqttChannelInstance()).messagesTo("dev_doorbell_01").isEmpty());
        controller.pause().stop().destroy();
    }
}
