package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.speech.R;
import com.tuya.smart.speech.activity.SpeechActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SpeechTest {

    /** Logs in and opens the voice assistant through the route "speech". */
    static SpeechActivity openSpeech(boolean grant) throws Exception {
        Activity login = StartTest.launch();
        StartTest.login(login, "demo@example.com", "demo1234");
        // the home tab selects the current home before its voice button is used
        FamilyTest.selectCurrentHome();
        Activity shell = login;
        if (grant) {
            Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        }
        SchemeNavigator.openScheme(shell, "speech");
        Intent next = Shadows.shadowOf(shell).getNextStartedActivity();
        assertEquals(SpeechActivity.class.getName(), next.getComponent().getClassName());
        SpeechActivity speech = Robolectric.buildActivity(SpeechActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return speech;
    }

    static View findText(View view, String text) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().contains(text) && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Hold to talk: "listening" shows while held; on release the Tuya model hands the recording to the
     *  cloud speech stand-in, which recognises nothing, so the page answers with the error and the mic is ready again.
     *  Google's recogniser is registered too, but without the Google credential, which the app does not ship, the
     *  page keeps the Tuya engine. */
    @Test
    public void holdToTalkShowsListeningThenTheError() throws Exception {
        SpeechActivity speech = openSpeech(true);
        com.tuya.smart.speech.AbsGoogleSpeechService google = ServiceLocator.getInstance().getService(
                com.tuya.smart.speech.AbsGoogleSpeechService.class.getName());
        assertFalse(google.isAvailable(speech));
        View root = speech.getWindow().getDecorView();
        View mic = speech.findViewById(R.id.viewMic);
        assertEquals(View.VISIBLE, mic.getVisibility());
        assertEquals(View.VISIBLE, speech.findViewById(R.id.tvPower).getVisibility());

        touch(mic, MotionEvent.ACTION_DOWN);
        assertNotNull(findText(root, speech.getString(R.string.speech_in_listening)));

        touch(mic, MotionEvent.ACTION_UP);
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
        }
        AppLauncher.printTexts(root);
        assertNull(findText(root, speech.getString(R.string.speech_in_listening)));
        boolean error = findText(root, speech.getString(R.string.voice_time_error)) != null
                || findText(root, speech.getString(R.string.voice_nopermissions_contentaz)) != null
                || findText(root, "No speech recognised") != null;
        assertTrue(error);
    }

    /** Without a network the page does not say the voice service is ready: it says the service is not available
     *  and closes when that is confirmed. */
    @Test
    public void noNetworkSaysTheServiceIsNotAvailable() throws Exception {
        Shadows.shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SpeechActivity speech = openSpeech(true);
        assertNull(findText(speech.getWindow().getDecorView(), speech.getString(R.string.speech_power)));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(), speech.getString(R.string.voice_nonetwork)));
        ((android.app.AlertDialog) dialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(speech.isFinishing());
    }

    /** Without the microphone permission the page asks to open the app settings; cancel closes it. */
    @Test
    public void noPermissionAsksForSettings() throws Exception {
        SpeechActivity speech = openSpeech(false);
        speech.onRequestPermissionsResult(11, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, speech.findViewById(R.id.viewMic).getVisibility());
    }

    /** The tip page lists what to say; the guide button switches to the home's rooms and devices. */
    @Test
    public void tipsAndDictionaryOfTheHome() throws Exception {
        SpeechActivity speech = openSpeech(true);
        View root = speech.getWindow().getDecorView();
        assertNotNull(findText(root, "Turn on the light"));
        View guide = speech.findViewById(R.id.ivGuide);
        assertEquals(View.VISIBLE, guide.getVisibility());

        guide.performClick();
        ShadowLooper.idleMainLooper();
        List<DeviceBean> devices = TuyaHomeSdk.getDataInstance().getHomeDeviceList(FamilyManager.getInstance().getCurrentHomeId());
        assertTrue(devices.size() > 0);
        assertNotNull(findText(root, devices.get(0).getName()));
        assertNotNull(findText(root, speech.getString(R.string.speech_tip_subtitle)));
    }
}
