package com.tuya.smart.panel.base.presenter;

import android.content.Context;
import android.content.Intent;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.view.IPanelMoreView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;

import unnamed.PanelMorePresenter;
import unnamed.ToastUtil2;

/**
 * 设备“更多”页：改名、检查固件、移除设备、移除分享、群组，具体做法由子类按设备类型实现
 */
public abstract class DevPanelMorePresenter extends PanelMorePresenter {

    /** 设备 id */
    protected String h;
    /** 设备名 */
    protected String i;
    protected Context k;
    protected IPanelMoreView g;
    protected ITuyaDevice b;

    public DevPanelMorePresenter(Context context, Intent intent, IPanelMoreView view) {
        super(context, intent, view);
        this.k = context;
        this.h = devId;
        this.i = devName;
        this.g = view;
        TuyaSdk.getEventBus().register(this);
        a();
    }

    /** 取设备 */
    public abstract void a();

    /** 检查固件升级 */
    public abstract void b();

    /** 移除设备 */
    public abstract void c();

    /** 确认移除分享来的设备 */
    public abstract void d();

    /** 确认移除设备 */
    public abstract void e();

    /** 设备的群组 */
    public abstract void f();

    /** 改名对话框 */
    public abstract void g();

    /** 改名 */
    public abstract void a(String name);

    /** 移除分享来的设备 */
    protected void r() {
        TuyaHomeSdk.getDeviceShareInstance().removeReceivedDevShare(h, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ToastUtil2.showLongToast(k, error);
            }

            @Override
            public void onSuccess() {
                mHandler.sendEmptyMessage(1013);
            }
        });
    }

    @Override
    public void onClick(int viewId) {
        if (viewId == R.id.action_rename) {
            g();
        } else if (viewId == R.id.action_check_update) {
            b();
        } else if (viewId == R.id.action_add_group) {
            f();
        } else if (viewId == R.id.action_remove_device) {
            e();
        } else if (viewId == R.id.action_unconnect) {
            d();
        } else {
            super.onClick(viewId);
        }
    }

    @Override
    public void onDestroy() {
        if (b != null) {
            b.onDestroy();
        }
        super.onDestroy();
    }
}
