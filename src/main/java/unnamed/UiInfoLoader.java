/*
 * Loads scene-specific UI info for a device before its panel opens. When the scene bundle names a
 * scene other than empty or "0" and nothing has loaded yet, handle requests the info from the ui
 * info API and returns 0. Otherwise it returns 2, or 4 for a missing device. A successful response
 * is cached under productId_scene. If a cached copy existed, it is applied at once and the
 * response only refreshes the cache. Applying copies the device, sets the new UI info on the copy
 * and re-enters process with it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.panelcaller.R;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.UiInfo;

public class UiInfoLoader extends ChainHandler<DeviceBean> {
        Activity activity;
        Bundle sceneBundle;
        @SuppressLint("TuyaBusinessDestroy")
        Business business;
        /**
         * Set once a response arrives or a cached copy is used, so a re-entered handle passes
         * straight through with 2.
         */
        boolean uiInfoLoaded;

        public UiInfoLoader(Activity activity, Bundle sceneBundle) {
            this.sceneBundle = sceneBundle;
            this.activity = activity;
        }

        @Override
        int handle(DeviceBean t) {
            if (t == null || TextUtils.isEmpty(t.getDevId())) {
                ToastUtil2.showShortToast(activity, R.string.no_device_found);
                return 4;
            } else {
                if (!uiInfoLoaded && sceneBundle != null && !TextUtils.isEmpty(sceneBundle.getString("scene")) &&
                        !"0".equals(sceneBundle.getString("scene"))) {
                    String scene = sceneBundle.getString("scene");
                    String key = t.getProductId() + "_" + scene;
                    // Uses the same key that a successful response writes; for example, product p1
                    // and scene 3 give p1_3.
                    final boolean loadFromCache = !TextUtils.isEmpty(KeyValueStore2.getString2(key));
                    requestUiInfo(t, scene, loadFromCache);
                    return  0;
                } else {
                    return  2;
                }
            }

        }

        @Override
        void reset() {
            // Cancels requests only on the latest Business instance, since each requestUiInfo
            // replaces it.
            if (business != null) {
                business.cancelAll();
            }
        }

        private void requestUiInfo(final DeviceBean deviceBean, final String scene, final boolean loadFromCache) {
            business = new Business();
            ApiParams apiParams = new ApiParams("tuya.p.ui.info.get", "1.0");
            apiParams.putPostData("pid", deviceBean.getProductId());
            // A non-numeric scene is left out of the post data, and the request goes out with only
            // pid.
            try {
                apiParams.putPostData("scene", Integer.valueOf(scene));
            } catch (Exception e) {

            }
            business.asyncRequest(apiParams, new Business.ResultListener() {
                @Override
                public void onFailure(BusinessResponse businessResponse, Object o, String s) {
                    uiInfoLoaded = true;
                    // Once a cached copy has been applied, failures stay silent. Without one, the
                    // error is shown and process is not called again.
                    if (!loadFromCache) {
                        ToastUtil2.showShortToast(activity, businessResponse.getErrorMsg());
                    }
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, Object o, String s) {
                    JSONObject jsonObject = (JSONObject) o;
                    if (jsonObject != null) {
                        UiInfo uiInfo = new UiInfo();
                        String ui = jsonObject.getString("ui");
                        if (!TextUtils.isEmpty(ui)) {
                            uiInfo.setUi(ui);
                        } else {
                            ToastUtil2.showShortToast(activity, "tuya.m.device.ui.get ui is null");
                        }
                        String appRnVersion = jsonObject.getString("appRnVersion");
                        uiInfo.setRnFind(jsonObject.getBoolean("rnFind"));
                        String type = jsonObject.getString("type");
                        if (!TextUtils.isEmpty(appRnVersion))
                            uiInfo.setAppRnVersion(appRnVersion);
                        if (!TextUtils.isEmpty(type))
                            uiInfo.setType(type);

                        String phase = jsonObject.getString("phase");
                        if(!TextUtils.isEmpty(phase)){
                            uiInfo.setPhase(phase);
                        }
                        uiInfoLoaded = true;
                        // Each successful response rewrites both cache entries, even when the
                        // cached copy was used this time.
                        KeyValueStore2.putString2(deviceBean.getProductId() + "_" + scene, JSONObject.toJSON(uiInfo).toString());
                        KeyValueStore2.putString2(deviceBean.getProductId() + "_" + scene + "_appRnVersion", appRnVersion);
                        // When the cached copy was already applied, the fresh info is not applied
                        // again, so process runs only once.
                        if (!loadFromCache) {
                            applyUiInfo(deviceBean, uiInfo, appRnVersion);
                        }

                    }
                }
            });
            // The cached path runs as soon as the request is started, without waiting for its
            // result.
            if (loadFromCache) {
                UiInfo uiInfo = JSONObject.parseObject(KeyValueStore2.getString2(deviceBean.getProductId() + "_" + scene), UiInfo.class);
                // The RN version is cached under its own key and copied onto the parsed info.
                String appRnVersion = KeyValueStore2.getString2(deviceBean.getProductId() + "_" + scene + "_appRnVersion");
                uiInfo.setAppRnVersion(appRnVersion);
                uiInfoLoaded = true;
                applyUiInfo(deviceBean, uiInfo, appRnVersion);

            }
        }
        /**
         * Works on a JSON round-trip copy, so the caller's DeviceBean is not modified. The app RN
         * version is overwritten only when the new value is non-empty.
         */
        public void applyUiInfo(DeviceBean deviceBean, UiInfo uiInfo, String appRnVersion) {
            DeviceBean copy = JSON.parseObject(JSONObject.toJSON(deviceBean).toString(), DeviceBean.class);

            if (!TextUtils.isEmpty(appRnVersion))
                copy.setAppRnVersion(appRnVersion);
            copy.getProductBean().setUiInfo(uiInfo);
            process(copy);
        }
}
