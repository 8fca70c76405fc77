package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;

/**
 * 反馈的云端接口
 */
public class FeedbackBusiness extends Business {

    // 未读的反馈回复数，结果在 response.getResult()
    public void getFeedbackNewCount(ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("tuya.m.feedback.new.count", "1.0");
        params.setSessionRequire(true);
        asyncRequestBoolean(params, listener);
    }
}
