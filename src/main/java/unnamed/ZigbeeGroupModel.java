package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.GroupDeviceRespBean;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.panel.group.gateway.controller.IZigbeeControllerGroupModel;
import com.tuya.smart.sdk.bean.ZigbeeGroupCreateResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <code>ZigbeeGroupModel</code>
 * an implementation class that holds the logic of controller
 */
public class ZigbeeGroupModel extends BaseModel implements IZigbeeControllerGroupModel {

    private GroupDeviceBusiness business;

    /**
     * Results reach the handler as message codes that GroupDeviceListPresenter2 switches on.
     * Changing a code needs the matching case there.
     */
    public ZigbeeGroupModel(Context context, SafeHandler handler) {
        super(context, handler);
        business = new GroupDeviceBusiness();
    }

    @Override
    public void onDestroy() {
        business.onDestroy();
    }

    /**
     * invoke api to load zigbee group data
     *
     * @param gid home id
     * @param devId    device id
     * @param meshId   meshId of gateway(usually ZigBee), we can get subsidiary through this
     * @param categoryCode category code of device
     */
    @Override
    public void loadGroupDevices(long gid, String devId, String meshId, String categoryCode) {
        business.requestGroupDevices(gid, devId, meshId, categoryCode, new Business.ResultListener<ArrayList<GroupDeviceRespBean>>() {
            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<GroupDeviceRespBean> groupDeviceRespBeans, String s) {
                handleSuccess(businessResponse, groupDeviceRespBeans, s);
            }

            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<GroupDeviceRespBean> groupDeviceRespBeans, String s) {
                handleFailure(businessResponse, groupDeviceRespBeans, s);
            }

            public void handleSuccess(BusinessResponse businessResponse, ArrayList<GroupDeviceRespBean> groupDeviceRespBeans, String s) {
                resultSuccess(6, groupDeviceRespBeans);
            }

            public void handleFailure(BusinessResponse businessResponse, ArrayList<GroupDeviceRespBean> groupDeviceRespBeans, String s) {
                // The error code and message come from the response, not from the listener
                // arguments.
                resultError(5, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }
        });
    }


    @Override
    public void saveGroupRelations(long gid,String devId,  List<String> devIds, String categoryCode) {
        business.saveGroupRelations(gid, devId, devIds, categoryCode, new Business.ResultListener<Boolean>() {
            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                handleSuccess(businessResponse, aBoolean, s);
            }

            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                handleFailure(businessResponse, aBoolean, s);
            }

            public void handleSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                // Posts true whatever Boolean the server returned.
                resultSuccess(8, true);
            }

            public void handleFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                resultError(7, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }
        });

    }

    /**
     * invoke SDK api to add sub device to group
     *
     * @param meshId   mesh id of the gateway
     * @param groupId group id to which the subs belong
     * @param devIds     list of sub device id
     */
    @Override
    public void addDevicesToGroup(String meshId, String groupId, List<String> devIds) {
        // nothing to do for an empty list
        if (devIds == null || devIds.size() == 0) {
            // Returns without posting any message, so no code 1 or 2 follows.
            return;
        }
        TuyaHomeSdk.newZigbeeGroupInstance().addDeviceToGroup(meshId, devIds, groupId, new ITuyaResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // The SDK result is cast to ZigbeeGroupCreateResultBean. Its success and failure
                // id lists decide the outcome in the presenter.
                handleSuccess((ZigbeeGroupCreateResultBean) data);
            }

            private void handleSuccess(ZigbeeGroupCreateResultBean data) {
                resultSuccess(2, data);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(1, errorCode, errorMessage);
            }
        });
    }

    /**
     * invoke SDK api to remove all given devices from group
     *
     * @param meshId   mesh id of the gateway
     * @param groupId group id to which the subs belong
     * @param devIds     list of sub device id to be removed from group
     */
    @Override
    public void removeDevicesFromGroup(String meshId, String groupId, List<String> devIds) {
        // nothing to do for an empty list
        if (devIds == null || devIds.size() == 0) {
            // Returns without posting any message, so no code 3 or 4 follows.
            return;
        }
        TuyaHomeSdk.newZigbeeGroupInstance().delDeviceToGroup(meshId, devIds, groupId, new ITuyaResultCallback() {
            @Override
            public void onSuccess(Object data) {
                handleSuccess((ZigbeeGroupCreateResultBean) data);
            }

            private void handleSuccess(ZigbeeGroupCreateResultBean data) {
                // Per-device failures still arrive with code 4. Only a whole-call error posts code
                // 3.
                resultSuccess(4, data);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(3, errorCode, errorMessage);
            }
        });
    }
}
