package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tuya.smart.deviceconfig.qrcode.activity.DeviceScanBindActivity;
import com.tuya.smart.personal.base.activity.message.MessageCenterActivity;
import com.tuya.smart.scan.activity.ScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PairingScanTest {

    /** Opens route "scan" the way the "me" tab's menu does and returns the scan page. */
    static ScanActivity openScan() {
        PairingEzTest.loginAndToken(null);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeNavigator.openScheme(from, UrlBuilder.buildUrl("scan?extra_source_from=1"));
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(ScanActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("extra_source_from"));
        return Robolectric.buildActivity(ScanActivity.class, intent).setup().get();
    }

    /** A camera frame showing a QR code with the text. */
    static Bitmap frameOf(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap frame = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                frame.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return frame;
    }

    @Test
    public void appLinkOpensItsRoute() throws Exception {
        ScanActivity scan = openScan();
        assertTrue(scan.onPreviewFrame(frameOf("tuyaSmart--messageCenter")));
        ShadowLooper.idleMainLooper();

        Intent next = Shadows.shadowOf(scan).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MessageCenterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void browserLinkOpensTheWebPage() throws Exception {
        ScanActivity scan = openScan();
        assertTrue(scan.onPreviewFrame(frameOf("tuyaSmart--browser?url=https%3A%2F%2Fsmartapp.example%2Ffaq")));
        ShadowLooper.idleMainLooper();

        Intent next = Shadows.shadowOf(scan).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("tuyaweb page", WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://smartapp.example/faq", next.getStringExtra("Uri"));
    }

    @Test
    public void frameWithoutCodeKeepsScanning() throws Exception {
        ScanActivity scan = openScan();
        Bitmap blank = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        assertFalse(scan.onPreviewFrame(blank));
        assertFalse(scan.isFinishing());
        assertNull(Shadows.shadowOf(scan).getNextStartedActivity());
    }

    /** A pairable device's code: the cloud parses it as a device to bind and its bind page opens. */
    @Test
    public void deviceCodeOpensItsBindPage() throws Exception {
        ScanActivity scan = openScan();
        assertTrue(scan.onPreviewFrame(frameOf("cam02uuid")));
        ShadowLooper.idleMainLooper();

        Intent next = Shadows.shadowOf(scan).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DeviceScanBindActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("device_net_conn", next.getStringExtra("action_name"));
        assertEquals("cam02uuid", com.alibaba.fastjson.JSON.parseObject(next.getStringExtra("action_data")).getString("uuid"));
    }

    /** A web address is no code the cloud knows: the page asks before it opens the address. */
    @Test
    public void webAddressOpensAfterAsking() throws Exception {
        ScanActivity scan = openScan();
        assertTrue(scan.onPreviewFrame(frameOf("https://smartapp.example/faq")));
        ShadowLooper.idleMainLooper();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Open this link?https://smartapp.example/faq", Shadows.shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://smartapp.example/faq", next.getDataString());
    }
}
