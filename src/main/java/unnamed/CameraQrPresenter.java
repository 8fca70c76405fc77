/*
 * Presenter for camera setup by QR code. On construction it reads the SSID, password and token
 * from the bundle, builds a camera activator with them and asks it for a QR code. When the
 * activator returns the QR content, it is drawn as a bitmap and passed to the view on the UI
 * thread. sendConfigToDevice re-posts the same three values under other keys with code 12, and
 * onDestroy releases the activator and clears the bundle.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.WindowManager;

import com.google.zxing.WriterException;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.deviceconfig.camera.activity.CameraConfigHelpActivity;
import com.tuya.smart.deviceconfig.camera.view.ICameraView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.builder.TuyaCameraActivatorBuilder;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.ITuyaCameraDevActivator;
import com.tuya.smart.sdk.api.ITuyaSmartCameraActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * 扫码配置
 */

public class CameraQrPresenter extends BasePresenter {
    protected ITuyaCameraDevActivator activator;

    private ICameraView view;
    private Activity activity;
    private Bundle configBundle;

    public CameraQrPresenter(Context context, ICameraView view, Bundle bundle) {
        super(context);
        this.view = view;
        // The context must be an Activity, otherwise the cast throws; it is needed for
        // runOnUiThread and the window brightness.
        activity = (Activity) context;
        configBundle = bundle;
        // The QR size is the screen width minus the pixel value for 50 dp; for example, a 1080 px
        // wide screen where dpToPx returns 150 gives 930.
        startQrActivator(bundle, DensityUtils2.getScreenWidth(context) - DensityUtils2.dpToPx(context, 50.0f));
    }

    private void startQrActivator(Bundle bundle, final int size) {
        String ssid = bundle.getString("INTENT_CONFIG_DEV_SSID");
        String pwd = bundle.getString("INTENT_CONFIG_DEV_PASSWORD");
        String token = bundle.getString("INTENT_CONFIG_DEV_TOKEN");
        activator = TuyaHomeSdk.getActivatorInstance()
                .newCameraDevActivator(new TuyaCameraActivatorBuilder()
                        .setContext(activity)
                        .setSsid(ssid)
                        .setPassword(pwd)
                        .setToken(token)
                        .setListener(new ITuyaSmartCameraActivatorListener() {
                            @Override
                            public void onQRCodeSuccess(String s) {
                                showQrCode(s, size);
                            }

                            @Override
                            public void onError(String s, String s1) {

                            }

                            @Override
                            public void onActiveSuccess(DeviceBean deviceBean) {

                            }
                        }));
        // Starts the QR request; the content arrives later through onQRCodeSuccess.
        activator.createQRCode();
    }

    public void openConfigHelp(Context context) {
        Intent intent = new Intent(context, CameraConfigHelpActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Reads configBundle, so it must not run after onDestroy has set it to null.
     */
    public void sendConfigToDevice() {
        Bundle bundle = new Bundle();
        String ssid = configBundle.getString("INTENT_CONFIG_DEV_SSID");
        String pwd = configBundle.getString("INTENT_CONFIG_DEV_PASSWORD");
        String token = configBundle.getString("INTENT_CONFIG_DEV_TOKEN");
        bundle.putString("extra_key_ssid", ssid);
        bundle.putString("extra_key_pwd", pwd);
        bundle.putString("extra_key_token", token);
        // QcConfigPresenter handles code 12 by copying these extra_key_* values back into
        // INTENT_CONFIG_DEV_* keys.
        ConfigNavigator.postCodeWithBundle(12, bundle);
    }

    public void showQrCode(String creat, final int size) {
        Bitmap qrcode = null;
        // If encoding throws, the trace is printed and a null bitmap is still handed to the view.
        try {
            qrcode = QrCodeUtil.createQrCode(creat, size);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        final Bitmap qrBitmap = qrcode;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The view may be null, in which case the bitmap is dropped.
                if (view != null) {
                    view.showQrCode(qrBitmap);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        configBundle = null;
        if (activator != null) {
            activator.onDestroy();
        }
        // Unregisters this presenter from the SDK event bus as part of teardown.
        TuyaSdk.getEventBus().unregister(this);
    }

    public void raiseScreenBrightness() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // screenBrightness runs from 0 to 1, so 0.7f asks for 70 percent of full brightness for
        // this window only.
        lp.screenBrightness = 0.7f;
        activity.getWindow().setAttributes(lp);
    }
}
