/*
 * Requests a commodity path for a space through SceneRequestBusiness and turns the reply into
 * model results. Failures and a commodity status of 0 go out through resultError with code 38. Any
 * other status sends the path through resultSuccess with code 37. The business object lives as
 * long as the model and is released in onDestroy.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.main.model.IRecommandModel;

public class RecommendModel extends BaseModel implements IRecommandModel {
    private SceneRequestBusiness recommendBusiness = new SceneRequestBusiness();

    public RecommendModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    public void requestRecommend(String spaceId) {
        recommendBusiness.queryCommodityUrl(spaceId, new Business.ResultListener() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Object bizObj, String apiName) {
                // The raw callback object is cast to JSONObject here, so a reply body of any other
                // type throws before handleFailure runs.
                handleFailure(bizResponse, (JSONObject) bizObj, apiName);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Object data, String apiName) {
                handleSuccess(bizResponse, (JSONObject) data, apiName);

            }

            public void handleFailure(BusinessResponse bizResponse, JSONObject response, String apiName) {
                // Only the error code and message from BusinessResponse are passed on; the JSON
                // body is not read.
                RecommendModel.this.resultError(38, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            public void handleSuccess(BusinessResponse businessResponse, JSONObject result, String apiName) {
                // A null result reports nothing, so the caller receives neither a success nor an
                // error.
                if (result != null) {
                    // commodityStatus must be present and parsed as an Integer; a missing key
                    // throws on unboxing.
                    int status = (Integer) result.get("commodityStatus");
                    String commodityPath = (String) result.get("path");
                    // Only exactly 0 counts as no product; any other value, such as 2, sends the
                    // path, which may be null if the key is absent.
                    if (status == 0) {
                        //没有商品
                        RecommendModel.this.resultError(38, "1001", mContext.getString(R.string.scene_no_product));

                    } else {
                        //有商品就加载
                        RecommendModel.this.resultSuccess(37, commodityPath);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the request business.
        recommendBusiness.onDestroy();
    }
}
