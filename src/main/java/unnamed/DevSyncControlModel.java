/*
 * Loads a device's sync-control data within a home and changes its group through one
 * MultiControlBusiness object, passing each outcome to the handler. The two calls are independent
 * and use separate codes: load reports 1 on success and 0 on failure, update reports 3 and 2.
 * onDestroy releases the business object, which the constructor always creates.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.panel.base.bean.DeviceSyncControlBean;
import com.tuya.smart.panel.base.view.IDevSyncControl;

public class DevSyncControlModel extends BaseModel implements IDevSyncControl.IDevSyncControlModel {
    /**
     * Package-visible; created once in the constructor and shared by both requests.
     */
    MultiControlBusiness syncBusiness;

    public DevSyncControlModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
        syncBusiness = new MultiControlBusiness();
    }

    @Override
    public void onDestroy() {
        syncBusiness.onDestroy();
    }

    @Override
    public void loadSyncControl(long homeId, String devId) {
        syncBusiness.queryControlList(homeId, devId, new Business.ResultListener<DeviceSyncControlBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, DeviceSyncControlBean controlListBean, String apiName) {
                handleSyncLoadError(businessResponse, controlListBean, apiName);
            }

            public void handleSyncLoadError(BusinessResponse businessResponse, DeviceSyncControlBean controlListBean, String apiName) {
                resultError(0, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, DeviceSyncControlBean controlListBean, String apiName) {
                handleSyncLoadSuccess(businessResponse, controlListBean, apiName);
            }

            public void handleSyncLoadSuccess(BusinessResponse businessResponse, DeviceSyncControlBean controlListBean, String apiName) {
                // The bean is passed on as received.
                resultSuccess(1, controlListBean);
            }
        });
    }

    @Override
    public void updateSyncControl(long homeId, String devId, long oldGroupId, long newGroupId) {
        // homeId, devId and both group ids go to changeGroup unchanged.
        syncBusiness.changeGroup(homeId, devId, oldGroupId, newGroupId, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String apiName) {
                handleSyncUpdateError(businessResponse, aBoolean, apiName);
            }

            public void handleSyncUpdateError(BusinessResponse businessResponse, Boolean aBoolean, String apiName) {
                resultError(2, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String apiName) {
                handleSyncUpdateSuccess(businessResponse, aBoolean, apiName);
            }

            public void handleSyncUpdateSuccess(BusinessResponse businessResponse, Boolean aBoolean, String apiName) {
                // Success carries no payload and the returned Boolean is ignored, so a caller that
                // needs the new state must call loadSyncControl again.
                resultSuccess(3, null);
            }
        });
    }

}
