/*
 * Changes a home's location through TuyaHomeSdk, keeping the name from the given FamilyBean, and
 * reports code 1 on success or code 2 on failure.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.model.IMapModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

public class MapModel extends BaseModel implements IMapModel {


    public MapModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void updateLocation(FamilyBean FamilyBean, String name, double lat, double lon) {
        // updateHome takes longitude before latitude, so lat 31.2 and lon 121.5 are sent as 121.5,
        // 31.2. The name argument fills the position where updateFamily passes the address.
        TuyaHomeSdk.newHomeInstance(FamilyBean.getHomeId()).updateHome(FamilyBean.getFamilyName(), lon, lat, name, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                resultError(2, code, error);
            }

            @Override
            public void onSuccess() {
                resultSuccess(1, new Object());
            }
        });

    }

    @Override
    public void onDestroy() {

    }
}
