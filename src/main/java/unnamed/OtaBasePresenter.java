/*
 * Base presenter for a firmware update screen. It owns a device handle and an OtaModel built by
 * the subclass's createUpdater, and it turns status codes 0 to 3 into onStart, onProgress,
 * onFailed and onSuccess2. Before an update it can run a Wi-Fi signal check: requestRssi asks the
 * model whether checking is supported and for the threshold, then checkWifiSignal asks the device
 * for its signal while a 2-second handler message acts as a timeout. signalLatch is shared by the
 * signal callback and the timeout, so only the first of the two acts. Each path that lets the
 * update go ahead ends in the onRssiWeak hook, which is empty here.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.ota.R;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.panel.newota.bean.RssiSupportBean;
import com.tuya.smart.panel.newota.view.IOTAView;
import com.tuya.smart.panel.newota.view.IOtaUpdateView;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.WifiSignalListener;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public abstract class OtaBasePresenter extends BasePresenter implements IOTAView.IOTAControlModel {
    protected final String tag = getClass().getSimpleName();
    protected Context context;
    protected ITuyaDevice device;
    protected OtaModel updater;
    protected String devId;
    protected IOtaUpdateView view;
    /**
     * Created with count 1 for each check. Whichever of the signal callback or the message-100
     * timeout sees a count above zero counts it down and acts, and the other then does nothing. It
     * is null before any check and after onDestroy.
     */
    protected CountDownLatch signalLatch;

    /**
     * createUpdater is called from this base constructor, so an override runs before the
     * subclass's own field initializers and constructor body.
     */
    public OtaBasePresenter(Context context, String devId, IOtaUpdateView view) {
        this.context = context;
        device = TuyaHomeSdk.newDeviceInstance(devId);
        this.devId = devId;
        this.view = view;
        updater = createUpdater(context, devId, view);
    }

    abstract public OtaModel createUpdater(Context context, String devId, IOtaUpdateView view);

    @Override
    public void onStatusChanged(int status, int otaType, String devId, Object value) {
        // Codes are 0 start, 1 progress, 2 failure and 3 success. Any other code is ignored here,
        // so subclasses handle extra codes after calling super.
        switch (status) {
            case 2:
                onFailed(otaType, devId, value);
                break;
            case 0:
                onStart(otaType, devId, value);
                break;
            case 1:
                onProgress(otaType, devId, value);
                break;
            case 3:
                onSuccess2(otaType, devId, value);
                break;
        }
    }

    public abstract void onStart(int otaType, String devId, Object value);

    public abstract void onProgress(int otaType, String devId, Object value);

    public abstract void onFailed(int otaType, String devId, Object value);

    public abstract void onSuccess2(int otaType, String devId, Object value);

    @Override
    public boolean handleMessage(Message msg) {

        // 100: wifi signal query timed out
        if (msg.what == 100) {
            L.d(tag, "OTA_QUERY_RSSI");
            // Acts only if no signal has arrived yet. Counting down here makes a late signal
            // callback return without effect, and the update goes ahead through onRssiWeak with no
            // signal reading.
            if (signalLatch != null && signalLatch.getCount() > 0) {
                L.d(tag, "not received signal");
                signalLatch.countDown();
                view.hideSignalChecking();
                onRssiWeak();
            }
        }

        return super.handleMessage(msg);
    }


    /**
     * Uses units of 1024. For example, 500 gives "500B", 1536 gives 1536/1024 = 1.5 formatted as
     * "1.50KB", and 3145728 gives "3.00MB". Negative sizes fall through to the MB branch.
     */
    public String formatSize(long size) {
        String fileSize;
        if (size >= 0 && size < 1024) {
            fileSize = size + "B";
        } else if (size >= 1024 && size < 1024 * 1024) {
            double temp = (double) size;
            DecimalFormat myformat = new DecimalFormat("#.00");
            myformat.setRoundingMode(RoundingMode.HALF_UP);
            fileSize = myformat.format(temp / 1024) + "KB";
        } else {
            double temp = (double) size;
            DecimalFormat myformat = new DecimalFormat("#.00");
            myformat.setRoundingMode(RoundingMode.HALF_UP);
            fileSize = myformat.format(temp / (1024 * 1024)) + "MB";
        }

        return fileSize;
    }


    public void requestRssi() {
        // On success the result is cast to RssiSupportBean and passed to handleRssi. On error the
        // check indicator is hidden, the upgrade button returns, and the error message appears in
        // a dialog whose two buttons only close it.
        updater.queryRssiInfo(devId, new ITuyaResultCallback() {
            @Override
            public void onSuccess(Object result) {
                onRssiResult((RssiSupportBean) result);
            }

            public void onRssiResult(RssiSupportBean result) {
                handleRssi(result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                view.hideSignalChecking();
                view.showUpgradeButton();
                view.showPromptDialog("", errorMessage, "", context.getString(R.string.ota_I_know),
                        new BooleanConfirmAndCancelListener() {
                            @Override
                            public boolean onConfirm(Object value) {
                                return true;
                            }

                            @Override
                            public boolean onCancel(Object value) {
                                return true;
                            }
                        });
            }
        });
    }

    public void handleRssi(RssiSupportBean rssiSupport) {
        // A null result skips the check and goes straight to onRssiWeak. An unsupported check, or
        // a subclass whose needsRssiCheck returns false, does the same.
        if (rssiSupport == null) {
            onRssiWeak();
            return;
        }
        if (rssiSupport.isSupported() && needsRssiCheck()) {
            view.showSignalChecking();
            // The bean's value is the threshold that checkWifiSignal compares the measured signal
            // against.
            int default_rssi = rssiSupport.getValue();
            checkWifiSignal(default_rssi);
        } else {
            onRssiWeak();
        }
    }

    /**
     * Hook for subclasses; returning false makes handleRssi go ahead without measuring the signal.
     */
    public boolean needsRssiCheck() {
        return true;
    }

    public void checkWifiSignal(int default_rssi) {

        L.d(tag, "defaultValue:" + default_rssi);
        if (device == null) {
            device = TuyaHomeSdk.newDeviceInstance(devId);
        }
        // A new latch is needed for each check, and it must exist before the timeout message is
        // queued and the request is sent, because both read it.
        signalLatch = new CountDownLatch(1);
        // Message 100 fires after 2000 ms and is handled in handleMessage as the no-signal
        // timeout.
        mHandler.sendEmptyMessageDelayed(100, 2000);
        device.requestWifiSignal(new WifiSignalListener() {
            @Override
            public void onSignalValueFind(String signal) {

                L.d(tag, "signal received:");

                // A count of zero means the timeout has already acted, so this reading is dropped.
                if (null != signalLatch && signalLatch.getCount() < 1) {
                } else {
                    // Not yet released by the timeout
                    if (signalLatch != null) {
                        signalLatch.countDown();
                        L.d(tag, "signal:" + signal);
                        // The signal string must be a decimal integer; anything else makes
                        // parseInt throw inside this callback.
                        int rssi = Integer.parseInt(signal);
                        // A positive reading, or one above the threshold, counts as good enough.
                        // With a threshold of -70, a reading of -50 proceeds at once, while -80 is
                        // at or below it and opens the weak-signal dialog.
                        if (rssi > 0 || rssi > default_rssi) {
                            view.hideSignalChecking();
                            onRssiWeak();
                        } else if (rssi <= default_rssi) {
                            view.showPromptDialog(null, context.getString(R.string.ota_wifi_signal_weak_tips),
                                    context.getString(R.string.ota_I_know)
                                    , context.getString(R.string
                                            .ota_still_update), new BooleanConfirmAndCancelListener() {
                                        // Confirming the dialog goes ahead with the update;
                                        // cancelling returns to the upgrade button without
                                        // starting it.
                                        @Override
                                        public boolean onConfirm(Object value) {
                                            view.hideSignalChecking();
                                            onRssiWeak();
                                            return true;
                                        }

                                        @Override
                                        public boolean onCancel(Object value) {
                                            view.hideSignalChecking();
                                            view.showUpgradeButton();
                                            return true;
                                        }
                                    });
                        }
                    }
                }
            }

            @Override
            public void onError(String requestCode, String errorMessage) {
            }
        });
    }

    /**
     * Called wherever the update may go ahead: a good or unmeasured signal, the timeout, or user
     * confirmation. It is empty in the base and overridden by subclasses to start the update.
     */
    public void onRssiWeak() {
    }

    /**
     * Compares the class name of the top activity in the most recent task, taken from
     * getRunningTasks(1), with the given name. It returns false for a null context, an empty name
     * or an empty task list.
     */
    public boolean isTopActivity(Context context, String topActivityClassName) {
        if (context != null && !TextUtils.isEmpty(topActivityClassName)) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);

            if (list != null && list.size() > 0) {
                ComponentName cName = list.get(0).topActivity;
                String topActivity = cName.getClassName();
                return topActivityClassName.equals(topActivity);
            }
        }
        return false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the latch makes both a pending timeout message and a late signal callback skip
        // their work, since each one checks for a non-null latch.
        signalLatch = null;
    }
}
