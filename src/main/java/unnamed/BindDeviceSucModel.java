/*
 * Supplies the room list for the bind-success screen and reports it through resultSuccess with
 * code 5. A non-empty list held in DeviceConfigCache is used first; otherwise the room list for
 * the cached home id is fetched from the home SDK.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.deviceconfig.base.model.interfaces.IBindDeviceSucModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;

import java.util.List;

public class BindDeviceSucModel extends BaseModel implements IBindDeviceSucModel {
    public BindDeviceSucModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void loadRoomList() {
        List<RoomBean> list = DeviceConfigCache.getRoomList();
        if (list != null && list.size() > 0) {
            resultSuccess(5, list);
        } else {
            // Any exception from the SDK lookup is swallowed, so in that case no result is
            // delivered at all.
            try {
                resultSuccess(5, TuyaHomeSdk.getDataInstance().getHomeRoomList(DeviceConfigCache.getHomeId()));
            } catch (Exception e) {

            }
        }
    }
}
