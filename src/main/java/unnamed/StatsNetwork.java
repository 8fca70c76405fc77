package unnamed;

import com.tuya.smart.android.network.business.BusinessResult;
import com.tuya.smart.android.network.http.BusinessResponse;

/**
 * 统计数据上报的网络请求；云端替身没有统计接口，请求按离线失败返回
 */
public class StatsNetwork {

    public BusinessResult<Boolean> request(String url) {
        BusinessResponse response = new BusinessResponse();
        response.setSuccess(false);
        response.setErrorCode("CLOUD_API_OFFLINE");
        response.setErrorMsg("stat upload " + url + " is unavailable offline");
        return new BusinessResult<Boolean>(response, false);
    }
}
