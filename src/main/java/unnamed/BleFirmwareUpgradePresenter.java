/*
 * Runs a Bluetooth firmware upgrade screen as a state machine driven by messages on mHandler. The
 * model and the OTA listener both report back through that handler as codes in handleMessage.
 * requestUpgradeInfo asks the model for upgrade info. handleUpgradeInfo then queues every
 * upgradable package, device first and then gateway: the first becomes mCurrentUpgrade and the
 * rest go to mPendingUpgradeList. startUpgrade downloads the current package, and startFirmwareOta
 * passes the downloaded result to startBleOta. Each OTA success either starts the next queued
 * package or, when none is left, reconnects the device, shows success and closes the screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.tuya.bleconfig.R;
import com.tuya.smart.android.ble.api.OnBleUpgradeListener;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.bleconfig.bean.BLEUpgradeBean;
import com.tuya.smart.bleconfig.bean.BLEUpgradeInfoBean;
import com.tuya.smart.bleconfig.model.IFirmwareUpgradeBLEModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.newota.view.IOtaUpdateView;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class BleFirmwareUpgradePresenter extends OtaBasePresenter {

    private static final String TAG = "FirmwareBLEOta";

    /**
     * Holds the last percent sent to the view, so repeated callbacks with the same value do not
     * redraw.
     */
    private int mUpgradePercent = 0;
    private final String mDevId;
    private final Context mContext;
    /**
     * This is the package being downloaded or flashed. mPendingUpgradeList holds the packages
     * still waiting, in order.
     */
    private BLEUpgradeBean mCurrentUpgrade;
    private List<BLEUpgradeBean> mPendingUpgradeList;
    /**
     * Set by requestUpgradeInfo and cleared when reply 1001 or 1002 is handled. While it is set,
     * further info requests return at once.
     */
    private AtomicBoolean mUpgrading = new AtomicBoolean(false);

    private IFirmwareUpgradeBLEModel mFirmwareUpgradeModel;
    private IOtaUpdateView mView;

    public BleFirmwareUpgradePresenter(Context context, String devId, IOtaUpdateView view) {
        super(context, devId, view);
        mDevId = devId;
        mContext = context;
        // The model receives mHandler, so its replies arrive as messages in handleMessage.
        mFirmwareUpgradeModel = new FirmwareUpgradeBleModel(context, mHandler);
        mView = view;
    }

    @Override
    public boolean needsRssiCheck() {
        return false;
    }

    @Override
    public void onSuccess2(int type, String event, Object data) {
        mView.showUpgradeSuccess(mContext.getString(R.string.firmware_upgrade_success));
        mView.setUpgradeState(2);
        mView.setProgress(100);
        mHandler.sendEmptyMessageDelayed(1007, 300);
    }

    @Override
    public void onStart(int errorCode, String devId, Object message) {

    }

    @Override
    public OtaModel createUpdater(Context context, String devId, IOtaUpdateView view) {
        return new NormalOtaModel(context, mHandler, devId, this);
    }

    @Override
    public void onFailed(int type, String key, Object errorMsg) {
        // Both the confirm button and dismissal of this dialog request upgrade info again, which
        // restarts the flow from the top.
        showRetryDialog(mContext.getString(R.string.firmware_upgrade_failure));
        mView.setUpgradeState(3);
    }

    @Override
    public void onProgress(int type, String key, Object obj) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 1001 carries the upgrade-info Result. The flag and the loading dialog are cleared
            // before the info is parsed.
            case 1001:
                mUpgrading.set(false);
                LoadingDialog2.dismiss();
                handleUpgradeInfo(msg);
                break;
            // 1002 covers a missing DeviceBean, and possibly any other reply that carries no info.
            // The flag is cleared here so requestUpgradeInfo can run again.
            case 1002:
                mUpgrading.set(false);
                LoadingDialog2.dismiss();
                ToastUtil2.showLongToast(mContext, mContext.getString(R.string.ty_no_net_info));
                showUpgradeFailure();
                break;
            // 1003 means the download result could not be used. startFirmwareOta sends it when the
            // payload is malformed.
            case 1003:
                showUpgradeFailure();
                showDownloadFailDialog();
                break;
            case 1004:
                startFirmwareOta(msg);
                break;
            // 1005 comes from upgradeListener.onFail when flashing over Bluetooth fails.
            case 1005:
                onFailed(-1, mDevId, null);
                break;
            // 1006 comes after each successful flash. Example: with device and gateway both
            // upgradable, the first 1006 removes the gateway entry and starts it. The second 1006
            // finds the list empty, then reconnects and reports success.
            case 1006:
                List<BLEUpgradeBean> list = mPendingUpgradeList;
                if (list != null && list.size() > 0) {
                    mCurrentUpgrade = mPendingUpgradeList.remove(0);
                    mView.setUpgradeState(2);
                    startUpgrade();
                } else {
                    reconnectBleDevice();
                    onSuccess2(-1, mDevId, null);
                }
                break;
            case 1007:
                mView.finishActivity();
                break;
            default:
                break;
        }
        // Every code, including the ones handled above, is also passed to the base class handler.
        return super.handleMessage(msg);
    }

    private void startFirmwareOta(Message msg) {
        L.d(TAG, "downloadOverRequestFirmwareUpgrade() called with: msg = [" + msg + "]");
        // The payload must be a String made of exactly two parts separated by '#', such as "a#b".
        // The two parts are passed unchanged to startBleOta. Any other shape, or having no current
        // package, is reported as a download failure with 1003.
        Result result = (Result) msg.obj;
        String str = (String) result.getObj();
        String[] array = str.split("#");
        if (array.length == 2 && mCurrentUpgrade != null) {
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
            String uuid = deviceBean.getUuid();
            // An upgrade type of 9 is passed to startBleOta as 1, and every other type as 0.
            int type = mCurrentUpgrade.getType() == 9 ? 1 : 0;
            TuyaHomeSdk.getBleManager().startBleOta(uuid, type, array[0], array[1], upgradeListener);
        } else {
            mHandler.sendEmptyMessage(1003);
        }
    }

    private OnBleUpgradeListener upgradeListener = new OnBleUpgradeListener() {

        @Override
        public void onUpgrade(int percent) {
            L.d(TAG, "onUpgrade percent " + percent);
            if (mUpgradePercent != percent) {
                mUpgradePercent = percent;
                mView.setProgress(percent);
                mView.setUpgradeState(1);
            }
        }

        @Override
        public void onSuccess() {
            L.d(TAG, "FirmwareUpgradeBLEPresenter onSuccess...");
            // The listener callbacks only post codes, so all state changes happen in handleMessage
            // on the handler's thread.
            mHandler.sendEmptyMessage(1006);
        }

        @Override
        public void onFail(String code, String error) {
            L.d(TAG, "FirmwareUpgradeBLEPresenter onFail..." + error);
            mHandler.sendEmptyMessage(1005);
        }
    };

    private void reconnectBleDevice() {
        L.e(TAG, "reconnectBleDeviceAfterUpdate:mDevId =  " + mDevId);
        // After a 100 ms delay, a one-element JSON array holding mDevId is added to the Bluetooth
        // manager's scan-and-link tasks.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<String> devIds = new ArrayList<>();
                devIds.add(mDevId);
                String ids = JSONArray.toJSONString(devIds);
                TuyaHomeSdk.getBleManager().addScanLinkTaskIds(ids);
            }
        }, 100);
    }


    /**
     * Only statuses 1 and 2 count as upgradable. The device entry is added before the gateway
     * entry, so the device is always flashed first.
     */
    private void handleUpgradeInfo(Message msg) {
        Result response = (Result) msg.obj;
        BLEUpgradeInfoBean firmwarePackage = (BLEUpgradeInfoBean) response.getObj();

        List<BLEUpgradeBean> upgradeList = new ArrayList<>();

        // get dev ota info
        if (firmwarePackage != null && firmwarePackage.getDev() != null) {
            BLEUpgradeBean dev = firmwarePackage.getDev();
            if (dev.getUpgradeStatus() == 1 || dev.getUpgradeStatus() == 2) {
                upgradeList.add(dev);
            }
        }

        // get gw ota info
        if (firmwarePackage != null && firmwarePackage.getGw() != null) {
            BLEUpgradeBean gw = firmwarePackage.getGw();
            if (gw.getUpgradeStatus() == 1 || gw.getUpgradeStatus() == 2) {
                upgradeList.add(gw);
            }
        }

        // nothing to upgrade, it was the newest version
        if (upgradeList.size() == 0) {
            mView.finishActivity();
        } else {
            showNewVersion(upgradeList);
        }

    }

    private void showNewVersion(List<BLEUpgradeBean> upgradeList) {
        L.d(TAG, "newVersionUpdate");
        mView.hideProgress();
        mView.showUpgradeButton();
        mView.setUpgradeButtonText(mContext.getString(R.string.ota_upgrade));
        mView.showUpgradingTip(false, "");
        mView.showRemainingModuleCount(false, "");
        mView.setUpgradeDesc(mContext.getString(R.string.ty_ota_ble_content));
        // With one package, the subtitle shows its version. With several, buildUpgradeDesc puts
        // each version in the firmware info instead.
        if (upgradeList.size() == 1) {
            mView.setSubTitle(mContext.getString(R.string.ota_has_new_version) + ": V" + upgradeList.get(0).getVersion());
        } else {
            mView.setSubTitle(mContext.getString(R.string.ota_has_new_version));
        }
        mView.setFirmwareInfo(buildUpgradeDesc(upgradeList));
        // The order matters here. buildUpgradeDesc must see the full list before the first entry
        // is removed. The same list object then becomes the pending queue that message 1006
        // consumes.
        mCurrentUpgrade = upgradeList.remove(0);
        mPendingUpgradeList = upgradeList;
    }

    private void showUpgradeFailure() {
        mView.hideProgress();
        mView.hideUpgradeButton();
        mView.setSubTitle("");
        mView.setUpgradeButtonText("");
        mView.showUpgradingTip(false, "");
        mView.showRemainingModuleCount(false, "");
        mView.setUpgradeDesc(mContext.getString(R.string.firmware_upgrade_failure));
        mView.setFirmwareInfo(mContext.getString(R.string.ty_no_net_info));
    }

    private String buildUpgradeDesc(List<BLEUpgradeBean> upgradeList) {
        StringBuilder contentBuilder = new StringBuilder();
        // Example: with two packages, each entry reads typeDesc ": V" version, a newline, desc and
        // a newline. With one package the " V" version part is left out.
        boolean needVersion = upgradeList.size() > 1;
        for (int i = 0; i < upgradeList.size(); i++) {
            BLEUpgradeBean upgradeInfo = upgradeList.get(i);
            int status = upgradeInfo.getUpgradeStatus();
            if (status != 1 && status != 2) {
                // not an upgradable status, skip
            } else {
                contentBuilder.append(upgradeInfo.getTypeDesc())
                        .append(":");
                if (needVersion) {
                    contentBuilder.append(" V").append(upgradeInfo.getVersion());
                }
                contentBuilder.append("\n").append(upgradeInfo.getDesc())
                        .append("\n");
            }
        }
        return contentBuilder.toString();
    }

    private String buildUpgradingDesc(BLEUpgradeBean upgradeBean) {
        StringBuilder contentBuilder = new StringBuilder();
        contentBuilder.append(upgradeBean.getTypeDesc())
                .append(":\n")
                .append(upgradeBean.getDesc())
                .append("\n");
        return contentBuilder.toString();
    }

    /**
     * Nothing starts unless the device is reachable over local Bluetooth. When it is not, a tip is
     * shown and mCurrentUpgrade stays in place, so a later call can retry. The download's outcome
     * arrives as a message on mHandler.
     */
    public void startUpgrade() {
        if (!TuyaHomeSdk.getBleManager().isBleLocalOnline(mDevId)) {
            showBluetoothTip();
            return;
        }
        if (mCurrentUpgrade == null) {
            return;
        }
        mFirmwareUpgradeModel.downloadFirmware(mCurrentUpgrade);
        showUpdatingUI(mCurrentUpgrade);
    }

    private void showBluetoothTip() {
        // If Bluetooth is on, the device is simply not connected, so a reconnect is requested and
        // a disconnect tip shown. Otherwise the user is asked to turn Bluetooth on. mContext must
        // be an Activity for these casts.
        if (BluetoothUtils.isBluetoothEnabled()) {
            reconnectBleDevice();
            FamilyDialogUtils.showConfirmDialog((Activity) mContext, mContext.getString(R.string.bluemesh_device_disconnect_tip),
                    null);
        } else {
            FamilyDialogUtils.showConfirmDialog((Activity) mContext, mContext.getString(R.string.bluemesh_please_open_bluetooth),
                    null);
        }
    }

    private void showUpdatingUI(BLEUpgradeBean beanAfterDownload) {
        L.d(TAG, "updatingCurrentUI");
        mView.showProgress();
        mView.hideUpgradeButton();
        mView.setSubTitle(mContext.getString(R.string.ota_upgrading_to) + ": V" + beanAfterDownload.getVersion());
        mView.showUpgradingTip(true, mContext.getString(R.string.ota_upgrading_firmware));
        // The count covers only packages queued after the current one. For example, one pending
        // package formats the tip with 1.
        if (mPendingUpgradeList != null && mPendingUpgradeList.size() > 0) {
            String pendingTips = String.format(mContext.getString(R.string.ota_need_upgrade_count), mPendingUpgradeList.size());
            mView.showRemainingModuleCount(true, pendingTips);
        } else {
            mView.showRemainingModuleCount(false, "");
        }
        mView.setUpgradeDesc(beanAfterDownload.getUpgradingDesc());
        mView.setFirmwareInfo(buildUpgradingDesc(beanAfterDownload));
        mView.setProgress(0);
    }

    public synchronized void requestUpgradeInfo() {
        // getAndSet lets only the first caller through until 1001 or 1002 clears the flag. A
        // second call before the reply arrives does nothing.
        if (mUpgrading.getAndSet(true)) {
            return;
        }
        LoadingDialog2.show(mContext, mContext.getString(R.string.upgrade_get_infoing));
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
        if (deviceBean != null) {
            mFirmwareUpgradeModel.queryUpgradeInfo(mDevId, deviceBean.getProductId());
        } else {
            // Without a DeviceBean, no query is made. Message 1002 still clears the flag and shows
            // the failure state.
            mHandler.sendEmptyMessage(1002);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void showRetryDialog(String message) {
        FamilyDialogUtils.showConfirmAndCancelDialog(mContext, null, message,
                mContext.getResources().getString(R.string.ty_confirm), "", false, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object object) {
                        requestUpgradeInfo();
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object object) {
                        return true;
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                requestUpgradeInfo();
            }
        });
    }

    private void showDownloadFailDialog() {
        FamilyDialogUtils.showConfirmAndCancelDialog(mContext, null, mContext.getString(R.string.bluetooth_firmware_downloadfailure),
                mContext.getResources().getString(R.string.ty_confirm), "", false,
                new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object object) {
                        requestUpgradeInfo();
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object object) {
                        return true;
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                requestUpgradeInfo();
            }
        });
    }

    public boolean hasForcedUpgrade() {
        // True only when the package in progress has upgrade status 2.
        if (mCurrentUpgrade == null) {
            return false;
        }
        return mCurrentUpgrade.getUpgradeStatus() == 2;
    }
}
