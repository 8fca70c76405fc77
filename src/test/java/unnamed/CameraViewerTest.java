package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.tuya.smart.ipc.messagecenter.activity.CameraMotionMessageActivity;
import com.tuya.smart.ipc.messagecenter.activity.CameraAudioActivity;
import com.tuya.smart.ipc.messagecenter.activity.CameraVideoActivity;
import com.tuya.smart.personal.base.lifecycle.model.MessageModel;
import com.tuya.smart.video.bean.MediaType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 消息附件视频（路由 video_or_pic 或消息页的 createIntent）：CameraVideoActivity + CameraVideoPlayPresenter + CloudVideoPlayer，
 * 云端视频替身连不上云存储，所有操作都经回调失败
 */
@RunWith(RobolectricTestRunner.class)
public class CameraViewerTest {

    private Activity activity;
    private TimeZone zone;

    @Before
    public void login() throws Exception {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        activity = CameraPanelTest.loginInNewProcess();
        ShadowLog.clear();
    }

    @After
    public void clearWatching() throws Exception {
        CameraPanelTest.forgetWatching();
        if (zone != null) {
            TimeZone.setDefault(zone);
        }
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TYCloudVideoPlayer")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static CameraVideoPlayPresenter presenter(Activity page) throws Exception {
        java.lang.reflect.Field field = page.getClass().getDeclaredField("presenter");
        field.setAccessible(true);
        return (CameraVideoPlayPresenter) field.get(page);
    }

    @Test
    public void aVideoMessageOpensTheVideoPageWhosePlayReachesTheCloudPlayer() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", "dev_cam_01");
        SchemeNavigator.openScheme(activity, "camera_message_panel", bundle);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        CameraMotionMessageActivity messages = Robolectric.buildActivity(CameraMotionMessageActivity.class, next).setup().get();
        java.lang.reflect.Field field = messages.getClass().getDeclaredField("presenter");
        field.setAccessible(true);
        ((MotionMessagePresenter) field.get(messages)).setDate("20231115");
        ListView list = (ListView) messages.findViewById(R.id.motion_message_list);
        for (int i = 0; i < 250 && list.getAdapter().getCount() != 1; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);

        Intent video = Shadows.shadowOf(messages).getNextStartedActivity();
        assertNotNull(video);
        assertEquals(CameraVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("VIDEO", video.getStringExtra("message_media_type"));
        assertEquals("https://example.com/cam/dev_cam_01/motion_03.mp4", video.getStringExtra("message_media_url"));

        CameraVideoActivity page = Robolectric.buildActivity(CameraVideoActivity.class, video).setup().get();
        ShadowLooper.idleMainLooper();
        // 云端视频设备建不起来：不会回调准备好，页面停在加载中
        assertTrue(logged("createCloudDevice failed for dev_cam_01"));
        assertEquals("Loading video…", CameraPanelTest.text(page, R.id.camera_video_state));

        // 点播放：请求到了替身，替身回调失败，页面不显示在播放
        page.findViewById(R.id.camera_video_play).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(logged("playVideo failed for dev_cam_01"));
        assertFalse(presenter(page).isPlaying());
        assertEquals("Loading video…", CameraPanelTest.text(page, R.id.camera_video_state));
        assertEquals("Play", CameraPanelTest.text(page, R.id.camera_video_play));

        // 再点：已加载过，继续播放也经替身失败
        page.findViewById(R.id.camera_video_play).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(logged("resumeVideo failed for dev_cam_01"));
        assertFalse(presenter(page).isPlaying());
    }

    @Test
    public void pausingReachesTheCloudPlayerAndAFailedPauseDoesNotShowPaused() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("message_media_url", "https://example.com/cam/dev_cam_01/motion_03.mp4");
        bundle.putString("message_media_type", MediaType.VIDEO.name());
        bundle.putString("extra_camera_uuid", "dev_cam_01");
        SchemeNavigator.openScheme(activity, "video_or_pic", bundle);
        Intent video = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraVideoActivity.class.getName(), video.getComponent().getClassName());
        CameraVideoActivity page = Robolectric.buildActivity(CameraVideoActivity.class, video).setup().get();
        ShadowLooper.idleMainLooper();

        presenter(page).stopPlayback();
        ShadowLooper.idleMainLooper();
        assertTrue(logged("pauseVideo failed for dev_cam_01"));
        assertEquals("Loading video…", CameraPanelTest.text(page, R.id.camera_video_state));
    }

    @Test
    public void theMessageCentreOpensAVideoAndAnAudioWithoutACameraId() throws Exception {
        new MessageModel().onMediaClick(activity, "https://example.com/v.mp4", MediaType.ENCRYPT_VIDEO, null);
        Intent video = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraVideoActivity.class.getName(), video.getComponent().getClassName());
        CameraVideoActivity page = Robolectric.buildActivity(CameraVideoActivity.class, video).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, page.findViewById(R.id.camera_video_play).getVisibility());

        new MessageModel().onMediaClick(activity, "https://example.com/a.aac", MediaType.AUDIO, null);
        assertEquals(CameraAudioActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
