package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tuya.smart.ipc.messagecenter.activity.BaseCameraMediaActivity;
import com.tuya.smart.ipc.messagecenter.activity.CameraAudioActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 消息附件音频（摄像头消息的音频附件，BaseCameraMediaActivity.createIntent 类型 101）：
 * CameraAudioActivity + CameraAudioPresenter + CloudAudioPlayer，云端替身连不上云存储，播放经回调失败
 */
@RunWith(RobolectricTestRunner.class)
public class CameraAudioTest {

    private Activity activity;

    @Before
    public void login() throws Exception {
        activity = CameraPanelTest.loginInNewProcess();
        ShadowLog.clear();
    }

    @After
    public void forgetWatchedCameras() throws Exception {
        CameraPanelTest.forgetWatching();
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TYCloudVideoPlayer")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void anAudioAttachmentOpensTheAudioPageWhichPlaysThroughTheCloudPlayer() {
        Intent intent = BaseCameraMediaActivity.createIntent("https://example.com/cam/dev_cam_01/voice.aac@k123", 101,
                "https", activity, "dev_cam_01", false, "Voice message", 1700038800L, "cmsg_09");
        assertEquals(CameraAudioActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("AUDIO", intent.getStringExtra("message_media_type"));
        ActivityController<CameraAudioActivity> controller = Robolectric.buildActivity(CameraAudioActivity.class, intent).setup();
        CameraAudioActivity page = controller.get();
        ShadowLooper.idleMainLooper();
        assertEquals("Voice message", CameraPanelTest.text(page, R.id.camera_audio_title));
        // 播放器建好（失败也照样）就播放：请求到了云端替身，替身回调失败
        assertTrue(logged("createCloudDevice failed for dev_cam_01"));
        assertTrue(logged("playAudio failed for dev_cam_01"));
        assertEquals("", CameraPanelTest.text(page, R.id.camera_audio_progress));

        // 播放中点播放键：暂停（不从头再放），同样经替身失败
        ShadowLog.clear();
        page.findViewById(R.id.camera_audio_play).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(logged("pauseAudio failed for dev_cam_01"));
        assertFalse(logged("playAudio failed"));

        // 离开页面：暂停播放，最后停掉
        ShadowLog.clear();
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        assertTrue(logged("pauseAudio failed for dev_cam_01"));
        assertFalse(logged("resumeAudio failed"));
        assertTrue(logged("stopAudio failed"));
        assertFalse(logged("playAudio failed"));
    }
}
