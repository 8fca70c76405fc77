/*
 * Reads and saves the sync link for a devId and dpId pair through LinkageBusiness, and reports to
 * the owner's handler. queryLinkInfo answers with message 1 on error, or message 2 carrying the
 * LinkInfoBean. updateLinkInfo answers with message 3 on error, or an empty message 4 on success.
 * onDestroy calls cancelAll on the business object.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.panel.base.bean.LinkInfoBean;

public class LinkInfoModel extends BaseModel {
    
    private LinkageBusiness model;

    public LinkInfoModel(Context context, SafeHandler safeHandler) {
        super(context, safeHandler);
        this.model = new LinkageBusiness();
    }

    public void queryLinkInfo(String devId, String dpId) {
        this.model.queryDpSync(devId, dpId, new Business.ResultListener<LinkInfoBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, LinkInfoBean linkInfoBean, String apiName) {
                // Only the error code and message from the response are passed on; the bean is
                // dropped.
                resultError(1, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, LinkInfoBean linkInfoBean, String apiName) {
                resultSuccess(2, linkInfoBean);
            }
        });
    }

    public void updateLinkInfo(String devId, String dpId, String from) {
        this.model.saveDpSync(devId, dpId, from, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean isSuccess, String apiName) {
                resultError(3, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean isSuccess, String apiName) {
                // The Boolean from the server is not passed on; success is signalled by the
                // message code alone.
                mHandler.sendEmptyMessage(4);
            }
        });
    }

    @Override
    public void onDestroy() {
        this.model.cancelAll();
    }
}
