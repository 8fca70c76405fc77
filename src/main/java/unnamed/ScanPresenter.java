/*
 * Routes text decoded on the scan screen. The extra_source_from intent extra, read once at
 * construction, is checked first: sources "3", "2" and "5" pass the text elsewhere and finish the
 * screen. Otherwise, text carrying the "--" link prefix is rebuilt into a URI and offered to
 * ScanHandleModel.handleRouteAction, with opening it as a scheme as the fallback. Any other text
 * goes to the server parse. Model results return through handleMessage by code and end in a panel,
 * the bind flow, a dialog, a toast or a finished screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.panelapi.AbsPanelService;
import com.tuya.smart.scan.R;
import com.tuya.smart.scan.model.IScanView;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.bean.scan.ScanBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Handles the decoded results of the scan page.
 */
public class ScanPresenter extends BasePresenter {

    private final IScanView view;
    private Context context;
    /**
     * Set as a side effect of parseQueryParams and read later by openPanel and the code-10 case,
     * so it holds the last parsed link's parameters; it is null until a link has been parsed.
     */
    private Map<String, String> queryParams;
    private String fromSource;
    private final ScanHandleModel scanHandleModel;

    public ScanPresenter(Context context, IScanView view) {
        this.context = context;
        this.view = view;
        scanHandleModel = new ScanHandleModel(context,mHandler);
        readSourceFrom();
    }

    private void readSourceFrom() {
        // The context must be an Activity, because any other Context fails this cast inside the
        // constructor.
        Activity activity = (Activity) context;
        fromSource = activity.getIntent().getStringExtra("extra_source_from");
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each case reads the Result carried in msg.obj. Codes 4 and 10000 behave the same: they
        // toast the error and finish.
        switch (msg.what) {
            case 2:
                finishWithDevice((String) ((Result) msg.obj).getObj());
                break;
            case 3:
                openPanel((String) ((Result) msg.obj).getObj(), false);
                break;
            case 5:
                openScanBindPanel((ScanBean) ((Result) msg.obj).getObj());
                break;
            case 10:
                // Code 10 carries no payload, so the device id is taken from the saved link
                // parameters.
                openPanel(queryParams.get("devId"), true);
                break;
            case 4:
                ToastUtil2.showShortToast(context, ((Result) msg.obj).getError());
                view.finishActivity();
                break;
            case 6:
                showScanResult((String) ((Result)msg.obj).getObj());
                break;
            case 10000:
                ToastUtil2.showShortToast(context, ((Result) msg.obj).getError());
                view.finishActivity();
                break;
        }
        // The base handler runs for every message, whether or not a case above matched it.
        return super.handleMessage(msg);
    }

    private void openScanBindPanel(ScanBean scanBean) {
        Bundle bundle = new Bundle();
        // The action data is serialized to a JSON string so it can travel in the Bundle next to
        // the action name and the source.
        String actionDateJson = JSONObject.toJSONString(scanBean.getActionData());
        bundle.putString("action_name", scanBean.getActionName());
        bundle.putString("action_data", actionDateJson);
        bundle.putString("source_from", fromSource);
        RouteUtils.openScheme(RouteUtils.buildRequest(context, "device_scan_bind").putExtras(bundle));
    }

    private void showScanResult(final String result) {
        // startsWith("http") admits both http and https links, and confirming opens the link
        // through an ACTION_VIEW intent while cancelling restarts the scan. Any other text gets a
        // failure dialog whose confirm restarts scanning.
        if(result.startsWith("http")){
            FamilyDialogUtils.showConfirmAndCancelDialog((Activity) context, context.getString(R.string.ty_simple_confirm_title),
                    context.getString(com.tuyasmart.stencil.R.string.ty_scanning_skip) + result, new FamilyDialogUtils.ConfirmAndCancelListener() {
                        @Override
                        public void onConfirmClick() {
                            try{
                                Uri uri = Uri.parse(result);
                                Intent intent= new Intent("android.intent.action.VIEW",uri);
                                ActivityNavigator.startActivity((Activity)context, intent, 0,true);
                            }catch (Exception e){
                            }
                        }
                        @Override
                        public void onCancelClick() {
                            view.restartScan();
                        }
                    });

        } else {
            FamilyDialogUtils.showConfirmDialog((Activity) context, context.getString(R.string.ty_scanning_fail),
                    new FamilyDialogUtils.ConfirmAndCancelListener() {
                        @Override
                        public void onConfirmClick() {
                            view.restartScan();
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
        }
    }

    private void openPanel(String devId, boolean isPanelOS) {
        AlarmNotifier.notifyPanelOpening();
        PanelOpenEvent event = new PanelOpenEvent(devId);
        Bundle extras = new Bundle();
        extras.putBoolean("isPanelOS", isPanelOS);
        // Every link parameter is copied into the extras as a string after the isPanelOS flag, so
        // a link key named isPanelOS would replace the flag.
        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            extras.putString(entry.getKey(), entry.getValue());
        }
        event.setExtras(extras);
        // The panel is opened by posting the event on the event bus, and the scan screen then
        // finishes.
        TuyaSmartSdk.getEventBus().post(event);
        view.finishActivity();
    }

    private void finishWithDevice(String devId) {
        // An empty id skips both notifications, but the screen still finishes.
        if (!TextUtils.isEmpty(devId)) {
            AbsDeviceService deviceService = ((AbsDeviceService) ServiceLocator.getInstance().getService(AbsDeviceService.class.getName()));
            if (deviceService != null) {
                deviceService.notifyDeviceAdded(devId);
            }
            AlarmNotifier.notifyDeviceAdded(devId);
        }
        view.finishActivity();
    }

    public void handleDecodedMessage(String text) {
        L.d("ScanPresenter ggg", "dealDecodeMsg: " + text);

        // Source "3": the link's uuid parameter, if any, is passed to AlarmNotifier, and the
        // screen finishes even when the text is empty.
        if (TextUtils.equals(fromSource, "3")) {
            if (!TextUtils.isEmpty(text)) {
                if (text.startsWith("tuyaSmart--")) {
                    text = text.replace("tuyaSmart--", "tuyaSmart://");
                }
                String devId = parseQueryParams(Uri.parse(text)).get("uuid");
                if (!TextUtils.isEmpty(devId)) {
                    AlarmNotifier.notifyScannedUuid(devId);
                }
            }
            view.finishActivity();
            return;
        }

        // Source "2" passes the raw text on unchanged.
        if (TextUtils.equals(fromSource, "2")) {
            AlarmNotifier.notifyScanResult(text, "2");
            view.finishActivity();
            return;
        }

        // Source "5" wraps the text in a MapLocationBean for the panel service.
        if (TextUtils.equals(fromSource, "5")) {
            MapLocationBean mapLocationBean = new MapLocationBean();
            mapLocationBean.setContent(text);
            mapLocationBean.setSourceFrom(fromSource);
            AbsPanelService panelService = (AbsPanelService) ServiceLocator.getInstance().getService(AbsPanelService.class.getName());
            panelService.handleMapLocation(mapLocationBean);
            view.finishActivity();
            return;
        }

        // The "--" after the scheme name is swapped for "://", so "prefix--addDevice?uuid=ab"
        // parses with host addDevice and uuid ab.
        if (text.startsWith("tuyaSmart--")) {
            //tuyaSmart url now support
            String tuyaSmartUri = text.replace("tuyaSmart--", "tuyaSmart://");
            Uri uri = Uri.parse(tuyaSmartUri);
            boolean isNoPathMode = scanHandleModel.handleRouteAction(extractHost(uri), parseQueryParams(uri));
            // Only an unhandled host leads to opening the rebuilt link as a scheme and finishing
            // here.
            if (!isNoPathMode) {
                RouteUtils.openScheme(context,tuyaSmartUri);
                view.finishActivity();
            }
            return;
        }
        // Text without the prefix is parsed on the server, and the answer arrives later in
        // handleMessage.
        scanHandleModel.handleScanResult(text);
    }


    private String extractHost(Uri uri) {
        if (uri == null) {
            return "";
        }
        // getHost can still return null for a URI with no authority, and handleRouteAction treats
        // a null host as no route.
        return uri.getHost();
    }


    private Map<String, String> parseQueryParams(Uri uri) {
        try {
            Set<String> names = uri.getQueryParameterNames();
            // A new map replaces the field on every call, even when the URI has no query, so the
            // parameters of an earlier link do not carry over.
            queryParams = new HashMap<>();
            if (names != null && !names.isEmpty()) {
                Iterator iterator = names.iterator();

                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    String values = uri.getQueryParameter(key);
                    queryParams.put(key, values);
                }
            }
        } catch (Exception e) {
            // getQueryParameterNames throws for a non-hierarchical URI, and in that case the
            // caller gets a fresh empty map rather than the field.
            return new HashMap<>();
        }
        return queryParams;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        scanHandleModel.onDestroy();
    }
}
