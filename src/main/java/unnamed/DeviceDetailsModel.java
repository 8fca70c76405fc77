package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.dashboard.model.IGetDeviceDetailsModel;

/**
 * 看板的传感器数据：成功 101（数据的 JSON 数组），失败 201；一个设备的：成功 1500，失败 1501
 */
public class DeviceDetailsModel extends BaseModel implements IGetDeviceDetailsModel {

    private final DashBoardBusiness business = new DashBoardBusiness();

    public DeviceDetailsModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    public void fetchDashBoard(long gid, int types, JSONObject decodeSet) {
        business.fetchDashBoard(gid, types, decodeSet, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, JSONObject bizResult, String apiName) {
                resultError(201, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, JSONObject bizResult, String apiName) {
                resultSuccess(101, bizResult.getJSONArray("list").toJSONString());
            }
        });
    }

    @Override
    public void fetchDeviceDashBoard(String devId) {
        business.fetchDeviceDashBoard(devId, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, JSONObject bizResult, String apiName) {
                resultError(1501, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, JSONObject bizResult, String apiName) {
                resultSuccess(1500, bizResult.getJSONArray("list").toJSONString());
            }
        });
    }

    @Override
    public void onDestroy() {
        business.onDestroy();
    }
}
