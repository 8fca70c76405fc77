/*
 * Loads the list of feedback types and opens the feedback form for the one picked. loadTypes shows
 * a loading page and asks the model. Its reply comes back as message 1 with an error to toast, or
 * message 2 with the list, which is kept in typeList and shown. onTypeSelected reads that stored
 * list, so it needs a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.personal.base.activity.AddFeedbackActivity;
import com.tuya.smart.personal.base.bean.FeedbackTypeViewBean;
import com.tuya.smart.personal.base.model.IChooseFeedbackTypeModel;
import com.tuya.smart.personal.base.model.IChooseFeedbackTypeView;

import java.util.ArrayList;

public class ChooseFeedbackTypePresenter extends BasePresenter {

    private final Context context;
    private final IChooseFeedbackTypeView view;
    private final IChooseFeedbackTypeModel model;
    /**
     * Set only by a message-2 reply; positions passed to onTypeSelected index into it.
     */
    private ArrayList<FeedbackTypeViewBean> typeList;

    public ChooseFeedbackTypePresenter(Context context, IChooseFeedbackTypeView view) {
        this.context = context;
        this.view = view;
        model = new ChooseFeedbackTypeModel(context, mHandler);
    }

    public void loadTypes() {
        LoadingDialogHelper.showInPageLoading(context);
        model.loadFeedbackTypes();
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
                // The result object is cast unchecked to the list type.
                typeList = (ArrayList<FeedbackTypeViewBean>) result.getObj();
                view.showFeedbackTypes(typeList);
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }

    public void onTypeSelected(int position) {
        final FeedbackTypeViewBean typeViewBean = typeList.get(position);
        // Only types equal to 1 open the form; other rows do nothing here.
        if (typeViewBean.getType() == 1) {
            Intent intent = new Intent(context, AddFeedbackActivity.class);
            // This marker makes AddFeedbackPresenter open the feedback list after a successful
            // submit instead of returning a result.
            intent.putExtra("extra_from", "choose_feedback");
            intent.putExtra("hdType", typeViewBean.getHdType());
            intent.putExtra("hdId", typeViewBean.getHdId());
            ActivityNavigator.startActivity((Activity) context, intent, 3, true);
        }
    }

}
