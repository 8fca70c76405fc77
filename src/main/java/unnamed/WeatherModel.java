/*
 * Fetches weather for a coordinate and reports the outcome through its presenter's handler:
 * message 1 with the WeatherBean on success, message 2 on failure. Both presenters map these codes
 * to showing the weather; on failure the home card hides itself.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.dashboard.bean.WeatherBean;

public class WeatherModel extends BaseModel {
    private DashBoardBusiness weatherBusiness;

    public WeatherModel(Context context, SafeHandler handler) {
        super(context, handler);
        weatherBusiness = new DashBoardBusiness();
    }

    public void requestWeather(double longitude, double latitude) {
        weatherBusiness.fetchWeather(longitude, latitude, new Business.ResultListener<WeatherBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, WeatherBean bizResult, String apiName) {
                //获取异常，就隐藏天气数据
                resultError(2, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, WeatherBean bizResult, String apiName) {
                // 天气特殊异常判断
                if (TextUtils.isEmpty(bizResult.getCondition())){
                    resultError(2, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }else {
                    resultSuccess(1, bizResult);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if(weatherBusiness!=null) {
            weatherBusiness.onDestroy();
        }
    }
}
