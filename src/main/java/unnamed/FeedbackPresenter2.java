/*
 * Lists the user's feedback conversations and opens them. refresh shows a loading page and asks
 * the model; message 1 toasts the error, and message 2 stores the talk list and shows it.
 * onItemClick opens the message list for the tapped talk's id and type, so it relies on a
 * successful load. openChooseType starts the type picker for a result with request code 1001.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.personal.base.activity.ChooseFeedbackTypeActivity;
import com.tuya.smart.personal.base.activity.FeedbackListActivity;
import com.tuya.smart.personal.base.bean.FeedbackTalkBean;
import com.tuya.smart.personal.base.model.IFeedbackModel;
import com.tuya.smart.personal.base.model.IFeedbackView;

import java.util.ArrayList;

public class FeedbackPresenter2 extends BasePresenter {

    private final Context context;
    private final IFeedbackView view;
    private final IFeedbackModel model;
    /**
     * Filled only by a message-2 reply; positions passed to onItemClick index into it.
     */
    private ArrayList<FeedbackTalkBean> talkList;

    public FeedbackPresenter2(Context context, IFeedbackView view) {
        this.context = context;
        this.view = view;
        model = new FeedbackModel(context, mHandler);
    }

    public void refresh() {
        LoadingDialogHelper.showInPageLoading(context);
        model.loadFeedbackTalks();
    }

    @Override
    public boolean handleMessage(Message msg) {
        Result result;
        switch (msg.what) {
            case 1:
                result = (Result) msg.obj;
                LoadingDialogHelper.dismissInPageLoading();
                ToastUtil2.showShortToast(context,result.getError());
                break;
            case 2:
                result = (Result) msg.obj;
                LoadingDialogHelper.dismissInPageLoading();
                // The result object is cast unchecked to the talk list type.
                talkList = (ArrayList<FeedbackTalkBean>) result.getObj();
                view.showFeedbackTalks(talkList);
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }

    public void openChooseType() {
        Intent intent = new Intent(context, ChooseFeedbackTypeActivity.class);
        ActivityNavigator.startActivityForResult((Activity) context, intent, 1001,
                0, false);
    }

    public void onItemClick(int position) {
        final FeedbackTalkBean talk = talkList.get(position);
        Intent intent = new Intent(context, FeedbackListActivity.class);
        // hdId and hdType are the extras FeedbackListPresenter reads to pick the thread.
        intent.putExtra("hdId", talk.getHdId());
        intent.putExtra("hdType", talk.getHdType());
        ActivityNavigator.startActivity((Activity) context, intent, 0, false);

    }

}
