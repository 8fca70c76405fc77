/*
 * Shows the messages of one feedback thread and lets the user add to it. The thread id and type
 * come from the launching intent and are passed to the model. refresh shows cached messages at
 * once, then starts a network load whose reply arrives as message 0, an error toast, or 1, a
 * redraw from cache. openAddFeedback starts the form for a result with request code 20001, and
 * onAddFeedbackResult reloads when that form reports new feedback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.personal.base.activity.AddFeedbackActivity;
import com.tuya.smart.personal.base.model.IFeedbackListModel;
import com.tuya.smart.personal.base.model.IFeedbackListView;

public class FeedbackListPresenter extends BasePresenter {
    public static final String TAG = "dwj";
    private Context context;
    private IFeedbackListView view;
    private IFeedbackListModel model;

    private String feedbackId;
    private int feedbackType;

    public FeedbackListPresenter(Context context, IFeedbackListView view) {
        this.context = context;
        this.view = view;
        feedbackId = ((Activity) this.context).getIntent().getStringExtra("hdId");
        // The type defaults to -1 here when the extra is missing, unlike the form's default of 0.
        feedbackType = ((Activity) this.context).getIntent().getIntExtra("hdType", -1);
        model = new FeedbackListModel(context, mHandler, feedbackId, feedbackType);
    }

    public void refresh() {
        // Drawing the cache before loading lets the view show old messages while the request runs.
        showFeedbackList();
        LoadingDialogHelper.showInPageLoading(context);
        loadFeedbackList();
    }

    private void loadFeedbackList() {
        model.loadMessages();
    }

    private void showFeedbackList() {
        view.updateFeedbackList(model.loadCachedMessages());
    }

    @Override
    public boolean handleMessage(Message msg) {
        Result result;
        switch (msg.what) {
            case 0:
                result = (Result) msg.obj;
                LoadingDialogHelper.dismissInPageLoading();
                ToastUtil2.showShortToast(context, result.error);
                break;
            case 1:
                LoadingDialogHelper.dismissInPageLoading();
                // On success the list is redrawn from the model's cache rather than from msg.obj.
                showFeedbackList();
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }

    public void openAddFeedback() {
        Intent intent = new Intent(context, AddFeedbackActivity.class);
        intent.putExtra("hdId", feedbackId);
        intent.putExtra("hdType", feedbackType);
        // Any extra_from other than "choose_feedback" makes the form finish with a result instead
        // of opening another list.
        intent.putExtra("extra_from", "from_feedback_list");
        ActivityNavigator.startActivityForResult((Activity) context, intent, 20001, 3, false);
    }

    public void onAddFeedbackResult(Intent data, final int requestCode) {
        switch (requestCode) {
            case 20001:
                // The form sets this to true only when the submit returned a result object; a
                // false or missing flag leaves the list as it is.
                boolean newFeedback = data.getBooleanExtra("feedback_qa_data", false);
                if (newFeedback) {
                    loadFeedbackList();
                }
                break;
        }
    }
}
