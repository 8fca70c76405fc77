package unnamed;

import com.tuya.smart.sociallogin_api.ITuyaAmazonLogin;
import com.tuya.smart.sociallogin_api.ITuyaFacebookLogin;
import com.tuya.smart.sociallogin_api.ITuyaFacebookLoginPlugin;
import com.tuya.smart.sociallogin_api.ITuyaTwitterLogin;
import com.tuya.smart.sociallogin_api.ITuyaTwitterLoginPlugin;

/**
 * 第三方登录插件：插件在包里时才有对应的登录
 */
public class SocialLoginProvider {

    public static ITuyaTwitterLogin getTwitterLogin() {
        ITuyaTwitterLoginPlugin plugin = loadPlugin("unnamed.TwitterLoginPlugin");
        return plugin == null ? null : plugin.createLogin();
    }

    public static ITuyaFacebookLogin getFacebookLogin() {
        ITuyaFacebookLoginPlugin plugin = loadPlugin("unnamed.FacebookLoginPlugin");
        return plugin == null ? null : plugin.getFacebookLogin();
    }

    public static ITuyaAmazonLogin getAmazonLogin() {
        return loadPlugin("unnamed.AmazonLoginPlugin");
    }

    @SuppressWarnings("unchecked")
    private static <T> T loadPlugin(String className) {
        try {
            return (T) ClassLoaderProvider.getClassLoader().loadClass(className).newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
