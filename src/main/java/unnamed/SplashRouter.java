/*
 * Works out where the splash screen leads from its launch intent. The constructor records at most
 * one pending target. It tries in order a "link" push extra, a push parsed by the XG service, one
 * parsed by the Oppo service, and a scan_dev_config deep link in the current scheme. route sends
 * logged-out users to login and otherwise opens the recorded target in that same order, falling
 * back to home with killOther set. routeTo applies the same login check to a given link.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tuya.smart.api.bean.PushBean;
import com.tuya.smart.commonbiz.api.login.AbsLoginEventService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.push.api.OppoParsePushService;
import com.tuya.smart.push.api.XGParsePushService;
import com.tuya.smart.pushcenter.utils.PushUtil;
import com.tuya.smart.statapi.StatService;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class SplashRouter {

    XGParsePushService xgPushService;
    OppoParsePushService oppoPushService;
    private PushBean xgPushBean;
    private String scanDevUrl;
    private PushBean oppoPushBean;
    private String pushLink;

    public SplashRouter(Intent intent) {
        if (intent == null) {
            return;
        }
        pushLink = parseGooglePush(intent);
        if (pushLink != null) {
            return;
        }
        // A found service is kept in its field, and a non-null bean below implies that service was
        // found, so route can call handlePush on it.
        xgPushService = (XGParsePushService) ServiceLocator.findService(XGParsePushService.class.getName());
        if (xgPushService != null) {
            xgPushBean = xgPushService.parsePush(intent);
        }
        if (xgPushBean != null) {
            return;
        }
        oppoPushService = (OppoParsePushService)ServiceLocator.findService(OppoParsePushService.class.getName());
        if (oppoPushService != null) {
            oppoPushBean = oppoPushService.parsePush(intent);
        }
        if (oppoPushBean != null) {
            return;
        }
        Uri uri = intent.getData();
        // Only a URI whose scheme matches the current scheme ignoring case and whose host is
        // scan_dev_config is kept; any other data URI is ignored.
        if (uri != null && uri.getScheme() != null && uri.getScheme().equalsIgnoreCase(SchemeNavigator.getCurrentScheme())
                && "scan_dev_config".equals(uri.getHost())) {
            scanDevUrl = uri.toString();
        }
    }

    /**
     * Counts only push sources; a scan deep link alone returns false.
     */
    public boolean hasPendingPush() {
        return !TextUtils.isEmpty(pushLink)
                || xgPushBean != null
                || oppoPushBean != null;
    }

    public void route(Activity activity) {
        if (!TuyaHomeSdk.getUserInstance().isLogin()) {
            routeToLogin(activity);
            return;
        }
        if (pushLink != null) {
            openRouterUrl(activity, pushLink);
            return;
        }
        if (xgPushBean != null) {
            xgPushService.handlePush(xgPushBean);
            return;
        }
        if (oppoPushBean != null) {
            oppoPushService.handlePush(oppoPushBean);
            return;
        }
        if (scanDevUrl != null) {
            openRouterUrl(activity, scanDevUrl);
            return;
        }
        SchemeNavigator.openScheme(new UrlBuilder(activity, "home").putParam("killOther", "true"));
    }

    public void routeTo(Activity activity, String link) {
        if (TuyaHomeSdk.getUserInstance().isLogin()) {
            openRouterUrl(activity, link);
            return;
        }
        routeToLogin(activity);
    }

    /**
     * If no login service is registered nothing happens and this activity stays open; otherwise it
     * finishes with transition 5 after starting login.
     */
    private void routeToLogin(Activity activity) {
        AbsLoginEventService loginEventService = (AbsLoginEventService) ServiceLocator.findService(AbsLoginEventService.class.getName());
        if (loginEventService != null) {
            loginEventService.goLogin(activity, null);
            activity.finish();
            ActivityNavigator.applyTransition(activity, 5);
        }
    }

    private void openRouterUrl(Activity activity, String routerUrl) {
        // The router action is limited to this app's package, so only its own handler receives the
        // url extra.
        Intent intent = new Intent("com.tuya.smart.action.router");
        intent.setPackage(activity.getApplication().getPackageName());
        intent.putExtra("url", routerUrl);
        ActivityNavigator.startActivity(activity, intent, 5, true);
    }

    private String parseGooglePush(Intent intent) {
        try {
            String msg = intent.getStringExtra("link");
            if (TextUtils.isEmpty(msg)) {
                return null;
            }
            PushBean bean = PushUtil.parseMessage(msg);
            if (bean == null) {
                return null;
            }
            // The push is reported before the uid check, so a message for another account is still
            // counted.
            reportPush(bean);
            String url = bean.getLink();
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            url = URLDecoder.decode(url, "UTF-8");

            // The link is returned only when the signed-in uid equals the intent's uid extra; a
            // null user throws here and the catch turns that into null.
            String nowUid = TuyaHomeSdk.getUserInstance().getUser().getUid();
            String messageUid = intent.getStringExtra("uid");
            if (TextUtils.isEmpty(nowUid) || TextUtils.isEmpty(messageUid) ||
                    !nowUid.equals(messageUid)) {
                return null;
            }
            return url;
        } catch (Exception e) {
            AppLog.error("SplashRouterPresenter", "parserGooglePush failed: " + e.getMessage());
        }
        return null;
    }


    private void reportPush(PushBean pushBean) {
        // Reports nothing when logged out or when no StatService is registered; otherwise sends
        // msgid, current time and channel fcm under a fixed event code.
        if (!TuyaHomeSdk.getUserInstance().isLogin()) {
            return;
        }

        StatService service = ((StatService) ServiceLocator.getServiceManager().findService(StatService.class.getName()));
        if (service != null) {
            Map<String, String> dimensions = new HashMap<String, String>();
            dimensions.put("msgid", pushBean.getMsgId());
            dimensions.put("ts", String.valueOf(System.currentTimeMillis()));
            dimensions.put("channel", "fcm");
            service.event("3d373a2d9fe7aeca7334c07fbccd17a3", dimensions);
        }

    }

}
