/*
 * Requests notices through NoticeBusiness. On success, the returned notice goes to a router built
 * from the given activity, and failures are dropped. onDestroy releases the request object.
 */
package unnamed;

import android.app.Activity;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.homepage.bean.NoticeMsgBean;
import com.tuya.smart.homepage.presenter.IRouterPresenter;

/**
 * @description: 调用notice相关Api
 */

public class NoticePresenter {
    private IRouterPresenter router;
    private NoticeBusiness noticeRequest = new NoticeBusiness();

    public NoticePresenter(Activity activity) {
        router = new HomeRouterPresenter(activity);
    }

    public void requestNotice() {
        noticeRequest.queryNotice(new Business.ResultListener<NoticeMsgBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, NoticeMsgBean noticeMsgBean, String apiName) {

            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, NoticeMsgBean noticeMsgBean, String apiName) {
                // The router decides what the user sees for each notice returned.
                router.gotoUserTips(noticeMsgBean);
            }
        });
    }

    public void onDestroy() {
        if (null != noticeRequest) {
            noticeRequest.onDestroy();
        }
    }
}
