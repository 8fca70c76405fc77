/*
 * Bridges JavaScript calls from a hybrid device panel page to the SDK device, the title bar and
 * app navigation. dispatch maps each command name to a method that parses its JSON parameter with
 * fastjson and replies through the JsEventSender, usually with success or an error built from the
 * SDK error code. initialize must run first: it fills the web view, title bar, gateway id, device
 * id, device handle and virtual flag that later commands read, and it also pushes the device
 * properties to the page. A FeedbackPlayer is created lazily for command options and freed in
 * release.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.Base64;
import com.tuya.smart.android.common.utils.HexUtil;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.device.api.IPropertyCallback;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.webview.utils.AlertPickDialog;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.enums.TYDevicePublishModeEnum;
import com.tuyasmart.stencil.bean.AlertPickBean;
import com.tuyasmart.stencil.bean.GWDetailMenuBean;
import com.tuyasmart.stencil.bean.location.LocationBean;
import com.tuyasmart.stencil.component.webview.BrowserHybridWebView;
import com.tuyasmart.stencil.component.webview.webview.TuyaWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class GwDetailProxy extends WebProxy {

    private BrowserHybridWebView webView;
    /**
     * Sent with API requests and alarm navigation alongside devId.
     */
    private String gwId;
    private String devId;
    private ITuyaDevice device;
    /**
     * Created on the first command that carries an option and kept until release.
     */
    private FeedbackPlayer menuHelper;
    /**
     * When true, getDevInfo reads the bean from DeviceCache and reports it as online with
     * isVDevice set.
     */
    private boolean isVirtualDevice = false;
    /**
     * Receives every title, button, menu, full-screen and color change requested by the page.
     */
    private SmartDevicePresenter titleBar;

    @Override
    public void initialize(Context context, TuyaWebView top, Object[] params) {
        this.context = context;
        // Positions are fixed: web view, title bar, gateway id, device id, device handle, then the
        // virtual flag as a Boolean. With null params all fields keep their defaults.
        if (params != null) {
            this.webView = (BrowserHybridWebView) params[0];
            this.titleBar = (SmartDevicePresenter) params[1];
            this.gwId = (String) params[2];
            this.devId = (String) params[3];
            this.device = (ITuyaDevice) params[4];
            this.isVirtualDevice = (boolean) params[5];


        }
        // Sends the current device properties to the page right away, through a sender built on
        // the stored web view.
        getDevProperty(new JsEventSender(webView));
    }

    @Override
    public boolean dispatch(String name, String parameter, JsEventSender sender) {
        // Returns false for a null or unrecognized name and true once one of the listed commands
        // has been routed. The return value says nothing about whether that command later
        // succeeds.
        if (name == null) {
            return false;
        }
        boolean handled = true;
        switch (name) {
            case "setWebViewTitle":
                setWebViewTitle(parameter);
                break;
            case "getDevInfo":
                getDevInformation(sender);
                break;
            case "putDpData":
                publishDps(parameter, sender);
                break;
            case "queryDpData":
                queryDpData(parameter, sender);
                break;
            case "alertPickerView":
                alertPickerView(parameter, sender);
                break;
            case "setFullScreen":
                setFullScreen(parameter);
                break;
            case "setRightButton":
                setRightButton(parameter);
                break;
            case "goToAlarmListActivity":
                goToAlarmList(parameter);
                break;
            case "setLeftButton":
                setLeftButton(parameter);
                break;
            case "setDevProperty":
                setDevProperty(parameter, sender);
                break;
            case "getDevProperty":
                getDevProperty(sender);
                break;
            case "setTopBar":
                setTopBar(parameter);
                break;
            case "apiRequest":
                apiRequest(parameter, sender);
                break;
            case "toBase64":
                toBase64(parameter, sender);
                break;
            case "handlerUrl":
                openUrl(parameter);
                break;
            case "getMobileInfo":
                reportMobileInfo(sender);
                break;
            case "putLocalDpData":
                publishLocalDps(parameter, sender);
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Expects an object with a command string, which is passed to publishDps unchanged, and an
     * optional integer option. The option plays feedback before the publish is sent.
     */
    public void publishDps(String jsonObj, final JsEventSender sender) {
        JSONObject jsonObject = JSONObject.parseObject(jsonObj);
        String command = jsonObject.getString("command");
        Integer mode = jsonObject.getInteger("option");
        if (mode != null) {
            applyOption(mode);
        }
        device.publishDps(command, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                // The SDK error code is turned into a message for the page; the raw error text is
                // not sent.
                sender.error(new JsResponse(PanelHelper.getErrorMessage(code)));
            }

            @Override
            public void onSuccess() {
                sender.success();
            }
        });
    }


    /**
     * Takes the same parameters and gives the same replies as publishDps, but forces the local
     * publish mode.
     */
    public void publishLocalDps(String jsonObj, final JsEventSender sender) {
        JSONObject jsonObject = JSONObject.parseObject(jsonObj);
        String command = jsonObject.getString("command");
        Integer mode = jsonObject.getInteger("option");
        if (mode != null) {
            applyOption(mode);
        }
        device.publishDps(command, TYDevicePublishModeEnum.TYDevicePublishModeLocal, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                sender.error(new JsResponse(PanelHelper.getErrorMessage(code)));
            }

            @Override
            public void onSuccess() {
                sender.success();
            }
        });
    }


    /**
     * Creates the player lazily, so a page that never sends an option allocates none.
     */
    private void applyOption(int mode) {
        if (menuHelper == null) {
            menuHelper = new FeedbackPlayer();
        }
        menuHelper.playFeedback(mode);
    }

    @Override
    public void release() {
        // Frees the player only if an option ever created it.
        super.release();
        if (menuHelper != null) {
            menuHelper.release();
        }
    }

    /**
     * An empty parameter is ignored. Otherwise titleName is forwarded to the title bar, and
     * nothing is replied to the page.
     */
    public void setWebViewTitle(String params) {
        L.d("TuyaGWDetailProxy", "setWebViewTitle");
        if (!TextUtils.isEmpty(params)) {
            JSONObject jsonObject = JSONObject.parseObject(params);
            titleBar.postMessage(jsonObject.getString("titleName"));
        }
    }

    /**
     * Forwards text, isShow and action from the parameter to the title bar; nothing is sent back.
     */
    public void setLeftButton(String parameter) {
        L.d("TuyaGWDetailProxy", "setLeftButton");
        if (!TextUtils.isEmpty(parameter)) {
            JSONObject jsonObject = JSONObject.parseObject(parameter);
            titleBar.notifyViewState(jsonObject.getString("text"), jsonObject.getBoolean("isShow"), jsonObject.getString("action"));
        }
    }

    /**
     * Replies with the device bean as JSON. It replies "{}" when the bean is not found, because
     * both helpers return an empty string in that case.
     */
    public void getDevInformation(final JsEventSender sender) {
        L.d("TuyaGWDetailProxy", "getDevInformation");
        String bean;
        if (isVirtualDevice) {
            bean = getVirtualDeviceInfo();
        } else {
            bean = getDeviceInfo();
        }
        L.d("TuyaGWDetailProxy", bean);
        if (TextUtils.isEmpty(bean)) {
            sender.success(new JsResponse("{}"));
        } else {
            try {
                JsResponse jsResponse = new JsResponse();
                jsResponse.setData(new org.json.JSONObject(bean));
                sender.success(jsResponse);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Reads the cached bean, marks it online and adds isVDevice: true after a fastjson round trip,
     * so the page sees a virtual device as reachable.
     */
    private String getVirtualDeviceInfo() {
        DeviceBean deviceBean = DeviceCache.getInstance().getDeviceBean(devId);
        if (deviceBean == null) {
            return "";
        }
        deviceBean.setIsOnline(true);
        JSONObject beanVirtualObj = JSON.parseObject(JSON.toJSONString(deviceBean));
        beanVirtualObj.put("isVDevice", true);
        return beanVirtualObj.toJSONString();
    }

    /**
     * Serializes the SDK bean and adds its schema under the "schema" key of the returned JSON.
     */
    private String getDeviceInfo() {
        DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (bean == null) {
            return "";
        }
        JSONObject beanObj = JSON.parseObject(JSON.toJSONString(bean));
        beanObj.put("schema", bean.getSchema());
        return JSON.toJSONString(beanObj);
    }

    public void setRightButton(String parameter) {
        L.d("TuyaGWDetailProxy", "setRightButton");
        if (!TextUtils.isEmpty(parameter)) {
            JSONObject jsonObject = JSONObject.parseObject(parameter);
            String rightMenuList = jsonObject.getString("rightMenuList");
            // rightMenuList is read as the JSON text of an array of menu items, which is parsed
            // into GWDetailMenuBean objects before the title bar shows them.
            ArrayList<GWDetailMenuBean> list = (ArrayList<GWDetailMenuBean>) JSON.parseArray(rightMenuList, GWDetailMenuBean.class);
            titleBar.showMenu(list);

        }
    }

    public void setFullScreen(String parameter) {
        L.d("TuyaGWDetailProxy", "setFullScreen");
        if (!TextUtils.isEmpty(parameter)) {
            JSONObject jsonObject = JSONObject.parseObject(parameter);
            // isFullScreen is handed to the title bar's visibility setter.
            titleBar.setViewVisible(jsonObject.getBoolean("isFullScreen"));
        }
    }

    /**
     * The whole raw parameter string is forwarded as the extra_dp extra, together with the stored
     * gateway and device ids, to the alarm scheme.
     */
    public void goToAlarmList(String parameter) {
        if (!TextUtils.isEmpty(parameter)) {
            Bundle extras = new Bundle();
            extras.putString("extra_gwid", gwId);
            extras.putString("extra_devid", devId);
            extras.putString("extra_dp", parameter);
            SchemeNavigator.openScheme(SchemeNavigator.buildRequest(context, "alarm", extras));
        }
    }

    /**
     * Shows a picker built from the alertPickBean JSON on the web view's activity. A pick replies
     * with its key, and a cancel replies with an empty selectedKey, so the page gets a success
     * either way.
     */
    public void alertPickerView(String parameter, final JsEventSender sender) {
        if (!TextUtils.isEmpty(parameter)) {
            JSONObject jsonObject = JSONObject.parseObject(parameter);
            String pickBean = jsonObject.getString("alertPickBean");
            AlertPickBean alertPickBean = JSONObject.parseObject(pickBean, AlertPickBean.class);
            AlertPickDialog.show((Activity) webView.getContext(), alertPickBean, new AlertPickDialog.AlertPickCallBack() {
                @Override
                public void onPicked(String selectedKey) {
                    L.d("TuyaGWDetailProxy", selectedKey);
                    JsResponse jsResponse = new JsResponse();
                    jsResponse.putData("selectedKey", selectedKey);
                    sender.success(jsResponse);
                }

                @Override
                public void onCancel() {
                    JsResponse jsResponse = new JsResponse();
                    jsResponse.putData("selectedKey", "");
                    sender.success(jsResponse);
                }
            });
        }
    }

    /**
     * Asks the device for the single DP named by dpId; the success reply carries no data.
     */
    public void queryDpData(String parameter, final JsEventSender sender) {
        L.d("TuyaGWDetailProxy", "queryDpData");
        if (!TextUtils.isEmpty(parameter)) {
            JSONObject jsonObject = JSONObject.parseObject(parameter);
            String dpId = jsonObject.getString("dpId");
            device.getDp(dpId, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    sender.error(new JsResponse(PanelHelper.getErrorMessage(code)));
                }

                @Override
                public void onSuccess() {
                    sender.success();
                }
            });
        }
    }

    /**
     * Converts the SDK's property map to a JSON string and then to an org.json object, which is
     * the type passed to JsResponse.setData here.
     */
    private void getDevProperty(final JsEventSender sender) {
        device.getDeviceProperty(new IPropertyCallback() {
            @Override
            public void onSuccess(Object o) {
                Map<String, Object> resultMap = (Map<String, Object>) o;
                JsResponse jsResponse = new JsResponse();
                String json = JSON.toJSONString((HashMap) resultMap);
                try {
                    jsResponse.setData(new org.json.JSONObject(json));
                    sender.success(jsResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String code, String error) {
                sender.error(new JsResponse(PanelHelper.getErrorMessage(code)));
            }
        });
    }

    /**
     * Needs code and value keys, and both go to saveDeviceProperty as strings. An empty parameter
     * returns without any reply.
     */
    private void setDevProperty(String jsonStr, final JsEventSender sender) {
        if (TextUtils.isEmpty(jsonStr)) return;
        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        String code = jsonObject.getString("code");
        String value = jsonObject.getString("value");

        device.saveDeviceProperty(code, value, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                sender.error(new JsResponse(PanelHelper.getErrorMessage(code)));
            }

            @Override
            public void onSuccess() {
                sender.success();
            }
        });
    }

    /**
     * backgroundColor must be an array of integers, e.g. [1, 2, 3] becomes Integer[]{1, 2, 3} for
     * the title bar.
     */
    private void setTopBar(String jsonStr) {
        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        JSONArray jsonArray = jsonObject.getJSONArray("backgroundColor");
        Integer[] result = jsonArray.toArray(new Integer[jsonArray.size()]);
        titleBar.setThemeColor(result);
    }

    /**
     * Reads the API name from "a", its version from "v" and the body from "postData", then calls
     * it through PushSettingBusiness with the stored gateway and device ids.
     */
    public void apiRequest(String parameter, final JsEventSender sender) {
        JSONObject jsonObject = JSONObject.parseObject(parameter);
        String api = jsonObject.getString("a");
        String data = jsonObject.getString("postData");
        String version = jsonObject.getString("v");
        // An empty API name is rejected at once with an "api error" reply, and no request is made.
        if (TextUtils.isEmpty(api)) {
            sender.error(new JsResponse("api error"));
            return;
        }
        PushSettingBusiness business = new PushSettingBusiness();
        business.requestApi(gwId, devId, api, version, data, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, JSONObject o, String apiName) {
                sender.error(new JsResponse(PanelHelper.getErrorMessage(bizResponse.getErrorCode())));
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, JSONObject o, String apiName) {
                JsResponse jsResponse = new JsResponse();
                // The fastjson result, which is a Map, is wrapped into an org.json object for the
                // reply.
                jsResponse.setData(new org.json.JSONObject(o));
                sender.success(jsResponse);
            }
        });
    }

    /**
     * Decodes value as hex and replies with its Base64 text, e.g. "0a1b" gives the bytes 0x0a 0x1b
     * and the reply "Chs=".
     */
    private void toBase64(String json, final JsEventSender sender) {
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = JSONObject.parseObject(json);
                String value = jsonObject.getString("value");
                byte[] result = Base64.encodeBase64(HexUtil.hexStringToBytes(value));
                JsResponse jsResponse = new JsResponse();
                jsResponse.putData("value", new String(result, "utf-8"));
                sender.success(jsResponse);
            }
        } catch (Exception e) {
            sender.error(new JsResponse(e.getMessage()));
        }
    }


    private void openUrl(String json) {
        if (!TextUtils.isEmpty(json)) {
            JSONObject jsonObject = JSONObject.parseObject(json);
            String url = jsonObject.getString("url");
            if (url.startsWith("tuyaSmart://")) {
                SchemeNavigator.openScheme(ServiceLocator.getAppContext(), url);
            }
        }
    }

    /**
     * Collects the OS, app version, OS release, stored location, language, device model, ttid and
     * server region into one object for the page.
     */
    private void reportMobileInfo(final JsEventSender sender) {
        JsResponse jsResponse = new JsResponse();
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        LocationBean locationBean = LocationHelper.getInstance(TuyaSdk.getApplication()).getLocation();
        try {
            jsonObject.put("os", "Android");
            jsonObject.put("appVersion", BundleConstants.versionName);
            jsonObject.put("osSystem", Build.VERSION.RELEASE);
            jsonObject.put("lat", locationBean.getLat());
            jsonObject.put("lon", locationBean.getLon());
            jsonObject.put("lang", TuyaUtil.getLang(TuyaSdk.getApplication()));
            jsonObject.put("ele", "");
            jsonObject.put("platform", Build.MODEL);
            jsonObject.put("ttid", BundleConstants.ttid);
            jsonObject.put("service", TuyaSmartNetWork.getRegion());
        } catch (JSONException e) {
            e.printStackTrace();
            sender.error("JSONException" + e.toString());
        }
        jsResponse.setData(jsonObject);
        sender.success(jsResponse);
    }

}
