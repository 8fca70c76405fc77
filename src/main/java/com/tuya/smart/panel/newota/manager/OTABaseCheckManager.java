package com.tuya.smart.panel.newota.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.R;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.List;

import unnamed.SchemeNavigator;

/**
 * 固件升级检查：查询设备固件，有可升级的固件时提示用户去升级
 */
public class OTABaseCheckManager {

    public enum CheckStatusEnum {
        /** 有可升级的固件 */
        READY,
        /** 已是最新 */
        NO_UPDATE
    }

    public interface ICheckResult {
        void onSuccess(List<UpgradeInfoBean> upgradeInfos, CheckStatusEnum status);

        void onError(String code, String error);
    }

    private static ITuyaOta ota;

    /** 进入面板时自动检查，分享来的设备不提示 */
    public static void autoCheck(final Activity activity, final String devId) {
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean == null || deviceBean.getIsShare()) {
            return;
        }
        check(activity, devId, new ICheckResult() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> upgradeInfos, CheckStatusEnum status) {
                if (status == CheckStatusEnum.READY && !activity.isFinishing()) {
                    showUpgradeInfoDialog(activity, devId, upgradeInfos, null);
                }
            }

            @Override
            public void onError(String code, String error) {
            }
        });
    }

    public static void check(Context context, String devId, final ICheckResult result) {
        onDestroy();
        ota = TuyaHomeSdk.newOTAInstance(devId);
        ota.getOtaInfo(new IGetOtaInfoCallback() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> list) {
                boolean ready = false;
                for (UpgradeInfoBean bean : list) {
                    if (bean.getUpgradeStatus() == 1) {
                        ready = true;
                    }
                }
                result.onSuccess(list, ready ? CheckStatusEnum.READY : CheckStatusEnum.NO_UPDATE);
            }

            @Override
            public void onFailure(String code, String error) {
                result.onError(code, error);
            }
        });
    }

    /** 提示有新固件；确认后打开升级页，或交给 result */
    public static void showUpgradeInfoDialog(final Activity activity, final String devId, final List<UpgradeInfoBean> upgradeInfos, final ICheckResult result) {
        FamilyDialogUtils.showConfirmAndCancelDialog(activity, activity.getString(R.string.firmware_has_update_title),
                activity.getString(R.string.firmware_has_update_tips), new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        if (result != null) {
                            result.onSuccess(upgradeInfos, CheckStatusEnum.READY);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("devId", devId);
                            SchemeNavigator.openScheme(SchemeNavigator.buildRequest(activity, "firmware_upgrade", bundle));
                        }
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
    }

    public static void onDestroy() {
        if (ota != null) {
            ota.onDestroy();
            ota = null;
        }
    }
}
