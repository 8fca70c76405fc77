package unnamed;

import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.android.network.business.BusinessResult;
import com.tuya.smart.android.network.http.BusinessResponse;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 统计数据上报的网络请求：请求地址，成功（HTTP 2xx）即上报成功
 */
public class StatsNetwork {

    public BusinessResult<Boolean> request(String url) {
        BusinessResponse response = new BusinessResponse();
        try (Response http = TuyaSmartNetWork.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            response.setSuccess(http.isSuccessful());
            response.setErrorCode(String.valueOf(http.code()));
            response.setErrorMsg(http.message());
        } catch (IOException e) {
            response.setSuccess(false);
            response.setErrorMsg(e.getMessage());
        }
        return new BusinessResult<Boolean>(response, response.isSuccess());
    }
}
