package com.tuya.smart.rnplugin.tyrctpublicmanager.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.tuya.smart.android.base.TuyaSmartSdk;

import unnamed.BatteryEvent;

/**
 * 电量广播：换算成百分比后发到事件总线
 */
public class BatteryReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            return;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        BatteryEvent event = new BatteryEvent();
        if (level >= 0 && scale > 0) {
            event.level = level * 100 / scale;
        }
        event.charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        TuyaSmartSdk.getEventBus().post(event);
    }
}
