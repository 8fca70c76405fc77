/*
 * Loads the linkage entries of a device into devLinks and deletes single entries by their position
 * in that list. loadLinks replaces the list and reports it under code 2, or code 1 on failure.
 * deleteLink reads the list, so it needs a successful load first, and it reports what remains
 * under code 4, or code 3 on failure.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.panel.base.bean.DevLinkBean;

import java.util.ArrayList;
import java.util.List;

public class DevLinkModel2 extends BaseModel {

    private LinkageBusiness linkBusiness;

    /**
     * Filled only by a successful loadLinks; deleteLink and getLinkCount read it.
     */
    private List<DevLinkBean> devLinks = new ArrayList<>();

    public DevLinkModel2(Context context, SafeHandler mHandler) {
        super(context, mHandler);
        linkBusiness = new LinkageBusiness();
    }

    public void loadLinks(String devId) {
        linkBusiness.querySync(devId, new Business.ResultListener<ArrayList<DevLinkBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<DevLinkBean> devLinkBeans, String apiName) {
                handleLinksError(businessResponse, devLinkBeans, apiName);
            }

            public void handleLinksError(BusinessResponse businessResponse, ArrayList<DevLinkBean> devLinkBeans, String apiName) {
                resultError(1, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<DevLinkBean> devLinkBeans, String apiName) {
                handleLinksLoaded(businessResponse, devLinkBeans, apiName);
            }

            public void handleLinksLoaded(BusinessResponse businessResponse, ArrayList<DevLinkBean> devLinkBeans, String apiName) {
                // A null list leaves the list untouched and reports nothing, so the caller gets no
                // result at all.
                if (null != devLinkBeans) {
                    devLinks.clear();
                    devLinks.addAll(devLinkBeans);
                    resultSuccess(2, devLinkBeans);
                }
            }
        });
    }

    public void deleteLink(final int index, final String devId) {
        // index must lie within the loaded list or get throws; the entry is picked by position at
        // call time.
        DevLinkBean linkBean = devLinks.get(index);
        if (linkBean != null) {
            // Computed before the request, so the success handler knows whether the entry belonged
            // to this device.
            final boolean isCurrentDevice = devId.equals(linkBean.getDevId());
            // The delete request uses the entry's own device id, not the devId argument.
            linkBusiness.deleteSync(linkBean.getDevId(), new Business.ResultListener<Boolean>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String apiName) {
                    handleDeleteError(businessResponse, aBoolean, apiName);
                }

                public void handleDeleteError(BusinessResponse businessResponse, Boolean aBoolean, String apiName) {
                    resultError(3, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String apiName) {
                    handleDeleteSuccess(businessResponse, aBoolean, apiName);
                }

                public void handleDeleteSuccess(BusinessResponse businessResponse, Boolean aBoolean, String apiName) {
                    // With entries [A for "x", B for "y"], deleteLink(1, "x") deletes by "y",
                    // which differs from "x", so only index 1 goes and [A] is reported;
                    // deleteLink(0, "x") empties the list.
                    if (isCurrentDevice) {
                        devLinks.clear();
                    } else {
                        devLinks.remove(index);
                    }
                    resultSuccess(4, devLinks);
                }
            });
        }
    }

    public int getLinkCount() {
        return devLinks.size();
    }

    @Override
    public void onDestroy() {
        linkBusiness.cancelAll();
    }
}
