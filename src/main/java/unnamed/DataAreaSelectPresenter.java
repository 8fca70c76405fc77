/*
 * Handles choosing a data region. It forwards region list, service URL, privacy URL and region
 * switch requests to RegionModel, which posts results back to this presenter's handler.
 * handleMessage decodes message codes 14 to 20, each carrying a Result, into view calls or toasts.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.bean.Region;
import com.tuya.smart.login.base.view.IDataAreaSelectView;

public class DataAreaSelectPresenter extends BasePresenter {
    private IDataAreaSelectView view;
    private Context context;
    private RegionModel model;

    public DataAreaSelectPresenter(Context context, IDataAreaSelectView view) {
        this.context = context;
        this.view = view;
        // The model posts to mHandler, so its replies come back through handleMessage.
        model = new RegionModel(context, mHandler);
    }


    public void loadRegions(String countryCode) {
        model.getRegionList(countryCode);
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case 14:
                // Only the region-list error dismisses the in-page loading dialog; code 18 shows a
                // toast alone.
                ToastUtil2.showLongToast(context, ((Result) msg.obj).getError());
                LoadingDialogHelper.dismissInPageLoading();
                break;
            case 15:
                Result regionResult = (Result) msg.obj;
                // The Result obj holds the Region from RegionModel.getRegionList, while 16 and 17
                // hold URL strings.
                Region region = (Region) regionResult.getObj();
                view.showRegions(region);
                break;
            case 16:
                // 2: open the service agreement page
                Result serviceUrlResult = (Result) msg.obj;
                view.openWebPage((String) serviceUrlResult.getObj(), 2);
                break;
            case 17:
                // 1: open the privacy policy page
                Result privacyUrlResult = (Result) msg.obj;
                view.openWebPage((String) privacyUrlResult.getObj(), 1);
                break;
            case 18:
                // Code 18 is shared by both config fetches, so the toast cannot tell which one
                // failed.
                Result commonConfigError = (Result) msg.obj;
                ToastUtil2.showLongToast(context, commonConfigError.getError());
                break;
            case 19:
                Result switchResult = (Result) msg.obj;
                // Only success is signalled here; RegionModel sends a plain Object as the payload.
                view.onSwitchRegionSuccess();
                break;
            case 20:
                Result switchErrorResult = (Result) msg.obj;
                view.onSwitchRegionFailed((String) switchErrorResult.getError());
                break;
            default:
                break;
        }

        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }

    public void loadServiceUrl(String countryCode) {
        model.fetchServiceUrl(countryCode);
    }

    public void loadPrivacy(String countryCode) {
        model.fetchPrivacyAndFaq(countryCode);
    }

    public void switchRegion(String countryCode) {
        model.switchRegion(countryCode);
    }
}
