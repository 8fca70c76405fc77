/*
 * Loads and saves a device's link list through one LinkageBusiness instance, and reports each
 * asynchronous outcome through BaseModel's resultError, resultSuccess or handler under codes 1 to
 * 4, so the receiver can tell the four cases apart. onDestroy cancels the requests that instance
 * started.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.panel.base.bean.DevLinkBean;

import java.util.ArrayList;
import java.util.List;

public class DevLinkModel extends BaseModel {

    /**
     * A single instance serves both loads and saves, so the one cancelAll in onDestroy reaches
     * requests of either kind.
     */
    private LinkageBusiness linkBusiness = new LinkageBusiness();

    public DevLinkModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    public void loadLinks(String deviceId) {
        // On success the fetched list goes out unchanged as the payload of code 2. On failure the
        // response's error code and message go out with code 1.
        linkBusiness.listSync(deviceId, new Business.ResultListener<ArrayList<DevLinkBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<DevLinkBean> beans, String apijson) {
                // 1: loading the links failed
                resultError(1, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<DevLinkBean> beans, String apijson) {
                // 2: links loaded
                resultSuccess(2, beans);
            }
        });
    }

    public void saveLinks(String deviceId, List<DevLinkBean> list) {
        linkBusiness.saveSync(deviceId, list, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String apijson) {
                // 3: saving the links failed
                resultError(3, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            // The Boolean result is ignored and only an empty message with code 4 is sent, so
            // receivers get no payload for a save.
            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String apijson) {
                // 4: links saved
                mHandler.sendEmptyMessage(4);
            }
        });
    }

    @Override
    public void onDestroy() {
        linkBusiness.cancelAll();
    }
}
