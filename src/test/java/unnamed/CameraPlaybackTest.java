package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.ipc.camera.doorbellpanel.activity.DoorBellCameraActivity;
import com.tuya.smart.ipc.camera.doorbellpanel.activity.DoorBellCameraPlaybackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 门铃 SD 卡录像回放：DoorBellCameraPlaybackActivity + DoorBellCameraPlaybackPresenter + DoorBellCameraPlaybackModel，
 * 录像来自云端替身状态里的 sdRecords（今天两段、昨天一段）
 */
@RunWith(RobolectricTestRunner.class)
public class CameraPlaybackTest {

    private Activity activity;

    @Before
    public void login() throws Exception {
        activity = CameraPanelTest.loginInNewProcess();
    }

    @After
    public void forgetWatchedCameras() throws Exception {
        CameraPanelTest.forgetWatching();
    }

    private static List<Button> pieces(Activity page) {
        LinearLayout list = (LinearLayout) page.findViewById(R.id.playback_piece_list);
        List<Button> buttons = new ArrayList<Button>();
        for (int i = 0; i < list.getChildCount(); i++) {
            buttons.add((Button) list.getChildAt(i));
        }
        return buttons;
    }

    @Test
    public void thePlaybackPageListsADaysPiecesOfTheCardAndPlaysOne() {
        // 面板连接时为这台摄像头建好 P2P，回放页用它
        CameraPanelTest.open(activity, CameraPanelTest.camera("dev_cam_01"), com.tuya.smart.camera.blackpanel.activity.CameraPanelActivity.class);
        ActivityController<DoorBellCameraPlaybackActivity> controller = Robolectric.buildActivity(
                DoorBellCameraPlaybackActivity.class, DoorBellCameraPlaybackActivity.createIntent("dev_cam_01", activity)).setup();
        DoorBellCameraPlaybackActivity page = controller.get();
        ShadowLooper.idleMainLooper();
        assertEquals("Front Door Camera", CameraPanelTest.text(page, R.id.playback_title));

        // SD 卡状态正常（dp 110 = 1）：查今天的录像，今天没有
        assertEquals(0, pieces(page).size());
        assertEquals(page.getString(R.string.ipc_playback_no_records_today), CameraPanelTest.text(page, R.id.playback_status_text));
        // 下一天超过今天：不查
        page.findViewById(R.id.playback_next_day).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, pieces(page).size());

        // 前一天：两段，最新的一段在前
        page.findViewById(R.id.playback_pre_day).performClick();
        ShadowLooper.idleMainLooper();
        List<Button> yesterday = pieces(page);
        assertEquals(2, yesterday.size());
        assertEquals("08:30:00 - 08:35:30", String.valueOf(yesterday.get(0).getText()));
        assertEquals("08:10:00 - 08:20:00", String.valueOf(yesterday.get(1).getText()));

        yesterday.get(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Playing", CameraPanelTest.text(page, R.id.playback_status_text));
        // 开始播放后查到声音状态：静音，按钮可以打开声音
        assertTrue(page.findViewById(R.id.playback_mute).isEnabled());
        assertEquals("Sound", CameraPanelTest.text(page, R.id.playback_mute));
        page.findViewById(R.id.playback_mute).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Mute", CameraPanelTest.text(page, R.id.playback_mute));
        controller.pause().stop().destroy();
    }

    @Test
    public void theDoorbellsPlaybackFromItsPanelListsYesterdaysPiece() {
        DoorBellCameraActivity panel = CameraPanelTest.open(activity, CameraPanelTest.camera("dev_doorbell_01"), DoorBellCameraActivity.class);
        ShadowLooper.idleMainLooper();
        panel.findViewById(R.id.camera_playback).performClick();
        ActivityController<DoorBellCameraPlaybackActivity> controller = Robolectric.buildActivity(
                DoorBellCameraPlaybackActivity.class, Shadows.shadowOf(panel).getNextStartedActivity()).setup();
        DoorBellCameraPlaybackActivity page = controller.get();
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.playback_pre_day).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, pieces(page).size());
        assertEquals("17:42:10 - 17:43:00", String.valueOf(pieces(page).get(0).getText()));
        controller.pause().stop().destroy();
    }

    @Test
    public void aPieceNotOnTheCardDoesNotPlay() {
        ActivityController<DoorBellCameraPlaybackActivity> controller = Robolectric.buildActivity(
                DoorBellCameraPlaybackActivity.class, DoorBellCameraPlaybackActivity.createIntent("dev_cam_01", activity)).setup();
        DoorBellCameraPlaybackActivity page = controller.get();
        ShadowLooper.idleMainLooper();
        com.tuya.smart.camera.uiview.bean.TimePieceBean piece = new com.tuya.smart.camera.uiview.bean.TimePieceBean();
        piece.setStartTime(1000);
        piece.setEndTime(2000);
        page.getPresenter().playTimePiece(piece);
        ShadowLooper.idleMainLooper();
        assertEquals("Loading video…", CameraPanelTest.text(page, R.id.playback_status_text));
        controller.pause().stop().destroy();
    }

    @Test
    public void theMonthQueryGivesTheDaysWithRecordsAndAnotherMonthHasNone() {
        final List<Integer> codes = new ArrayList<Integer>();
        SafeHandler handler = new SafeHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                codes.add(msg.what);
                return true;
            }
        });
        CameraPanelTest.open(activity, CameraPanelTest.camera("dev_cam_01"), com.tuya.smart.camera.blackpanel.activity.CameraPanelActivity.class);
        DoorBellCameraPlaybackModel model = new DoorBellCameraPlaybackModel(activity, handler, "dev_cam_01");
        // 录像在昨天和前天
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        Calendar before = Calendar.getInstance();
        before.add(Calendar.DAY_OF_MONTH, -2);
        model.queryRecordDaysByMonth(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1);
        ShadowLooper.idleMainLooper();
        assertEquals(2035, (int) codes.get(0));
        List<String> days = model.getRecordDays().get("" + day.get(Calendar.YEAR) + (day.get(Calendar.MONTH) + 1));
        List<String> expected = new ArrayList<String>();
        if (before.get(Calendar.MONTH) == day.get(Calendar.MONTH)) {
            expected.add(String.format(Locale.US, "%02d", before.get(Calendar.DAY_OF_MONTH)));
        }
        expected.add(String.format(Locale.US, "%02d", day.get(Calendar.DAY_OF_MONTH)));
        assertEquals(expected, days);
        Calendar now = Calendar.getInstance();

        model.queryRecordDaysByMonth(now.get(Calendar.YEAR) - 1, 1);
        ShadowLooper.idleMainLooper();
        assertTrue(model.getRecordDays().get("" + (now.get(Calendar.YEAR) - 1) + 1).isEmpty());

        // 没有录像的一天：2046
        codes.clear();
        model.queryRecordTimeSliceByDay(now.get(Calendar.YEAR) - 1, 1, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(2046, (int) codes.get(0));
        model.onDestroy();
    }
}
