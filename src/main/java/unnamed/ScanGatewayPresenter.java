/*
 * Runs the gateway search screen. The constructor starts a GwSearchModel given mHandler, arms a 90
 * second check and registers for page-close events. In handleMessage, code 103 asks the model for
 * product info on the found HgwBean, 107 and 108 reload the model's gateway list, and 104 shows
 * the error as a toast. When the reloaded list is non-empty, GatewayListActivity opens after one
 * second if the page is visible, and the list is posted after 1.5 seconds. onDestroy stops the
 * search and unregisters.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.bean.GwInfoBean;
import com.tuya.smart.deviceconfig.wired.activity.GatewayListActivity;
import com.tuya.smart.deviceconfig.wired.model.interfaces.IDeviceTypeGWModel;
import com.tuya.smart.deviceconfig.wired.view.IScanGateway;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.event.PageCloseEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanGatewayPresenter extends BasePresenter implements PageCloseEvent {

    private IScanGateway view;
    /**
     * Replaced wholesale by the model's list on each reload; the delayed post reads this field
     * when it runs.
     */
    private List<GwInfoBean> scanResults = new ArrayList<>();
    private IDeviceTypeGWModel deviceTypeModel ;
    private Context context;


    public ScanGatewayPresenter(Context context, IScanGateway view) {
        super(context);
        this.context = context;
        this.view = view;

        deviceTypeModel = new GwSearchModel(context, mHandler);
        deviceTypeModel.startSearch();

        scheduleConnectionCheck();
        TuyaSdk.getEventBus().register(this);

    }


    @Override
    public boolean handleMessage(Message msg) {
        // The cast to Result happens before the switch, so every message must carry a Result in
        // obj, whatever its code.
        Result result = (Result) msg.obj;
        switch (msg.what) {
            case 103:
                HgwBean hgwBean = (HgwBean) result.getObj();
                deviceTypeModel.requestProductInfo(hgwBean);
                break;

            case 107:
            case 108:
                loadScanResults();
                break;

            case 104:
                view.showToast(result.getError());
                break;
        }
        // Handled and unmatched codes alike still go to the parent.
        return super.handleMessage(msg);

    }


    /**
     * Each call posts a fresh one-shot timer on a Handler bound to the calling thread's looper;
     * confirming the dialog calls this again for another 90 seconds.
     */
    private void scheduleConnectionCheck() {
        // After 90 seconds, ask whether to search again, or close the page if it is no longer shown
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the page is hidden when the timer fires, the search stops and the activity
                // closes without asking.
                if (view.isPageVisible()) {
                    showNoConnectDialog();
                } else {
                    stopScan();
                    view.finishActivity();
                }
            }
        }, 90000);
    }


    @SuppressLint("JavaChineseString")
    private void showNoConnectDialog() {
        FamilyDialogUtils.showConfirmAndCancelDialog((Activity)context, context.getString(R.string.ty_mesh_ble_discover_noconnect), null,
                context.getString(R.string.ty_add_device_again), context.getString(R.string.ty_cancel), new FamilyDialogUtils.ConfirmAndCancelListener() {



                    @Override
                    public void onConfirmClick() {
                        scheduleConnectionCheck();
                    }

                    @Override
                    public void onCancelClick() {
                        // Cancel closes the page, then posts a scan_none result only when the scan
                        // tracker is enabled.
                        view.finishActivity();
                        ConfigTracker scanTracker = ConfigTracker.getScanInstance();
                        if (scanTracker.isEnabled()) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("config_result", "scan_none");
                            scanTracker.postScanEvent(params);
                        }

                    }
                });
    }

    private void loadScanResults() {
        // An empty list does nothing; a list with, say, two gateways schedules both delayed posts.
        scanResults = deviceTypeModel.getGwInfoList();
        if (scanResults.size() > 0) {
            if (view.isPageVisible()) {
                // The 1000 ms post fires before the 1500 ms one, so the list screen starts before
                // the list is posted.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openGatewayList();
                    }
                }, 1000);
            }

            // Posted whether or not the page is visible, and it sends the scanResults held when
            // the runnable fires.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    GwInfoListPoster.postGwInfoList(scanResults);
                }
            }, 1500);
        }
    }

    private void openGatewayList() {
        Intent intent = new Intent(context, GatewayListActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing GatewayListActivity in the task and
        // clears the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityNavigator.startActivity((Activity) context, intent, 0, false);
    }


    private void stopScan() {
        deviceTypeModel.stopSearch();
    }

    @Override
    public void onEvent(ActivityCloseEvent event) {
        // Any close event finishes this page.
        view.finishActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        deviceTypeModel.stopSearch();
        TuyaSdk.getEventBus().unregister(this);

    }
}
