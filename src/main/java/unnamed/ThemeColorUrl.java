/*
 * Adds the app's primary button color to a URL as the _ty_themeColor query parameter, in
 * upper-case hex without alpha, unless the URL already carries a non-empty value for it.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.tuya.smart.jsbridge.R;
import com.tuya.smart.sdk.TuyaSdk;

public class ThemeColorUrl {

    public static String appendThemeColor(String url) {
        int primaryColor = TuyaSdk.getApplication().getResources().getColor(R.color.primary_button_bg_color);

        try {
            Uri uri = Uri.parse(url);
            // Masking drops the alpha byte, and toHexString omits leading zeros, e.g. 0xFF00A0FF
            // gives "A0FF", not "00A0FF".
            String colorPrimary = Integer.toHexString((0xffffff & primaryColor)).toUpperCase();
            String pricolor = uri.getQueryParameter("_ty_themeColor");
            if (TextUtils.isEmpty(pricolor)) {
                Uri.Builder builder = uri.buildUpon();
                builder.appendQueryParameter("_ty_themeColor", colorPrimary);
                url = builder.build().toString();
            }
        } catch (Exception e) {

        }
        // If parsing or building throws, the URL is returned unchanged.
        return url;
    }
}
