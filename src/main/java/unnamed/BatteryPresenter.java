/*
 * Tracks battery state for a presenter tied to an activity. The constructor subscribes to the SDK
 * event bus, so onEvent replaces the stored BatteryEvent. registerBatteryReceiver and
 * unregisterBatteryReceiver attach and detach one ACTION_BATTERY_CHANGED receiver on the activity,
 * and setKeepAwake acquires or releases one partial wake lock. onDestroy undoes all three: it
 * detaches the receiver, releases the lock and leaves the event bus.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.text.TextUtils;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.rnplugin.tyrctpublicmanager.receiver.BatteryReceiver;
import com.tuyasmart.stencil.event.BatteryChangedEvent;

public class BatteryPresenter extends BasePresenter implements BatteryChangedEvent {

    protected final Context context;
    protected final Activity activity;

    private BatteryReceiver batteryReceiver;
    private BatteryEvent event;

    private PowerManager.WakeLock wakeLock;

    public BatteryPresenter(Activity activity) {
        this.context = activity;
        this.activity = activity;
        // Starts as an empty BatteryEvent, so getBatteryEvent has an object to return before the
        // first bus event arrives.
        this.event = new BatteryEvent();
        TuyaSmartSdk.getEventBus().register(this);
    }

    public void registerBatteryReceiver(String eventName) {
        // Only the "receiver_battery" name acts. The null check keeps a second call from
        // registering a second receiver.
        if (TextUtils.equals(eventName, "receiver_battery") && batteryReceiver == null) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            batteryReceiver = new BatteryReceiver();
            activity.registerReceiver(batteryReceiver, filter);
        }
    }

    public synchronized void unregisterBatteryReceiver(String eventName) {
        if (TextUtils.equals(eventName, "receiver_battery") && batteryReceiver != null) {
            activity.unregisterReceiver(batteryReceiver);
            // Clearing the field lets a later register call attach a fresh receiver, and keeps the
            // call from onDestroy from unregistering twice.
            batteryReceiver = null;
        }
    }

    public BatteryEvent getBatteryEvent() {
        return event;
    }

    public void setKeepAwake(boolean keepAwake) {
        if (keepAwake) {
            acquireWakeLock();
        } else {
            releaseWakeLock();
        }
    }


    private synchronized void acquireWakeLock() {
        // Repeated true calls reuse the single held lock instead of acquiring another one.
        if (wakeLock == null) {
            final PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
            // PARTIAL_WAKE_LOCK keeps the CPU running while the screen may turn off. The lock is
            // held until releaseWakeLock runs.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "TYRCT:PostLocationService");
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }
    }

    private synchronized void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterBatteryReceiver("receiver_battery");
        releaseWakeLock();
        TuyaSmartSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEvent(BatteryEvent event) {
        this.event = event;
    }

}
