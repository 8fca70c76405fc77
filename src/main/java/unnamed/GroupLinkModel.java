/*
 * Wraps five LinkageBusiness requests about a device's multi-control setup, each passing its
 * result to the handler as a success or error code with the result bean. The codes come in pairs:
 * group link 1005/1006, switch detail 1009/1010, group expression 1003/1004, and 1007/1008, which
 * the enable and disable calls share. The requests are independent and need no order; all go
 * through the one linkBusiness created in the constructor and released by onDestroy.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.panel.base.bean.GroupMutilExprBean;
import com.tuya.smart.panel.base.bean.MenuSwitchDetailBean;
import com.tuya.smart.panel.base.bean.PanelMutilGroupLinkBean;

public class GroupLinkModel extends BaseModel{
    /**
     * Created once and shared by every request below.
     */
    private LinkageBusiness linkBusiness;


    public GroupLinkModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
        linkBusiness = new LinkageBusiness();
    }

    public void loadGroupLink(String devId, String dpId) {
        // devId and dpId are passed as given, with no check for empty values.
        linkBusiness.queryMultiControl(devId, dpId, new Business.ResultListener<PanelMutilGroupLinkBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, PanelMutilGroupLinkBean groupLinkBean, String apiName) {
                handleGroupLinkError(businessResponse, groupLinkBean, apiName);
            }

            public void handleGroupLinkError(BusinessResponse businessResponse, PanelMutilGroupLinkBean groupLinkBean, String apiName) {
                resultError(1006, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, PanelMutilGroupLinkBean groupLinkBean, String apiName) {
                handleGroupLinkSuccess(businessResponse, groupLinkBean, apiName);
            }

            public void handleGroupLinkSuccess(BusinessResponse businessResponse, PanelMutilGroupLinkBean groupLinkBean, String apiName) {
                resultSuccess(1005, groupLinkBean);
            }
        });
    }

    public void loadSwitchDetail(String publishGroupId) {
        // publishGroupId is a String here, unlike the long taken by the enable and disable calls.
        linkBusiness.querySwitchDetail(publishGroupId, new Business.ResultListener<MenuSwitchDetailBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, MenuSwitchDetailBean switchDetailBean, String apiName) {
                handleSwitchDetailError(businessResponse, switchDetailBean, apiName);
            }

            public void handleSwitchDetailError(BusinessResponse businessResponse, MenuSwitchDetailBean
                    switchDetailBean, String apiName) {
                resultError(1010, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, MenuSwitchDetailBean switchDetailBean, String apiName) {
                handleSwitchDetailSuccess(businessResponse, switchDetailBean, apiName);
            }

            public void handleSwitchDetailSuccess(BusinessResponse businessResponse, MenuSwitchDetailBean
                    switchDetailBean, String apiName) {
                resultSuccess(1009, switchDetailBean);
            }
        });
    }

    /**
     * Sends exprModelList unchanged to saveGroupExpr and reports the returned bean under 1003.
     */
    public void loadGroupExpr(String exprModelList) {
        linkBusiness.saveGroupExpr(exprModelList, new Business.ResultListener<GroupMutilExprBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, GroupMutilExprBean groupMutilExprBean, String apiName) {
                handleGroupExprError(businessResponse, groupMutilExprBean, apiName);
            }

            public void handleGroupExprError(BusinessResponse businessResponse, GroupMutilExprBean groupMutilExprBean, String apiName) {
                resultError(1004, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, GroupMutilExprBean groupMutilExprBean, String apiName) {
                handleGroupExprSuccess(businessResponse, groupMutilExprBean, apiName);
            }

            public void handleGroupExprSuccess(BusinessResponse businessResponse, GroupMutilExprBean groupMutilExprBean, String apiName) {
                resultSuccess(1003, groupMutilExprBean);
            }
        });
    }

    /**
     * Calls disableMultiControl; it uses the same codes as loadExtraText, so a receiver cannot
     * tell the two apart by code alone.
     */
    public void loadDetailText(long publishGroupId){
        linkBusiness.disableMultiControl(publishGroupId, new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, String result, String apiName) {
                handleDetailError(businessResponse, result, apiName);
            }

            public void handleDetailError(BusinessResponse businessResponse, String result, String apiName) {
                resultError(1008, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, String result, String apiName) {
                handleDetailSuccess(businessResponse, result, apiName);
            }

            public void handleDetailSuccess(BusinessResponse businessResponse, String result, String apiName) {
                // Reports businessResponse.getResult() instead of the typed result argument.
                resultSuccess(1007, businessResponse.getResult());
            }
        });
    }


    /**
     * Calls enableMultiControl and otherwise matches loadDetailText step for step.
     */
    public void loadExtraText(long publishGroupId){
        linkBusiness.enableMultiControl(publishGroupId, new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, String result, String apiName) {
                handleDetailError(businessResponse, result, apiName);
            }

            public void handleDetailError(BusinessResponse businessResponse, String result, String apiName) {
                // Same code 1008 as the disable failure.
                resultError(1008, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, String result, String apiName) {
                handleDetailSuccess(businessResponse, result, apiName);
            }

            public void handleDetailSuccess(BusinessResponse businessResponse, String result, String apiName) {
                resultSuccess(1007, businessResponse.getResult());
            }
        });
    }

    @Override
    public void onDestroy() {
        linkBusiness.onDestroy();
    }
}
