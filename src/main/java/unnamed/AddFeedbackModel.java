/*
 * Submits one feedback entry through a FeedbackRequest2 owned by this model and reports the
 * outcome by code. Failure reports code 1 with the server's error code and message. Success
 * reports code 2 with the returned message, after copying the submitted text into it.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.personal.base.bean.FeedbackMsgBean;
import com.tuya.smart.personal.base.model.IAddFeedbackModel;

public class AddFeedbackModel extends BaseModel implements IAddFeedbackModel {
    private FeedbackRequest2 request;

    public AddFeedbackModel(Context context, SafeHandler handler) {
        super(context, handler);
        request = new FeedbackRequest2();
    }

    @Override
    public void onDestroy() {
        // This calls the request's onDestroy, while the other feedback models call cancelAll on
        // theirs.
        request.onDestroy();
    }

    @Override
    public void submitFeedback(final String input, String fdId, String contact, int fdType) {
        request.addFeedback(input, fdId, contact, fdType, new Business.ResultListener<FeedbackMsgBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, FeedbackMsgBean result, String ex) {
                resultError(1, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, FeedbackMsgBean result, String ex) {
                // input is final so this callback can copy it into the returned message. A null
                // result is still reported with code 2.
                if (result != null) {
                    result.setContent(input);
                }
                resultSuccess(2, result);
            }
        });
    }
}
