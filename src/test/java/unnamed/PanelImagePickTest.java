package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PanelImagePickTest {

    private Activity activity;

    @Before
    public void loginAndOpenAPage() throws Exception {
        AppLauncher.newProcess();
        PanelOpenTest.launchAndLogin();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static String waitForJs(WebViewActivity page, String callback) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            String js = PanelWebBridgeTest.lastJs(page);
            if (js != null && js.contains(callback + "(")) {
                return js;
            }
            Thread.sleep(50);
        }
        return PanelWebBridgeTest.lastJs(page);
    }

    /** JS chooseImage: the gallery is picked, the picture is stored and uploaded; JS gets the picture's cloud key. */
    @Test
    public void chooseImageFromGalleryAnswersJs() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        WebViewActivity page = PanelWebBridgeTest.openWeb(activity, "https://smartapp.example/feedback", false);
        PanelWebBridgeTest.callJs(page, "navigator.chooseImage", "{\"data\":{\"bizCode\":\"feedback\"},\"_dscbstub\":\"cb9\"}");

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        Shadows.shadowOf(dialog).clickOnItem(0);
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(4, pick.requestCode);

        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] bytes = png.toByteArray();
        Uri uri = Uri.parse("content://media/external/images/media/7");
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        Shadows.shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));

        String js = waitForJs(page, "cb9");
        assertTrue(js, js.contains("cb9(\"{\\\"data\\\":{\\\"cloudKey\\\":\\\"/ay1600000000001"));
        assertTrue(js, js.contains("\\\"success\\\":true"));
    }

    /** Leaving the picker without a picture answers JS with the caller's error code. */
    @Test
    public void cancelledPickAnswersWithTheErrorCode() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        WebViewActivity page = PanelWebBridgeTest.openWeb(activity, "https://smartapp.example/feedback", false);
        PanelWebBridgeTest.callJs(page, "navigator.chooseImage", "{\"data\":{\"bizCode\":\"feedback\"},\"_dscbstub\":\"cb10\"}");
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(page).getNextStartedActivityForResult();
        Shadows.shadowOf(page).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        String js = PanelWebBridgeTest.lastJs(page);
        assertTrue(js, js.contains("cb10(\"{\\\"errorCode\\\":2004,\\\"success\\\":false}\")"));
    }
}
