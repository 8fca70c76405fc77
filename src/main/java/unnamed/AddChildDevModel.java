/*
 * Fetches the third-level device categories for a capability through BusinessRequest and keeps the
 * latest non-empty result in categoryList. requestCategories starts the call. The listener reports
 * code 0 on success, or code 1 with the server error code and message on failure;
 * AddChildDevPresenter.handleMessage switches on these same codes. After code 0 the caller reads
 * getCategoryList, and onDestroy releases the BusinessRequest.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.deviceconfig.base.bean.CategoryLevelThirdBean;
import com.tuya.smart.deviceconfig.wired.view.IAddChild;

import java.util.ArrayList;
import java.util.List;

public class AddChildDevModel extends BaseModel implements IAddChild.IAddChildDevModel {
    /**
     * Refilled in place on each successful non-empty response, so the same list instance is kept
     * and returned by getCategoryList.
     */
    private List<CategoryLevelThirdBean> categoryList;
    private BusinessRequest business;

    public AddChildDevModel(Context ctx, SafeHandler handler) {
        super(ctx, handler);
        categoryList = new ArrayList<>();
        business = new BusinessRequest();
    }

    @Override
    public void onDestroy() {
        business.onDestroy();
    }


    @Override
    public void requestCategories(int capability) {
        loadChildCategories(capability);
    }

    private void loadChildCategories(int capability) {
        // The listener forwards failure and success to the helper methods below; because they run
        // inside this model, they call its resultError and resultSuccess.
        business.getThirdCategoriesByCapability(capability, new Business.ResultListener<ArrayList<CategoryLevelThirdBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<CategoryLevelThirdBean> bizResult, String apiName) {
                onLoadFailed(bizResponse, bizResult, apiName);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<CategoryLevelThirdBean> bizResult, String apiName) {
                onLoadSuccess(bizResponse, bizResult, apiName);
            }

            public void onLoadFailed(BusinessResponse bizResponse, ArrayList<CategoryLevelThirdBean> bizResult, String apiName) {
                resultError(1, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            public void onLoadSuccess(BusinessResponse bizResponse, ArrayList<CategoryLevelThirdBean> bizResult, String apiName) {
                // A null or empty result leaves the previous categories in place, but success code
                // 0 is still reported, so the caller shows whatever list was held before.
                if (bizResult != null && !bizResult.isEmpty()) {
                    categoryList.clear();
                    categoryList.addAll(bizResult);
                }
                resultSuccess(0, null);
            }

        });
    }

    @Override
    public List<CategoryLevelThirdBean> getCategoryList() {
        // Returns the live list rather than a copy; it stays empty until the first non-empty
        // response arrives.
        return categoryList;
    }
}
