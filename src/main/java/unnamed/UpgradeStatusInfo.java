/*
 * Pairs a device id with a status from the SDK upgrade callback enum. Both are set only in the
 * constructor and have getters but no setters.
 */
package unnamed;

import com.tuya.smart.home.sdk.callback.ITuyaDeviceUpgradeStatusCallback;

public class UpgradeStatusInfo {

	private String deviceId;
	private ITuyaDeviceUpgradeStatusCallback.UpgradeStatusEnum status;

	public UpgradeStatusInfo(String deviceId, ITuyaDeviceUpgradeStatusCallback.UpgradeStatusEnum status) {
		this.deviceId = deviceId;
		this.status = status;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public ITuyaDeviceUpgradeStatusCallback.UpgradeStatusEnum getStatus() {
		return status;
	}
}
