package unnamed;

import android.content.Context;
import android.os.Bundle;

public class RouteUtils {

    public static String getCurrentScheme() {
        return "tuyaSmart";
    }

    public static SchemeRequest buildRequest(Context context, String target) {
        return new SchemeRequest(context, target);
    }

    public static void openScheme(SchemeRequest request) {
        SchemeNavigator.openScheme(request);
    }

    public static void openScheme(Context context, String url) {
        SchemeNavigator.openScheme(context, url);
    }

    public static void openScheme(Context context, String url, Bundle params) {
        SchemeNavigator.openScheme(context, url, params);
    }

    public static void openScheme(Context context, String url, Bundle params, int requestCode) {
        SchemeNavigator.openScheme(context, url, params, requestCode);
    }
}
