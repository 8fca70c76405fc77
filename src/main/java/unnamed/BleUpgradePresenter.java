/*
 * Checks a Bluetooth device for firmware updates and shows the outcome. checkUpgrade runs quietly
 * and shows a dialog only when an upgrade is pending. checkUpgradeManually shows a loader, then
 * opens BLEOTAActivity, lists current versions, or reports a connection problem. Both set
 * isAutoUpgrade before queryUpgradeInfo. That method asks FirmwareUpgradeBleModel for info when
 * the device is cached and locally online, and otherwise posts 1002 itself. Replies come back
 * through the shared handler as 1001 for info and 1002 for failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.tuya.bleconfig.R;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.bleconfig.activity.BLEOTAActivity;
import com.tuya.smart.bleconfig.bean.BLEUpgradeBean;
import com.tuya.smart.bleconfig.bean.BLEUpgradeInfoBean;
import com.tuya.smart.bleconfig.model.IFirmwareUpgradeBLEModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class BleUpgradePresenter extends BaseFirmwareUpgradePresenter {
    private IFirmwareUpgradeBLEModel upgradeModel;
    /**
     * Chooses the branch taken in handleMessage and handleUpgradeInfo; each public entry point
     * sets it before querying.
     */
    private boolean isAutoUpgrade = false;

    public BleUpgradePresenter(Context mContext, String mDevId) {
        super(mContext, mDevId);
        upgradeModel = new FirmwareUpgradeBleModel(mContext, mHandler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Both handled codes still fall through to the base handleMessage, and its result is
        // returned.
        switch (msg.what) {
            case 1001:
                LoadingDialog2.dismiss();
                handleUpgradeInfo(msg);
                break;
            case 1002:
                LoadingDialog2.dismiss();
                // Automatic checks fail without any message. For manual checks, an offline device
                // gets a connecting toast and a scan-link request, and an online one gets a
                // no-network toast.
                if (!isAutoUpgrade) {
                    if (!TuyaHomeSdk.getBleManager().isBleLocalOnline(mDevId)) {
                        ToastUtil2.showLongToast(mContext, mContext.getString(R.string.ty_mqtt_connecting));
                        postAddScanLinkTask();
                    } else {
                        ToastUtil2.showLongToast(mContext, mContext.getString(R.string.ty_no_net_info));
                    }
                }
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Upgrade Info Query Failed
     * Scan device
     */
    private void postAddScanLinkTask() {
        // After a 100 ms delay on the presenter's handler, the device id is sent as a one-element
        // JSON array, for example ["abc"].
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<String> uuidList = new ArrayList<>();
                uuidList.add(mDevId);
                TuyaHomeSdk.getBleManager().addScanLinkTaskIds(JSONArray.toJSONString(uuidList));
            }
        }, 100);
    }

    private void handleUpgradeInfo(Message msg) {
        // Device info is added before gateway info. Either may be missing, so the list holds zero,
        // one or two entries.
        BLEUpgradeInfoBean upgradeInfo = (BLEUpgradeInfoBean) ((Result) msg.obj).getObj();
        List<BLEUpgradeBean> infoList = new ArrayList<>();
        if (upgradeInfo != null && upgradeInfo.getDev() != null) {
            infoList.add(upgradeInfo.getDev());
        }
        if (upgradeInfo != null && upgradeInfo.getGw() != null) {
            infoList.add(upgradeInfo.getGw());
        }
        // In automatic mode a gateway upgrade takes priority, and cancelling its dialog finishes
        // the activity. A device-only upgrade keeps the activity open on cancel. When neither is
        // pending, nothing is shown.
        if (isAutoUpgrade) {
            //自动升级
            if (BleUpgradeUtils.hasGatewayUpgrade(infoList)) {//有网关升级
                showUpgradeDialog(true, infoList);
            } else if (BleUpgradeUtils.hasDeviceUpgrade(infoList)) {//有设备需要升级
                showUpgradeDialog(false, infoList);
            }
        } else {
            // Manual mode opens the OTA screen when hasStatusOne reports true. Otherwise it lists
            // each entry as type:version on its own line, so a device and a gateway give two
            // lines.
            if (BleUpgradeUtils.hasStatusOne(infoList)) {
                Intent intent = new Intent(mContext, BLEOTAActivity.class);
                intent.putExtra("devId", mDevId);
                mContext.startActivity(intent);
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                for (BLEUpgradeBean bleUpgradeBean : infoList) {
                    stringBuilder.append(bleUpgradeBean.getTypeDesc()).append(":").append(bleUpgradeBean.getCurrentVersion()).append("\n");
                }
                showNoUpdateDialog(stringBuilder.toString());
            }
        }

    }

    /**
     * show has upgrade
     */
    private void showUpgradeDialog(final boolean destroy, List<BLEUpgradeBean> upgradeInfos) {
        // Only an Activity context shows the dialog and can be finished on cancel, so other
        // contexts skip it. Only entries with upgradeStatus 1 add their description.
        if (mContext instanceof Activity) {
            StringBuilder stringBuilder = new StringBuilder();
            for (BLEUpgradeBean bleUpgradeBean : upgradeInfos) {
                if (bleUpgradeBean.getUpgradeStatus() == 1) {
                    stringBuilder.append(bleUpgradeBean.getTypeDesc()).append(":\n")
                            .append(bleUpgradeBean.getDesc())
                            .append("\n");

                }
            }
            FamilyDialogUtils.showConfirmAndCancelDialog(mContext, mContext.getString(R.string.firmware_has_upgrade_title),
                    stringBuilder.toString(),
                    mContext.getString(R.string.upgrade_at_once),
                    mContext.getString(R.string.cancel),
                    true,
                    false,
                    new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onConfirm(Object data) {
                            Intent intent = new Intent(mContext, BLEOTAActivity.class);
                            intent.putExtra("devId", mDevId);
                            mContext.startActivity(intent);
                            return true;
                        }

                        @Override
                        public boolean onCancel(Object data) {
                            if (destroy) {
                                ((Activity) mContext).finish();
                            }
                            return true;
                        }
                    });
        }
    }

    /**
     * show no upgrade info
     */
    private void showNoUpdateDialog(String content) {
        // Same Activity-only check as the upgrade dialog; other contexts show nothing.
        if (mContext instanceof Activity) {
            FamilyDialogUtils.showTipDialog(mContext, mContext.getString(R.string.firmware_no_update_title),
                    content);
        }
    }

    @Override
    public void checkUpgrade() {
        isAutoUpgrade = true;
        queryUpgradeInfo();
    }

    public void checkUpgradeManually() {
        isAutoUpgrade = false;
        queryUpgradeInfo();
    }

    private void queryUpgradeInfo() {
        // The loader appears only for manual checks; the 1001 and 1002 handlers both dismiss it.
        if (!isAutoUpgrade) {
            LoadingDialog2.show(mContext, mContext.getString(R.string.upgrade_get_infoing));
        }
        DeviceBean bleInfo = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);

        // A device missing from the cache or not locally online skips the request and posts 1002
        // directly, so it is handled like a failed query.
        if (bleInfo == null || !TuyaHomeSdk.getBleManager().isBleLocalOnline(mDevId)) {
            mHandler.sendEmptyMessage(1002);
        } else {
            upgradeModel.queryUpgradeInfo(mDevId, bleInfo.getProductId());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
