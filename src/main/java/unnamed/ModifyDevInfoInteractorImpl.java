/*
 * Adapts the repository's device image upload to the interactor's callback: the icon, device id
 * and file are passed through unchanged, and the repository's icon URL or failure is relayed.
 */
package unnamed;

import com.tuya.smart.panel.base.interactor.ModifyDevInfoInteractor;
import com.tuya.smart.panel.base.interactor.repository.DeviceInfoRepository;

import java.io.File;

public class ModifyDevInfoInteractorImpl implements ModifyDevInfoInteractor {

    private final DeviceInfoRepository deviceInfoRepository;

    public ModifyDevInfoInteractorImpl(DeviceInfoRepository deviceInfoRepository) {
        this.deviceInfoRepository = deviceInfoRepository;
    }

    @Override
    public void modifyDeviceImg(String icon,String deviceId, File file, final ModifyDeviceImgCallback callback) {
        // A null callback is allowed. The upload still runs and only its outcome is dropped.
        deviceInfoRepository.uploadDeviceImg(icon, deviceId, file, new DeviceInfoRepository.UploadDeviceImgCallback() {
            @Override
            public void onSuccess(String iconUrl) {
                if (callback != null) {
                    callback.onSuccess(iconUrl);
                }
            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }
}
