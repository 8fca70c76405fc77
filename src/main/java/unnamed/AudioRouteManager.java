/*
 * Switches one shared AudioManager between speaker, Bluetooth SCO and earpiece output, reports
 * wired-headset and A2DP state, and requests or abandons audio focus. The manager is resolved once
 * when the class loads and used by every method. Each method wraps its AudioManager calls in a
 * try/catch that only prints the stack trace, so errors never reach the caller. switchAudioRoute
 * chooses among the three route setters from the two state queries. releaseAudio and
 * resetAudioMode both put the mode back to normal.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

public class AudioRouteManager {
    private static AudioManager audioManager;

    // Static initializer for AudioManager
    static {
        // Runs once at class load, so every method shares this single AudioManager taken from the
        // application context.
        Context appContext = ServiceLocator.getAppContext();
        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Enable speaker output and disable Bluetooth SCO
     */
    public static void enableSpeaker(Context context) {
        try {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            // SCO is stopped and its flag cleared before the speakerphone is switched on, so the
            // two outputs are not requested together.
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
            audioManager.setSpeakerphoneOn(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enable Bluetooth SCO output and disable speaker
     */
    public static void enableBluetoothSco(Context context) {
        try {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.startBluetoothSco();
            audioManager.setBluetoothScoOn(true);
            audioManager.setSpeakerphoneOn(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enable earpiece output and disable speaker
     */
    public static void enableEarpiece(Context context) {
        try {
            audioManager.setSpeakerphoneOn(false);
            // MODE_IN_COMMUNICATION exists from Honeycomb onward, so older devices fall back to
            // MODE_IN_CALL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            } else {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Release audio resources, disable Bluetooth, unload sound effects, and abandon audio focus
     */
    public static void releaseAudio(Context context, AudioManager.OnAudioFocusChangeListener focusChangeListener) {
        try {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            // SCO is torn down only when it is on; sound effects are then unloaded, and focus is
            // abandoned only when a listener is given.
            if (audioManager.isBluetoothScoOn()) {
                audioManager.setBluetoothScoOn(false);
                audioManager.stopBluetoothSco();
            }
            audioManager.unloadSoundEffects();
            if (focusChangeListener != null) {
                audioManager.abandonAudioFocus(focusChangeListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reset audio mode to normal
     */
    public static void resetAudioMode(Context context) {
        try {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get whether wired headset is connected
     */
    public static boolean isWiredHeadsetConnected(Context context) {
        // Stays false when the query throws, so a failure reads as not connected.
        boolean connected = false;
        try {
            connected = audioManager.isWiredHeadsetOn();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return connected;
    }

    /**
     * Get whether Bluetooth A2DP is connected
     */
    public static boolean isBluetoothA2dpConnected(Context context) {
        // Stays false when the query throws, so a failure reads as not connected.
        boolean connected = false;
        try {
            connected = audioManager.isBluetoothA2dpOn();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return connected;
    }

    /**
     * Switch audio route based on current device connections
     */
    public static void switchAudioRoute(Context context) {
        // Priority is a wired headset, then A2DP, then the speaker; with both a headset and A2DP
        // connected the earpiece path wins, because the headset is checked first.
        if (isWiredHeadsetConnected(context)) {
            enableEarpiece(context);
        } else if (isBluetoothA2dpConnected(context)) {
            enableBluetoothSco(context);
        } else {
            enableSpeaker(context);
        }
    }

    /**
     * Request audio focus
     */
    public static void requestAudioFocus(Context context, AudioManager.OnAudioFocusChangeListener focusChangeListener) {
        try {
            // Asks for lasting focus (AUDIOFOCUS_GAIN) on the music stream; the returned result
            // code is dropped.
            audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Currently does nothing
     */
    public static void updateAudioRoute(Context context) {
    }
}
