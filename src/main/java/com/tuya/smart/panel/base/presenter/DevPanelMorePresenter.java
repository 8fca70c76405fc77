package com.tuya.smart.panel.base.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.activity.ConfigPositionActivity;
import com.tuya.smart.panel.base.view.IPanelMoreView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import unnamed.DeviceServiceDispatcher;
import unnamed.MessageFactory;
import unnamed.PanelMorePresenter;
import unnamed.ToastUtil2;

/**
 * 设备“更多”页：改名、位置、检查固件、移除设备、移除分享、群组；这里是 Wi-Fi 设备的做法，子类按设备类型另做
 */
public class DevPanelMorePresenter extends PanelMorePresenter {

    /** 设备 id */
    protected String mDevId;
    /** 设备名 */
    protected String mDevName;
    protected Context mContext;
    protected IPanelMoreView mView;
    protected ITuyaDevice mDevice;

    public DevPanelMorePresenter(Context context, Intent intent, IPanelMoreView view) {
        super(context, intent, view);
        this.mContext = context;
        this.mDevId = devId;
        this.mDevName = devName;
        this.mView = view;
        TuyaSdk.getEventBus().register(this);
        initDevice();
    }

    /** 取设备 */
    public void initDevice() {
        mDevice = TuyaHomeSdk.newDeviceInstance(mDevId);
    }

    /** 检查固件升级 */
    public void checkFirmwareUpdate() {
        super.onClick(R.id.action_check_update);
    }

    // 移除设备、移除分享：Wi-Fi 设备的更多页没有这两个按钮（见 PanelMoreActivity）
    /** 移除设备 */
    public void removeDevice() {
    }

    /** 确认移除分享来的设备 */
    public void confirmRemoveSharedDevice() {
    }

    /** 确认移除设备 */
    public void confirmRemoveDevice() {
    }

    /** 设备的群组 */
    public void openDeviceGroup() {
        super.onClick(R.id.action_add_group);
    }

    /** 改名对话框 */
    public void showRenameDialog() {
        FamilyDialogUtils.showInputDialog((Activity) mContext,
                mContext.getString(com.tuya.smart.bluemesh.R.string.rename),
                "",
                mDevName,
                mContext.getString(com.tuya.smart.bluemesh.R.string.cancel),
                mContext.getString(com.tuya.smart.bluemesh.R.string.save),
                new FamilyDialogUtils.InputDialogListener(){
                    @Override
                    public boolean onConfirm(final String inputStr){
                        int length = mContext.getResources().getInteger(com.tuya.smart.bluemesh.R.integer.change_device_name_limit);
                        int errorMessage = com.tuyasmart.stencil.R.string.ty_modify_device_name_length_limit;
                        if (inputStr.length() > length) {
                            mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(1011, errorMessage));
                            return false;
                        }
                        if (inputStr.length() == 0) {
                            mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(1011, com.tuya.smart.bluemesh.R.string.device_name_is_null));
                            return false;
                        }
                        DevPanelMorePresenter.this.renameDevice(inputStr);
                        return true;
                    }
                }
        );
    }

    /** 改名 */
    public void renameDevice(String name) {
        mDevice.renameDevice(name, renameCallback(name));
    }

    /** 改名的结果：提示、通知设备服务、刷新菜单 */
    protected IResultCallback renameCallback(final String name) {
        return new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ToastUtil2.showLongToast(mContext, mContext.getString(R.string.fail) + " " + error);
            }

            @Override
            public void onSuccess() {
                ToastUtil2.showLongToast(mContext, mContext.getString(R.string.success));
                Result result = new Result(name);
                DeviceServiceDispatcher.onDeviceNameChanged(mDevId, name);
                mHandler.sendMessage(MessageFactory.obtainMessageWithObj(1012, result));
            }
        };
    }

    /** 移除分享来的设备 */
    protected void removeSharedDevice() {
        TuyaHomeSdk.getDeviceShareInstance().removeReceivedDevShare(mDevId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ToastUtil2.showLongToast(mContext, error);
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
            showRenameDialog();
        } else if (viewId == R.id.action_check_update) {
            checkFirmwareUpdate();
        } else if (viewId == R.id.action_add_group) {
            openDeviceGroup();
        } else if (viewId == R.id.action_remove_device) {
            confirmRemoveDevice();
        } else if (viewId == R.id.action_unconnect) {
            confirmRemoveSharedDevice();
        } else if (viewId == R.id.action_dev_position) {
            Intent intent = new Intent(mContext, ConfigPositionActivity.class);
            intent.putExtra("intent_action_deviceid", mDevId);
            intent.putExtra("intent_action_roomid", roomId);
            ((Activity) mContext).startActivityForResult(intent, 1006);
        } else {
            super.onClick(viewId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1006 && resultCode == Activity.RESULT_OK) {
            onPositionUpdated();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        TuyaSdk.getEventBus().unregister(this);
        if (mDevice != null) {
            mDevice.onDestroy();
        }
        super.onDestroy();
    }
}
