/*
 * Validates one feedback message, submits it and then closes or moves on. The constructor reads
 * the thread id and type from the launching intent, and submitFeedback checks the text length and
 * hands it to the model. The model's reply arrives as message 1, which toasts the error, or
 * message 2 for success. On success finishWithResult opens the feedback list for the same thread
 * when launched with extra_from "choose_feedback". Otherwise it returns RESULT_OK with a flag
 * saying whether a result object came back.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.personal.base.activity.FeedbackListActivity;
import com.tuya.smart.personal.base.bean.FeedbackMsgBean;
import com.tuya.smart.personal.base.model.IAddFeedbackModel;
import com.tuya.smart.personal.base.model.IAddFeedbackView;
import com.tuyasmart.stencil.R;

public class AddFeedbackPresenter extends BasePresenter {

    private final Context context;
    private final IAddFeedbackView view;
    private final IAddFeedbackModel model;
    /**
     * Thread id and type come from the intent extras hdId and hdType; the type defaults to 0 when
     * missing.
     */
    private String feedbackId;
    private int feedbackType;

    public AddFeedbackPresenter(Context context, IAddFeedbackView view) {
        this.context = context;
        this.view = view;
        model = new AddFeedbackModel(context, mHandler);
        // The context must be an Activity, since its launching intent is read here.
        feedbackId = ((Activity) this.context).getIntent().getStringExtra("hdId");
        feedbackType = ((Activity) this.context).getIntent().getIntExtra("hdType", 0);
    }

    public void submitFeedback() {
        String feedbackContent = view.getFeedbackContent();
        String feedImageContent = view.getFeedbackImageContent();
        L.d("AddFeedbackPresenter", "send feedback:" + feedbackContent + "  " + feedImageContent);
        // A missing image string is sent as empty text.
        if (null == feedImageContent) {
            feedImageContent = "";
        }
        // Content length must be 1 to 300 characters. A length of 301 shows the out-of-range toast
        // and 0 shows the empty toast; only a valid length shows the loading page and reaches the
        // model.
        if (feedbackContent.length() > 300) {
            ToastUtil2.showLongToast(context, R.string.feedback_out_of_range);
        } else if (feedbackContent.length() == 0) {
            ToastUtil2.showLongToast(context, R.string.feaadback_is_null);
        } else {
            LoadingDialogHelper.showFullPageLoadingRes(context, R.string.feed_back_submiting);
            model.submitFeedback(feedbackContent, feedbackId, feedImageContent, feedbackType);
        }

    }

    private void finishWithResult(FeedbackMsgBean result) {
        Intent intent = ((Activity) context).getIntent();
        // The choose-type screen sets this extra to "choose_feedback"; the list screen sets a
        // different value and so takes the result branch.
        boolean fromChooseType = "choose_feedback".equals(intent.getStringExtra("extra_from"));
        if (fromChooseType) {
            Intent i = new Intent(context, FeedbackListActivity.class);
            i.putExtra("hdId", feedbackId);
            i.putExtra("hdType", feedbackType);
            ActivityNavigator.startActivity((Activity) context, i, 0, true);
        } else {
            // FeedbackListPresenter reads this flag and reloads its messages only when it is true.
            intent.putExtra("feedback_qa_data", null != result);
            ((Activity) context).setResult(Activity.RESULT_OK, intent);
            ((Activity) context).finish();
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        Result result;
        switch (msg.what) {
            case 1:
                result = (Result) msg.obj;
                LoadingDialogHelper.dismissInPageLoading();
                ToastUtil2.showShortToast(context, result.getError());
                break;
            case 2:
                result = (Result) msg.obj;
                LoadingDialogHelper.dismissInPageLoading();
                ToastUtil2.showShortToast(context, R.string.feedback_success_result);
                finishWithResult((FeedbackMsgBean) result.getObj());
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }

    /**
     * This is the same 300-character limit that submitFeedback enforces; change both together.
     */
    public int getMaxLength() {
        return 300;
    }

}
