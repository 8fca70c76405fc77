package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.dashboard.bean.DashBoardBean;

import java.util.ArrayList;

/**
 * 看板数据的排序：把新顺序存到云端，成功 302，失败 2
 */
public class DeviceInfoSortModel extends BaseModel {

    private final DashBoardBusiness business = new DashBoardBusiness();

    public DeviceInfoSortModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    public void sortDevices(ArrayList<DashBoardBean> sorted) {
        business.sortDashBoard(JSON.toJSONString(sorted), new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                resultError(2, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                resultSuccess(302, bizResult);
            }
        });
    }

    @Override
    public void onDestroy() {
        business.onDestroy();
    }
}
