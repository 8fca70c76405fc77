package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.provider.MediaStore;

import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.rnplugin.imagepickermanager.ImagePickerManager;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.TYRCTImageEncryptUploadManager;
import com.tuya.smart.rnplugin.tyrctpublicmanager.TYRCTPublicManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PanelRnTest {

    private Activity activity;

    @Before
    public void loginAndOpenAPage() throws Exception {
        AppLauncher.newProcess();
        PanelOpenTest.launchAndLogin();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    static <T extends NativeModule> T module(RnPanelActivity panel, Class<T> type) {
        T module = ((CatalystInstanceImpl) panel.getReactContext().getCatalystInstance()).getNativeModule(type);
        assertNotNull(type.getSimpleName(), module);
        return module;
    }

    /** What the RN stand-in logs for every event native code sends to JS (there is no JS engine). */
    static List<String> jsEvents() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CatalystInstanceImpl")) {
            if (item.msg.contains("RCTDeviceEventEmitter.emit")) {
                events.add(item.msg);
            }
        }
        return events;
    }

    static boolean hasEvent(String name) {
        for (String event : jsEvents()) {
            if (event.contains("emit[" + name + ",")) {
                return true;
            }
        }
        return false;
    }

    /** The panel package registers the RN top bars; the top bar follows the panel's results: a "leave" result closes the panel. */
    @Test
    public void registeredTopBarClosesThePanelOnALeaveResult() {
        RnPanelActivity panel = PanelOpenTest.openDevicePanel(activity, "dev_plug_01");
        panel.onActivityResult(1092, Activity.RESULT_OK, new Intent().putExtra("extra_result_need_exit", true));
        assertTrue(panel.isFinishing());
    }

    /** An automation created from the panel (route panelAction, autoEvent) reaches the open panel as "createAuto"; a scene as "createScene". */
    @Test
    public void sceneAndAutomationEventsReachThePanel() {
        RnPanelActivity panel = PanelOpenTest.openDevicePanel(activity, "dev_plug_01");
        module(panel, TYRCTPublicManager.class);
        new PanelActionRouter().openAutoEvent(panel, "auto_1");
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper();
        assertTrue(jsEvents().toString(), hasEvent("createAuto"));
        assertFalse(hasEvent("deleteAuto"));
        new PanelActionRouter().openAutoEventMulti(panel, "auto_1");
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper();
        assertTrue(jsEvents().toString(), hasEvent("deleteAuto"));

        new PanelActionRouter().notifyCreateScene(panel, true);
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper();
        assertTrue(jsEvents().toString(), hasEvent("createScene"));
    }

    /** Asking whether an unknown scene is enabled answers through the error callback. */
    @Test
    public void unknownSceneAnswersWithError() {
        RnPanelActivity panel = PanelOpenTest.openDevicePanel(activity, "dev_plug_01");
        final boolean[] answered = new boolean[2];
        module(panel, TYRCTPublicManager.class).querySceneEnabled("no_such_scene",
                args -> answered[0] = true, args -> answered[1] = true);
        assertFalse(answered[0]);
        assertTrue(answered[1]);
    }

    /** The panel reads the phone's battery from its broadcast and keeps the screen awake while asked. */
    @Test
    public void batteryAndKeepAwake() {
        RnPanelActivity panel = PanelOpenTest.openDevicePanel(activity, "dev_plug_01");
        TYRCTPublicManager manager = module(panel, TYRCTPublicManager.class);
        manager.registerReceiver("receiver_battery");
        panel.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 37).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper();
        final WritableMap[] info = new WritableMap[1];
        manager.getBatteryInfo(args -> info[0] = (WritableMap) args[0]);
        assertEquals(74, info[0].getInt("level"));
        assertTrue(info[0].getBoolean("charging"));

        manager.setKeepAwake(true);
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        manager.setKeepAwake(false);
        assertFalse(lock.isHeld());
    }

    /** A batch of pictures is encrypted and uploaded for the device; JS gets the progress and the end, all uploaded. */
    @Test
    public void batchUploadReportsProgressAndEnd() throws Exception {
        RnPanelActivity panel = PanelOpenTest.openDevicePanel(activity, "dev_plug_01");
        File picture = new File(panel.getCacheDir(), "shot.jpg");
        FileOutputStream out = new FileOutputStream(picture);
        out.write(new byte[]{1, 2, 3});
        out.close();
        JavaOnlyArray paths = new JavaOnlyArray();
        paths.pushString(picture.getAbsolutePath());
        module(panel, TYRCTImageEncryptUploadManager.class).uploadImages("task_1", "dev_plug_01", paths);
        for (int i = 0; i < 100 && jsEvents().size() < 2; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        List<String> events = jsEvents();
        assertEquals(events.toString(), 2, events.size());
        assertTrue(events.get(0), events.get(0).contains("batchUploadProgress"));
        assertTrue(events.get(1), events.get(1).contains("batchUploadProgress") && events.get(1).contains("task_1"));
        assertTrue(events.get(1), events.get(1).contains("uploaded=1") && events.get(1).contains("failed=0"));
    }

    /** The RN image picker offers photo, library and custom buttons; a custom one answers JS with its name. */
    @Test
    public void imagePickerDialogAnswersCustomAndCancel() {
        RnPanelActivity panel = PanelOpenTest.openDevicePanel(activity, "dev_plug_01");
        JavaOnlyMap options = new JavaOnlyMap();
        options.putString("title", "Pick a picture");
        JavaOnlyArray custom = new JavaOnlyArray();
        JavaOnlyMap scan = new JavaOnlyMap();
        scan.putString("name", "scan");
        scan.putString("title", "Scan a code");
        custom.pushMap(scan);
        options.putArray("customButtons", custom);
        final List<Object> answers = new ArrayList<>();
        ImagePickerManager picker = module(panel, ImagePickerManager.class);
        picker.showImagePicker(options, args -> answers.add(args[0]));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(3, dialog.getListView().getAdapter().getCount());
        assertEquals("Scan a code", dialog.getListView().getAdapter().getItem(2));
        Shadows.shadowOf(dialog).clickOnItem(2);
        assertEquals("scan", ((WritableMap) answers.get(0)).getString("customButton"));

        picker.showImagePicker(options, args -> answers.add(args[0]));
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = Shadows.shadowOf(panel).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Shadows.shadowOf(panel).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertTrue(((WritableMap) answers.get(1)).getBoolean("didCancel"));
    }

    /** Taking a photo from the RN image picker gives the camera a place to save it; the saved photo reaches JS as its uri. */
    @Test
    public void imagePickerPhotoReachesThePanel() {
        RnPanelActivity panel = PanelOpenTest.openDevicePanel(activity, "dev_plug_01");
        final List<Object> answers = new ArrayList<>();
        module(panel, ImagePickerManager.class).showImagePicker(new JavaOnlyMap(), args -> answers.add(args[0]));
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = Shadows.shadowOf(panel).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull("the camera is told where to save the photo", output);
        // the camera saved the photo there and, as cameras do then, returns no data
        Shadows.shadowOf(panel).receiveResult(camera, Activity.RESULT_OK, null);
        WritableMap answer = (WritableMap) answers.get(0);
        assertFalse(answer.toString(), answer.hasKey("didCancel") && answer.getBoolean("didCancel"));
        assertEquals(output.toString(), answer.getString("uri"));
    }
}
