/*
 * Gives vibration and sound feedback, each gated by a boolean app preference that defaults to off.
 * Type 1 vibrates, 2 plays a sound, 3 does both, and any other value does nothing. The MediaPlayer
 * is created on the first sound and reused after that.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

/**
 * @Description 声音，震动反馈
 */

public class FeedbackPlayer {


    MediaPlayer player;


    public FeedbackPlayer() {
    }

    public void playFeedback(int type) {
        if (AppPreferences.getBoolean("setting_shake_state", false) && (type == 1 || type == 3)) {
            Vibrator vibrator = (Vibrator) ServiceLocator.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            // The pattern {10, 400} waits 10 ms and then vibrates for 400 ms. Repeat index -1
            // plays it once.
            vibrator.vibrate(new long[]{10, 400}, -1);
        }
        if (AppPreferences.getBoolean("setting_voice_state", false) && (type == 2 || type == 3)) {
            try {
                // Setup runs once. Later calls only start the already prepared player again.
                if (player == null) {
                    player = new MediaPlayer();
                    player.setVolume(1, 1);
                    AssetFileDescriptor file = ServiceLocator.getContext().getAssets().openFd("dp_sound.mp3");
                    player.setAudioStreamType(AudioManager.STREAM_SYSTEM);
                    player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                    player.prepare();
                    file.close();
                }
                player.start();
            } catch (Exception e) {
            }
        }
    }

    public void release() {
        if (player != null) {
            player.release();
        }
    }
}
