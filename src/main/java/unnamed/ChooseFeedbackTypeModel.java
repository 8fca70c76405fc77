/*
 * Loads feedback categories from the server and flattens them into a single list for a sectioned
 * view, with each category's header followed by its items. Failure reports code 1 with the
 * server's error code and message. Success reports code 2 with the flattened list. onDestroy
 * cancels every pending call on this model's FeedbackRequest2.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.bean.FeedbackBean;
import com.tuya.smart.personal.base.bean.FeedbackTypeServerBean;
import com.tuya.smart.personal.base.bean.FeedbackTypeViewBean;
import com.tuya.smart.personal.base.model.IChooseFeedbackTypeModel;

import java.util.ArrayList;

public class ChooseFeedbackTypeModel extends BaseModel implements IChooseFeedbackTypeModel {
    private FeedbackRequest2 request;

    public ChooseFeedbackTypeModel(Context context, SafeHandler handler) {
        super(context, handler);
        request = new FeedbackRequest2();
    }

    @Override
    public void onDestroy() {
        request.cancelAll();
    }

    @Override
    public void loadFeedbackTypes() {
        request.getFeedbackTypes(new Business.ResultListener<ArrayList<FeedbackTypeServerBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<FeedbackTypeServerBean> result, String ex) {
                resultError(1, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<FeedbackTypeServerBean> result, String ex) {
                resultSuccess(2, convertToViewBeans(result));
            }
        });
    }

    /**
     * Worked example: two categories with items [a, b] and [c] produce header, a (place 1), b
     * (place 2), header, c (place 2). serverBeans must not be null, since its size is read
     * directly.
     */
    private ArrayList<FeedbackTypeViewBean> convertToViewBeans(ArrayList<FeedbackTypeServerBean> serverBeans) {
        ArrayList<FeedbackTypeViewBean> viewBeans = new ArrayList<>();
        FeedbackTypeViewBean viewBean;
        FeedbackTypeServerBean feedbackTypeServerBean;
        ArrayList<FeedbackBean> childlist;
        FeedbackBean feedbackBean;
        for (int i = 0, size = serverBeans.size(); i < size; i++) {
            feedbackTypeServerBean = serverBeans.get(i);
            viewBean = new FeedbackTypeViewBean();
            childlist = feedbackTypeServerBean.getList();
            // A category whose item list is null adds nothing, not even its header. An empty list
            // adds only the header.
            if (childlist != null) {
                int subSize = childlist.size();
                // 0：分组标题，1：分组内条目
                viewBean.setType(0);
                viewBean.setTitle(feedbackTypeServerBean.getType());
                viewBeans.add(viewBean);
                for (int i1 = 0; i1 < subSize; i1++) {
                    feedbackBean = childlist.get(i1);
                    viewBean = new FeedbackTypeViewBean();
                    viewBean.setType(1);
                    // 2：分组内最后一条，1：其余条目
                    viewBean.setPlace((i1 == subSize - 1) ? 2 : 1);
                    viewBean.setTitle(feedbackBean.getTitle());
                    viewBean.setHdType(feedbackBean.getHdType());
                    viewBean.setHdId(feedbackBean.getHdId());
                    viewBeans.add(viewBean);
                    // Only the first item of the category at outer index 1 (the second category)
                    // gets this extra content description.
                    if (i == 1 && 0 == i1) {
                        viewBean.setContentDescription(mContext.getString(R.string.auto_test_feedbacktype_other));
                    }
                }
            }
        }
        return viewBeans;
    }
}
