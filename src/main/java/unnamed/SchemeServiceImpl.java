package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.smart.api.service.SchemeService;

import java.util.HashMap;
import java.util.Map;

/**
 * 路由表：url 为 scheme://target?params、target?params 或网页地址，交给注册了 target 的模块
 */
public class SchemeServiceImpl extends SchemeService {

    private final Map<String, BaseRouteApp> routes = new HashMap<>();

    public void register(BaseRouteApp app, String... targets) {
        for (String target : targets) {
            routes.put(target, app);
        }
    }

    @Override
    public void openScheme(Context context, String url, Bundle params, int requestCode) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        Bundle extras = params == null ? new Bundle() : new Bundle(params);
        String target;
        if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
            target = "tuyaweb";
            extras.putString("Uri", url);
        } else {
            target = uri.getScheme() == null ? uri.getPath() : uri.getHost();
            if (uri.isHierarchical()) {
                for (String key : uri.getQueryParameterNames()) {
                    extras.putString(key, uri.getQueryParameter(key));
                }
            }
        }
        BaseRouteApp app = routes.get(target);
        if (app == null) {
            AppLog.warn("SchemeService", "no route for: " + url);
            return;
        }
        app.route(context == null ? ServiceLocator.getContext() : context, target, extras, requestCode);
    }

    @Override
    public void openScheme(SchemeRequest request) {
        openScheme(request.getContext(), request.getTarget(), request.getParams(), request.getRequestCode());
    }

    @Override
    public void openScheme(String url) {
        openScheme(null, url, null, -1);
    }

    @Override
    public void openScheme(String url, Bundle params) {
        openScheme(null, url, params, -1);
    }

    @Override
    public String getCurrentScheme() {
        return RouteUtils.getCurrentScheme();
    }

    @Override
    public boolean isSchemeSupported(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return routes.containsKey(uri.getScheme() == null ? uri.getPath() : uri.getHost());
    }
}
