/*
 * Wraps device-configuration server calls for this flow. Each method builds an ApiParams from an
 * API name and version, sets request flags and post fields, and passes it to the Business base
 * class. asyncRequest parses the reply into the given bean class, and asyncArrayList parses it
 * into an ArrayList of that class; both deliver the parsed result to the caller's ResultListener.
 * Most calls set session-required; parseQrCode and resetDevices do not. resetDevices is the only
 * method that takes no listener and only logs the outcome.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.deviceconfig.base.bean.CategoryLevelThirdBean;
import com.tuya.smart.deviceconfig.base.bean.CategoryLevelTwoBean;
import com.tuya.smart.deviceconfig.base.bean.CategoryResultBean;
import com.tuya.smart.deviceconfig.base.bean.FeedbackRequest;
import com.tuya.smart.deviceconfig.base.bean.ProductInfoBean;
import com.tuya.smart.deviceconfig.search.bean.PageDevicesBean;
import com.tuya.smart.interior.config.bean.ActiveTokenBean;
import com.tuya.smart.interior.config.bean.ConfigDevResp;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuyasmart.stencil.bean.scan.ScanBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BusinessRequest extends Business {

    public void getProductInfo(String productId, String uuid, String mac, ResultListener<ProductInfoBean> listener){
        ApiParams getApi= new ApiParams("tuya.m.product.info.get","1.0");
        getApi.setSessionRequire(true);
        // productId is left out of the request when empty.
        if (!TextUtils.isEmpty(productId))
            getApi.putPostData("productId",productId);

        // Exactly one identifier is filled: with a non-empty mac, uuid is sent blank; otherwise
        // uuid is sent with a blank mac. For example, mac "aa" with uuid "u1" sends uuid "" and
        // mac "aa".
        if (!TextUtils.isEmpty(mac)) {
            getApi.putPostData("uuid","");
            getApi.putPostData("mac",mac);
        } else {
            getApi.putPostData("uuid",uuid);
            getApi.putPostData("mac","");
        }
        asyncRequest(getApi, ProductInfoBean.class, listener);
    }

    public void getLeadTip(ResultListener<Map> listener) {
        ApiParams api = new ApiParams("tuya.m.common.lead.tip", "1.0");
        api.setSessionRequire(true);
        api.setThrowCache(true);
        api.putPostData("type", 1);
        asyncRequest(api, Map.class, listener);
    }

    public void getThirdCategories(String productId, ResultListener<ArrayList<CategoryLevelThirdBean>> listener) {
        ApiParams api = new ApiParams("tuya.m.category.scheme.third.list", "1.0");
        api.setSessionRequire(true);
        api.setThrowCache(true);
        if (!TextUtils.isEmpty(productId)) {
            api.putPostData("productId",productId);
        }
        asyncArrayList(api,CategoryLevelThirdBean.class, listener);
    }

    public void getThirdCategoriesByCapability(int capability, ResultListener<ArrayList<CategoryLevelThirdBean>> listener) {
        ApiParams api = new ApiParams("tuya.m.category.scheme.third.list", "1.0");
        api.setSessionRequire(true);
        api.setThrowCache(true);
        // A capability of 0 leaves the field out of the request.
        if (0 != capability) {
            api.putPostData("capability",capability);
        }
        asyncArrayList(api,CategoryLevelThirdBean.class, listener);
    }

    public void getLevelOneCategories(ResultListener<CategoryResultBean> listener) {
        ApiParams api = new ApiParams("tuya.m.category.scheme.level.one.list", "1.0");
        api.setSessionRequire(true);
        api.setThrowCache(true);
        asyncRequest(api,CategoryResultBean.class, listener);
    }

    public void getSubCategories(String categoryId, int version, ResultListener<ArrayList<CategoryLevelTwoBean>> listener) {
        ApiParams api = new ApiParams("tuya.m.category.scheme.sub.list", "1.0");
        api.setSessionRequire(true);
        api.setThrowCache(true);
        // categoryId goes out under levelOneCode, and version under type.
        api.putPostData("levelOneCode",categoryId);
        api.putPostData("type",version);
        asyncArrayList(api,CategoryLevelTwoBean.class, listener);
    }

    public void bindNbDevice(String nbNo, long id, String timezone, ResultListener<DeviceBean> listener) {
        final ApiParams api = new ApiParams("tuya.m.nb.device.user.bind", "1.0");
        api.setSessionRequire(true);
        api.putPostData("hid", nbNo);
        api.putPostData("timeZone", timezone);
        // The id is set as the request gid, not as a post field.
        api.setGid(id);
        asyncRequest(api, DeviceBean.class, listener);
    }

    public void searchProducts(int pageNo, int pageSize, String name, ResultListener<PageDevicesBean> listener) {
        ApiParams getApi= new ApiParams("tuya.m.product.info.app.search","1.0");
        getApi.setSessionRequire(true);
        getApi.setThrowCache(true);
        getApi.putPostData("searchKey", name);
        getApi.putPostData("pageNo", pageNo);
        getApi.putPostData("pageSize", pageSize);
        asyncRequest(getApi, PageDevicesBean.class, listener);
    }

    /**
     * Packs most of the feedback into one jsonInput bean. An empty hdId becomes the literal
     * OTHER_HDID, and content and contact are included only when non-empty. The category array is
     * sent twice: raw as fbCategoryIds and as a list inside the bean. netWorkMode and questionCode
     * go out as separate top-level fields.
     */
    public void submitFeedback(String hdId, int hdType, int netWorkMode,
                               List<Integer> questionCode, int[] feedbackCategory,
                               String content, String contact, String[] images, long time,
                               ResultListener<String> resultListener) {

        ApiParams api = new ApiParams("tuya.council.feedback.add", "1.0");
        api.setSessionRequire(true);
        api.setThrowCache(true);
        FeedbackRequest.JsonInputBean jsonInputBean = new FeedbackRequest.JsonInputBean();
        if (TextUtils.isEmpty(hdId)) {
            jsonInputBean.setHdId("OTHER_HDID");
        } else {
            jsonInputBean.setHdId(hdId);
        }
        jsonInputBean.setHdType(hdType);
        if (feedbackCategory != null) {
            api.putPostData("fbCategoryIds", feedbackCategory);
            List<Integer> list = new ArrayList<>();
            // Boxes each int into the List<Integer> the bean setter takes.
            for (int item : feedbackCategory) {
                list.add(item);
            }

            jsonInputBean.setFbCategoryIds(list);
        }
        if (!TextUtils.isEmpty(content)) {
            jsonInputBean.setContent(content);
        }
        if (!TextUtils.isEmpty(contact)) {
            jsonInputBean.setContact(contact);
        }
        jsonInputBean.setOccurTime(time);
        api.putPostData("jsonInput", jsonInputBean);

        api.putPostData("netwrokMode", netWorkMode);

        api.putPostData("questionCode", questionCode);
        asyncRequest(api, String.class, resultListener);
    }

    public void addClickNumber(String pid, ResultListener<Boolean> resultListener) {
        final ApiParams api = new ApiParams("tuya.m.product.click.number.add", "1.0");
        api.setSessionRequire(true);
        api.setThrowCache(true);
        api.putPostData("pid", pid);
        asyncRequest(api, Boolean.class, resultListener);
    }

    public void parseQrCode(String codeData, ResultListener<ScanBean> listener) {
        ApiParams api = new ApiParams("tuya.m.qrcode.parse", "3.0");
        // Version 3.0; unlike most calls here, no session flag is set.
        api.putPostData("code", codeData);
        asyncRequest(api, ScanBean.class, listener);
    }

    public void isNetworkSearchLangSupported(ResultListener<Boolean> listener) {
        ApiParams api = new ApiParams("tuya.m.product.nerwork.search.lang.support", "1.0");
        api.setSessionRequire(true);
        asyncRequest(api, Boolean.class, listener);
    }

    public void resetDevices(List<String> token, List<String> devIds) {
        ApiParams api = new ApiParams("tuya.m.device.reset", "2.0");
        // Both lists are sent as JSON array strings. Neither may be null, because the log line
        // below calls toString on each.
        api.putPostData("tokens", JSONArray.toJSONString(token));
        api.putPostData("devIds", JSONArray.toJSONString(devIds));
        L.d("ResetDevice", "token is: " + token.toString() + " devIds is: " + devIds.toString());
        // This listener only writes a debug log, so callers of resetDevices never learn whether
        // the reset succeeded.
        asyncRequest(api, new Business.ResultListener() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Object o, String s) {
                logFailure(businessResponse, (JSONObject) o, s);
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Object o, String s) {
                logSuccess(businessResponse, (JSONObject) o, s);
            }

            public void logFailure(BusinessResponse businessResponse, JSONObject jsonObject, String s) {
                L.d("ResetDevice", "onFailure");
            }

            public void logSuccess(BusinessResponse businessResponse, JSONObject jsonObject, String s) {
                L.d("ResetDevice", "onSuccess");
            }

        });
    }


    public void createActiveToken(ResultListener<ActiveTokenBean> listener) {
        ApiParams api = new ApiParams("tuya.m.device.token.create", "2.0");
        api.setSessionRequire(true);
        asyncRequest(api, ActiveTokenBean.class, listener);
    }

    public void getDeviceConfigByToken(String token, ResultListener<ConfigDevResp> listener) {
        ApiParams api = new ApiParams("tuya.m.device.list.token", "3.0");
        api.setSessionRequire(true);
        api.putPostData("token", token);
        // Tags the request with the business domain device_config_add.
        api.setBizDM("device_config_add");
        asyncRequest(api, ConfigDevResp.class, listener);
    }

}
