package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tuya.smart.ipc.messagecenter.activity.CameraMotionMessageActivity;
import com.tuya.smart.ipc.messagecenter.activity.CameraPhotoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 摄像头的报警消息（路由 camera_message_panel）：MotionMessagePresenter + MotionMessageModel + CameraMessageBusiness，
 * 消息在云端替身（cameraMessages）里
 */
@RunWith(RobolectricTestRunner.class)
public class CameraMessageTest {

    private Activity activity;
    private TimeZone zone;

    @Before
    public void login() throws Exception {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        activity = CameraPanelTest.loginInNewProcess();
    }

    @After
    public void clearWatching() throws Exception {
        CameraPanelTest.forgetWatching();
        if (zone != null) {
            TimeZone.setDefault(zone);
        }
    }

    private CameraMotionMessageActivity openMessages() {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", "dev_cam_01");
        SchemeNavigator.openScheme(activity, "camera_message_panel", bundle);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CameraMotionMessageActivity.class.getName(), next.getComponent().getClassName());
        final CameraMotionMessageActivity page = Robolectric.buildActivity(CameraMotionMessageActivity.class, next).setup().get();
        // 打开时显示今天的消息：一条
        waitFor(page, new Check() {
            public boolean ok() {
                return list(page).getAdapter().getCount() == 1;
            }
        });
        return page;
    }

    // yyyyMMdd of the day daysAgo days back from today
    private static String day(int daysAgo) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return String.format(Locale.US, "%1$tY%1$tm%1$td", day);
    }

    private static MotionMessagePresenter presenter(Activity page) throws Exception {
        java.lang.reflect.Field field = page.getClass().getDeclaredField("presenter");
        field.setAccessible(true);
        return (MotionMessagePresenter) field.get(page);
    }

    private static ListView list(Activity page) {
        return (ListView) page.findViewById(R.id.motion_message_list);
    }

    private static String row(Activity page, int position) {
        ListView list = list(page);
        return String.valueOf(((TextView) list.getAdapter().getView(position, null, list)).getText());
    }

    private static void showDay(final Activity page, String day, final int count) throws Exception {
        presenter(page).setDate(day);
        waitFor(page, new Check() {
            public boolean ok() {
                return list(page).getAdapter().getCount() == count;
            }
        });
    }

    interface Check {
        boolean ok();
    }

    // 消息列表在 io 线程上请求
    private static void waitFor(Activity page, Check check) {
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            if (check.ok()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        throw new AssertionError("timed out");
    }

    @Test
    public void routeOpensTheMessagesWhichListsTheDaysAndTheMessagesOfADay() throws Exception {
        CameraMotionMessageActivity page = openMessages();
        MotionMessagePresenter presenter = presenter(page);

        // 本月有消息的日期里有今天（消息是昨天和今天的）
        Calendar today = Calendar.getInstance();
        presenter.loadMessages(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
        ShadowLooper.idleMainLooper();
        java.lang.reflect.Field model = MotionMessagePresenter.class.getDeclaredField("panelModel");
        model.setAccessible(true);
        assertTrue(((MotionMessageModel) model.get(presenter)).getMonthDays().get(day(0).substring(0, 6)).contains(day(0).substring(6)));
        assertEquals(View.GONE, page.findViewById(R.id.motion_message_empty).getVisibility());

        showDay(page, day(1), 2);
        // 新的在前
        assertTrue(row(page, 0), row(page, 0).endsWith("13:30:00  Sound detected"));
        assertTrue(row(page, 1), row(page, 1).endsWith("12:00:00  Motion detected"));
        showDay(page, day(0), 1);
    }

    @Test
    public void aTagShowsOnlyItsKindOfMessages() throws Exception {
        final CameraMotionMessageActivity page = openMessages();
        showDay(page, day(1), 2);
        // 云端的消息分类（tuya.m.ipc.msg.sort.tag.get）：全部，再按消息种类
        final LinearLayout tags = (LinearLayout) page.findViewById(R.id.motion_message_tags);
        waitFor(page, new Check() {
            public boolean ok() {
                return tags.getChildCount() == 3;
            }
        });
        assertEquals("Sound detected", String.valueOf(((TextView) tags.getChildAt(2)).getText()));
        tags.getChildAt(2).performClick();
        waitFor(page, new Check() {
            public boolean ok() {
                return list(page).getAdapter().getCount() == 1;
            }
        });
        assertTrue(row(page, 0), row(page, 0).endsWith("Sound detected"));
    }

    @Test
    public void selectedMessagesAreDeletedFromTheCloud() throws Exception {
        CameraMotionMessageActivity page = openMessages();
        showDay(page, day(1), 2);

        page.findViewById(R.id.motion_message_edit).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.motion_message_edit_bar).getVisibility());
        list(page).performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("1 selected", CameraPanelTest.text(page, R.id.motion_message_count));
        assertTrue(row(page, 0).startsWith("[x] "));

        page.findViewById(R.id.motion_message_delete).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, list(page).getAdapter().getCount());
        assertTrue(row(page, 0).endsWith("Motion detected"));
        assertEquals("0 selected", CameraPanelTest.text(page, R.id.motion_message_count));

        // 再查这天：云端只剩一条
        page.findViewById(R.id.motion_message_edit).performClick();
        showDay(page, day(1), 1);
    }

    @Test
    public void selectAllThenDeleteEmptiesTheDay() throws Exception {
        final CameraMotionMessageActivity page = openMessages();
        showDay(page, day(1), 2);
        page.findViewById(R.id.motion_message_edit).performClick();
        page.findViewById(R.id.motion_message_select_all).performClick();
        assertEquals("2 selected", CameraPanelTest.text(page, R.id.motion_message_count));
        page.findViewById(R.id.motion_message_delete).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, list(page).getAdapter().getCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.motion_message_empty).getVisibility());
    }

    @Test
    public void tappingAPictureMessageOpensItsPicture() throws Exception {
        CameraMotionMessageActivity page = openMessages();
        showDay(page, day(1), 2);
        // 不在编辑时点击：打开附件
        list(page).performItemClick(null, 1, 1);
        Intent photo = Shadows.shadowOf(page).getNextStartedActivity();
        assertNotNull(photo);
        assertEquals(CameraPhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("https://example.com/cam/dev_cam_01/motion_01.jpg", photo.getStringExtra("message_media_url"));
        assertEquals("cmsg_01", photo.getStringExtra("msgId"));
        assertEquals("PIC", photo.getStringExtra("message_media_type"));
    }
}
