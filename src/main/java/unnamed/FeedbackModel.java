/*
 * Fetches the list of feedback conversations through this model's FeedbackRequest2. Success
 * reports code 2 with the list, and failure reports code 1 with the server's error code and
 * message. onDestroy cancels all pending calls on the request.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.personal.base.bean.FeedbackTalkBean;
import com.tuya.smart.personal.base.model.IFeedbackModel;

import java.util.ArrayList;

public class FeedbackModel extends BaseModel implements IFeedbackModel {
    private FeedbackRequest2 request;

    public FeedbackModel(Context context, SafeHandler handler) {
        super(context, handler);
        request = new FeedbackRequest2();
    }

    @Override
    public void onDestroy() {
        request.cancelAll();
    }

    @Override
    public void loadFeedbackTalks() {
        request.getFeedbackTalks(new Business.ResultListener<ArrayList<FeedbackTalkBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<FeedbackTalkBean> result, String ex) {
                resultError(1, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<FeedbackTalkBean> result, String ex) {
                // The list is passed on as received, without filtering or conversion, so a null or
                // empty list reaches the listener as is.
                resultSuccess(2, result);
            }
        });
    }
}
