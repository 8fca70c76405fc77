/*
 * Discovers gateways on the local network and gathers product info for them. startSearch registers
 * a listener that reports each new gateway as code 103, skipping gateways already in the current
 * home or already reported. requestProductInfo asks the server about a chosen gateway, appends a
 * GwInfoBean to gwInfoList, and reports 107 on success or 108 with the server error. stopSearch
 * and onDestroy unregister the listener; onDestroy also releases the BusinessRequest.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.deviceconfig.base.bean.GwInfoBean;
import com.tuya.smart.deviceconfig.base.bean.ProductInfoBean;
import com.tuya.smart.deviceconfig.wired.model.interfaces.IDeviceTypeGWModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.IGwSearchListener;
import com.tuya.smart.home.sdk.api.ITuyaGwSearcher;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class GwSearchModel extends BaseModel implements IDeviceTypeGWModel {
    /**
     * Created by startSearch and null until then, which is why stopSearch and onDestroy check it.
     */
    protected ITuyaGwSearcher gwSearcher;
    /**
     * Gateways reported during this model's lifetime; never cleared, so a gateway found once is
     * not reported again even after startSearch is called again.
     */
    private List<HgwBean> foundGateways;
    /**
     * Grows by one entry per requestProductInfo call, on success and on failure alike, so repeated
     * requests for one gateway add duplicate entries.
     */
    private List<GwInfoBean> gwInfoList;
    private BusinessRequest business;

    public GwSearchModel(Context ctx, SafeHandler handler) {
        super(ctx, handler);
        foundGateways = new ArrayList<>();
        gwInfoList = new ArrayList<>();
        business = new BusinessRequest();
    }

    @Override
    public void startSearch() {

        // Each call creates a new searcher and replaces the field.
        gwSearcher = TuyaHomeSdk.getActivatorInstance().newTuyaGwActivator().newSearcher();
        gwSearcher.registerGwSearchListener(new IGwSearchListener() {
            @Override
            public void onDevFind(final HgwBean devResp) {
                // A gateway whose id matches a device already in the current home is dropped, so
                // only gateways not yet added to the home are reported.
                AbsFamilyService familyService = (AbsFamilyService) ServiceLocator2.getInstance().getService(AbsFamilyService.class.getName());
                List<DeviceBean> foundDevices = TuyaHomeSdk.getDataInstance().getHomeDeviceList(familyService.getCurrentHomeId());
                for (DeviceBean device : foundDevices) {
                    if (device.getDevId().equals(devResp.getGwId())) {
                        return;
                    }
                }

                if (null == devResp) {
                    return;
                }
                // Matching is by gateway id; null entries in the list are skipped.
                if (null != foundGateways) {
                    for (HgwBean bean : foundGateways) {
                        if (null == bean) {
                            continue;
                        }
                        if (bean.getGwId().equals(devResp.getGwId())) {
                            return;
                        }
                    }
                    foundGateways.add(devResp);
                }
                // Code 103 carries the found HgwBean itself.
                resultSuccess(103, devResp);
            }
        });
    }

    @Override
    public List<GwInfoBean> getGwInfoList() {
        return gwInfoList;
    }

    @Override
    public void requestProductInfo(HgwBean bean) {
        // The bean is built before the request so the listener can fill it in; its id is the
        // gateway's product key.
        final GwInfoBean gwInfoBean = new GwInfoBean();
        gwInfoBean.setId(bean.getProductKey());
        gwInfoBean.setHgwBean(bean);

        business.getProductInfo(bean.getProductKey(), bean.getGwId(), null,
                new Business.ResultListener<ProductInfoBean>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, ProductInfoBean bizResult, String apiName) {
                        handleProductInfoFailure(bizResponse, bizResult, apiName);
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, ProductInfoBean bizResult, String apiName) {
                        handleProductInfoSuccess(bizResponse, bizResult, apiName);
                    }

                    private void handleProductInfoFailure(BusinessResponse bizResponse, ProductInfoBean bizResult, String apiName) {
                        // On failure the bean is still added, without icon and name, before code
                        // 108 reports the server error.
                        gwInfoList.add(gwInfoBean);
                        resultError(108, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                    }

                    private void handleProductInfoSuccess(BusinessResponse bizResponse, ProductInfoBean bizResult, String apiName) {
                        // A null result still adds the bean, without icon and name, and still
                        // reports success code 107.
                        if (null != bizResult) {
                            gwInfoBean.setIcon(bizResult.getIcon());
                            gwInfoBean.setName(bizResult.getName());
                        }

                        gwInfoList.add(gwInfoBean);

                        resultSuccess(107, null);
                    }

                });
    }

    @Override
    public void stopSearch() {
        if (null != gwSearcher) {
            // Only the listener is unregistered; gwSearcher keeps its reference, and the next
            // startSearch creates a new searcher.
            gwSearcher.unRegisterGwSearchListener();
        }
    }

    @Override
    public void onDestroy() {
        business.onDestroy();
        if (null != gwSearcher) {
            gwSearcher.unRegisterGwSearchListener();
        }
    }
}
