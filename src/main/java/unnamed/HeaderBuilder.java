/*
 * Assembles the HTTP headers for hybrid web content: language from the app locale, region and
 * phone country code from the signed-in user, and the web token kept in the "h5_container"
 * preferences.
 */
package unnamed;

import com.tuya.smart.android.common.utils.TyCommonUtil;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * The type Header builder.
 */
public class HeaderBuilder {

    /**
     * Build headers map.
     *
     * @return the map
     */
    public static Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        String countryCode = "";
        String doamin = "";
        User user = TuyaHomeSdk.getUserInstance().getUser();
        // With no signed-in user, or no domain, the area and country headers are sent as empty
        // strings rather than being left out.
        if (user!=null){
            if (user.getDomain()!=null)doamin = user.getDomain().getRegionCode();
            countryCode = user.getPhoneCode();
        }
        headers.put("Accept-Language", TyCommonUtil.getLang(TuyaSdk.getApplication()));
        headers.put("tuya-area-code", doamin);
        headers.put("tuya-country-code", countryCode);
        headers.put("tuya-lang", TyCommonUtil.getLang(TuyaSdk.getApplication()));
        // The token header is an empty string when no token has been saved under "web_token_key".
        headers.put("tuya-token", new H5Preferences(TuyaSdk.getApplication(), "h5_container").get("web_token_key", ""));
        return headers;
    }
}
