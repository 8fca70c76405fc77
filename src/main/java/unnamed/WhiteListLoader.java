/*
 * Makes sure a web token exists before applying the URL whitelist to a hybrid container. With a
 * valid token it applies at once; otherwise it requests a token, saves it on success and then
 * applies. Applying asks the whitelist component whether its list is current. If so, the web view
 * is reloaded with fresh headers; if not, the list is requested with those headers. The loader
 * registers for lifecycle events so host destruction releases the token request.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.jsbridge.R;
import com.tuya.smart.jsbridge.base.LifecycleEventListener;

import java.util.Map;

/**
 * The type White list loader.
 */
public class WhiteListLoader implements LifecycleEventListener {
    /**
     * Created on the first load that needs a token and reused by later loads.
     */
    private WebTokenBusiness requester;

    /**
     * Load white list.
     *
     * @param container the container
     */
    public void loadWhiteList(final HybridActivityContext container) {
        if (WebTokenManager.isTokenValid()) {
            applyWhiteList(container);
        } else {
            if (requester == null) {
                requester = new WebTokenBusiness();
                // Registered together with the first requester, so repeated loads do not add the
                // listener again.
                container.addLifecycleListener(this);
            }
            requester.requestToken(new Business.ResultListener<JSONObject>() {
                @Override
                public void onFailure(BusinessResponse response, JSONObject result, String errorCode) {
                    // A failed token request still applies the whitelist, using whatever token is
                    // already stored.
                    applyWhiteList(container);
                }

                @Override
                public void onSuccess(BusinessResponse response, JSONObject result, String errorCode) {
                    // A null result does nothing, so neither the token nor the whitelist is
                    // updated on that path.
                    if (result != null && container != null) {
                        WebTokenManager.saveToken(result.getString("token"));
                        applyWhiteList(container);
                    }
                }
            });
        }
    }

    /**
     * Apply white list.
     *
     * @param container the container
     */
    private void applyWhiteList(HybridActivityContext container) {
        // Built after any new token is saved, so the headers carry the current token.
        Map<String, String> headers = HeaderBuilder.buildHeaders();
        Object method = container.getNativeComponents().dispatch(R.id.whitelist_component, R.id.whitelist_update_list_action, null);
        // The update action's result is cast to boolean; a null result skips both follow-up
        // dispatches.
        if (method != null) {
            if ((boolean) method) {
                // true reloads the web view with the headers built above.
                container.getNativeComponents().dispatch(R.id.webview_component, R.id.webview_load_header_action, headers);
            } else {
                // false requests the list, passing true and the headers as an Object array.
                container.getNativeComponents().dispatch(R.id.whitelist_component, R.id.whitelist_request_list_action, new Object[]{true, headers});
            }
        }
    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {
        // Releases the pending token request when the host is destroyed.
        if (requester != null) {
            requester.onDestroy();
        }
    }

    @Override
    public void onHostStop() {

    }
}
