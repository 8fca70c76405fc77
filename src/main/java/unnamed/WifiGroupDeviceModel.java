/*
 * Wraps the SDK's wifi group calls for creating a group, listing candidate devices and saving
 * members, and turns each callback into a numbered success or error result for the presenter's
 * handler. A single ITuyaWifiGroup instance is created lazily and shared by all three calls.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.panel.group.wifi.IGroupWifiDeviceListModel;
import com.tuya.smart.sdk.api.ITuyaWifiGroup;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.List;

public class WifiGroupDeviceModel extends BaseModel implements IGroupWifiDeviceListModel {

    /**
     * Created by whichever method runs first and kept afterwards, so later calls use that instance
     * whatever groupId they are given.
     */
    private ITuyaWifiGroup wifiGroup;

    public WifiGroupDeviceModel(Context context, SafeHandler uiHandler) {
        super(context, uiHandler);
    }

    @Override
    public void onDestroy() {
    }


    // creates a wifi group: success 2, error 1
    @Override
    public void createWifiGroup(long homeId, String name, List<String> devIds) {
        if (null == wifiGroup) {
            // Creation needs no existing group, so the unbound instance is used.
            wifiGroup = TuyaHomeSdk.newWifiGroupInstance();
        }
        wifiGroup.createWifiGroup(homeId, name, devIds, new ITuyaResultCallback<Long>() {
            @Override
            public void onSuccess(Long result) {
                handleCreated(result);
            }

            private void handleCreated(Long result) {
                resultSuccess(2, result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(1, errorCode, errorMessage);
            }
        });
    }

    // queries the devices of a wifi group: success 4, error 3
    @Override
    public void queryWifiGroupDevices(long homeId, String localId, long groupId) {
        if (null == wifiGroup) {
            // A groupId of -1 means there is no group yet, which selects the unbound instance.
            if (groupId == -1) {
                wifiGroup = TuyaHomeSdk.newWifiGroupInstance();
            } else {
                wifiGroup = TuyaHomeSdk.newWifiGroupInstance(groupId);
            }
        }
        wifiGroup.queryWifiGroupDeviceList(homeId, localId, groupId, new ITuyaResultCallback<List<GroupDeviceBean>>() {
            @Override
            public void onSuccess(List<GroupDeviceBean> groupDeviceBeans) {
                handleDevices(groupDeviceBeans);
            }


            private void handleDevices(List<GroupDeviceBean> groupDeviceBeans) {
                resultSuccess(4, groupDeviceBeans);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(3, errorCode, errorMessage);
            }
        });
    }

    // saves the devices of a wifi group: success 6, error 5
    @Override
    public void saveDevicesToWifiGroup(long homeId, List<String> devIds, long groupId) {
        if(null == wifiGroup) {
            // Binds to groupId only when no earlier call has already created the instance.
            wifiGroup = TuyaHomeSdk.newWifiGroupInstance(groupId);
        }

        // The Boolean result is forwarded as is; the presenter's case 6 does not read it.
        wifiGroup.saveDevicesToWifiGroup(homeId, devIds, groupId, new ITuyaResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                handleSaved(result);
            }

            private void handleSaved(Boolean result) {
                resultSuccess(6, result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(5, errorCode, errorMessage);
            }
        });
    }

}
