/*
 * Builds routing requests and scheme URLs. putParam chains extras onto a SchemeRequest. The static
 * helpers concatenate a scheme, a path and optional query pairs. checkBindPhone sends a user
 * without a mobile number to the phone-binding route.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.util.Map;
import java.util.Set;

public final class UrlBuilder extends SchemeRequest {

    /**
     * Read once, at class load, from RouteUtils.
     */
    public final static String scheme = RouteUtils.getCurrentScheme();
    public final static String baseUrl = scheme + "://";

    public UrlBuilder(Context context, String target) {
        super(context, target);
    }

    public UrlBuilder putParam(String key, String value) {
        getParams().putString(key, value);
        return this;
    }

    /**
     * Uses baseUrl, which already ends in "://", so "home" becomes the scheme followed by
     * "://home".
     */
    public static String buildUrl(String url){
        return buildUrlWithParams(baseUrl, url, null);
    }

    public static String buildUrlWithParams(String scheme, String url, Map<String, String> paramMap){
        StringBuilder builder = new StringBuilder();
        builder.append(scheme);
        builder.append(url);
        if(null != paramMap && paramMap.size() > 0){
            builder.append("?");
            Set<Map.Entry<String, String>> entrySet = paramMap.entrySet();
            for(Map.Entry<String, String> entry : entrySet){
                builder.append(entry.getKey());
                builder.append("=");
                builder.append(entry.getValue());
                builder.append("&");
            }
            // Removes the "&" that follows the last pair.
            builder.delete(builder.length() - 1, builder.length());
        }
        return builder.toString();
    }

    public static boolean checkBindPhone(Activity activity) {
        User user = TuyaHomeSdk.getUserInstance().getUser();
        // Returns true only when the binding screen was opened, with request code 110. It returns
        // false when there is no user or a mobile number is already set.
        if (user == null) return false;
        if (TextUtils.isEmpty(user.getMobile())) {
            SchemeRequest schemeRequest = new SchemeRequest(activity, "bind_cellphonestyle1");
            schemeRequest.setRequestCode(110);
            RouteUtils.openScheme(schemeRequest);
            return true;
        }
        return false;
    }

}
