package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeConfigBean;
import com.tuya.smart.deviceconfig.camera.activity.DeviceCameraConfigActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 摄像头扫码配网：摄像头读手机上的二维码后加入家庭 */
@RunWith(RobolectricTestRunner.class)
public class PairingQcTest {

    // the Wi-Fi page's listener stays on the window: close the pages so that no later test lays them out
    @After
    public void closePages() {
        PairingEzTest.closeWindows();
    }


    private static DeviceCameraConfigActivity openCameraPage() {
        ConfigDeviceCache.getInstance().clearAll();
        StartTest.loginAsDemo();
        FamilyTest.selectCurrentHome();
        DeviceTypeConfigBean display = new DeviceTypeConfigBean();
        display.setQcTip("Reset the camera until you hear a prompt tone");
        display.setQcAddBtText("I heard the prompt tone");
        display.setQcScanTitle("Let the camera scan this code");
        PairingEzTest.pickType("Indoor Camera", display, ConfigType.QC.getType());
        org.robolectric.android.controller.ActivityController<DeviceCameraConfigActivity> page = Robolectric.buildActivity(DeviceCameraConfigActivity.class).setup();
        PairingEzTest.PAGES.add(page);
        DeviceCameraConfigActivity activity = page.get();
        activity.findViewById(R.id.status_light_option).performClick();
        ShadowLooper.idleMainLooper();
        PairingEzTest.enterWifi(activity, "HomeWiFi", "wifi-pass");
        return activity;
    }

    private static DeviceBean homeCamera() {
        for (DeviceBean d : TuyaHomeSdk.newHomeInstance(1001).getHomeBean().getDeviceList()) {
            if ("p_camera".equals(d.getProductId()) && "cam02uuid".equals(d.getUuid())) {
                return d;
            }
        }
        return null;
    }

    private static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // transparent = white
        for (int i = 0; i < pixels.length; i++) {
            if ((pixels[i] >>> 24) == 0) {
                pixels[i] = 0xFFFFFFFF;
            }
        }
        int[] padded = new int[(w + 40) * (h + 40)];
        java.util.Arrays.fill(padded, 0xFFFFFFFF);
        for (int y = 0; y < h; y++) {
            System.arraycopy(pixels, y * w, padded, (y + 20) * (w + 40) + 20, w);
        }
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w + 40, h + 40, padded)))).getText();
    }

    @Test
    public void cameraReadsThePhonesQrCodeAndJoinsTheHome() throws Exception {
        DeviceCameraConfigActivity activity = openCameraPage();
        // the help page of the QC flow, with the type's title
        TextView title = (TextView) activity.findViewById(R.id.tv_ipc_config_title);
        assertEquals("Let the camera scan this code", title.getText().toString());
        activity.findViewById(R.id.btn_next).performClick();
        ShadowLooper.idleMainLooper();

        // the QR code holds the Wi-Fi name, password and pairing token
        ImageView qr = (ImageView) activity.findViewById(R.id.iv_qrcode);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        String content = decode(bitmap);
        com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSON.parseObject(content);
        assertEquals("HomeWiFi", json.getString("s"));
        assertEquals("wifi-pass", json.getString("p"));
        assertNotNull(json.getString("t"));
        assertNull(homeCamera());

        // "I heard the prompt tone": the camera joins
        activity.findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        DeviceBean camera = homeCamera();
        assertNotNull(camera);
        assertEquals("Indoor Camera", camera.getName());
        TextView name = (TextView) activity.findViewById(R.id.tv_dev_name);
        assertEquals("Indoor Camera", name.getText().toString());
    }

    @Test
    public void aTokenNoCameraHeardEndsInTheFailureDialog() {
        DeviceCameraConfigActivity activity = openCameraPage();
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("extra_key_ssid", "HomeWiFi");
        bundle.putString("extra_key_pwd", "wifi-pass");
        bundle.putString("extra_key_token", "AYbadtoken0000");
        ConfigNavigator.postCodeWithBundle(12, bundle);
        ShadowLooper.idleMainLooper(125, TimeUnit.SECONDS);
        assertNull(homeCamera());
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }
}
