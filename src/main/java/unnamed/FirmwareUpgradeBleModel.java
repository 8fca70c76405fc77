/*
 * Backs the BLE upgrade presenter. It requests upgrade info through ConfigBusiness and downloads
 * and verifies firmware files, reporting each outcome through BaseModel's resultSuccess and
 * resultError. Info queries report 1001 on success and 1002 on failure. Downloads report 1004 with
 * a version#path string when the file passes the size and MD5 checks, and 1003 otherwise.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.MD5Util;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.bleconfig.bean.BLEUpgradeBean;
import com.tuya.smart.bleconfig.bean.BLEUpgradeInfoBean;
import com.tuya.smart.bleconfig.model.IFirmwareUpgradeBLEModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuyasmart.stencil.component.download.Downloader;

import java.io.File;
import java.io.IOException;

public class FirmwareUpgradeBleModel extends BaseModel implements IFirmwareUpgradeBLEModel {
    private ConfigBusiness upgradeBusiness;
    private FirmwareDownloader firmwareDownloader;

    public FirmwareUpgradeBleModel(Context context, SafeHandler handler) {
        super(context, handler);
        upgradeBusiness = new ConfigBusiness();
    }


    @Override
    public void queryUpgradeInfo(String devId, String productKey) {
        // The gateway id defaults to the device's own id. It is replaced only when the device has
        // a non-empty parent id and that parent is in the local cache.
        String gwId = devId;
        DeviceBean devBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (devBean != null && !TextUtils.isEmpty(devBean.getParentId())) {
            DeviceBean gwBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devBean.getParentId());
            if (gwBean != null) {
                gwId = gwBean.getDevId();
            }
        }
        upgradeBusiness.requestUpgradeInfo(devId, gwId, productKey, new Business.ResultListener<BLEUpgradeInfoBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, BLEUpgradeInfoBean bleUpgradeInfoBean, String s) {
                resultError(1002, bizResponse.getErrorCode(), bizResponse.getErrorCode());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, BLEUpgradeInfoBean bleUpgradeInfoBean, String s) {
                resultSuccess(1001, bleUpgradeInfoBean);
            }
        });

    }

    @Override
    public void onDestroy() {
        upgradeBusiness.onDestroy();
    }

    @Override
    public void downloadFirmware(BLEUpgradeBean bean) {
        // Each call creates a new downloader and replaces the field, so only the latest download
        // is referenced here.
        firmwareDownloader = new FirmwareDownloader(mContext);
        final String savePath = PathUtils.getBasePath() + File.separator + "BLE";
        firmwareDownloader.setListener(new Downloader.OnDownloaderListener() {
            @Override
            public void onProgress(int totalProgress) {

            }

            @Override
            public void onFailure(int pid, String errorMsg) {
                resultError(1003, String.valueOf(pid), errorMsg);
            }

            @Override
            public void onFinish(String uniqueName) {
                if (isFileValid(uniqueName, bean)) {
                    // The file name from onFinish is the path checked in isFileValid; version 1.2
                    // with /a/b.bin gives "1.2#/a/b.bin".
                    String fileName = String.format("%1$s#%2$s", bean.getVersion(), uniqueName);
                    resultSuccess(1004, fileName);
                } else {
                    resultError(1003, "1100", "file check fail");
                }
            }
        });
        // The listener is set first, but a zero or negative size reports 1003 with code "0" and no
        // download starts.
        if (bean.getFileSize() <= 0) {
            resultError(1003, String.valueOf(0), "file size is zero ");
            return;
        }
        firmwareDownloader.download(bean.getUrl(), savePath, bean.getFileSize());
    }

    /**
     * The file is valid only when it exists, its length equals the expected size, and its Base64
     * MD5 equals the bean's. An IOException while hashing leaves it invalid.
     */
    private boolean isFileValid(String fileName, BLEUpgradeBean bean) {
        File file = new File(fileName);
        boolean valid = false;
        if (file.exists() && file.length() == bean.getFileSize()) {
            try {
                valid = MD5Util.md5AsBase64(file).equals(bean.getMd5());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return valid;
    }
}
