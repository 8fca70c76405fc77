/*
 * Supplies a new FacebookLogin instance on each call to the social-login plugin interface.
 */
package unnamed;

import com.tuya.smart.sociallogin_api.ITuyaFacebookLogin;
import com.tuya.smart.sociallogin_api.ITuyaFacebookLoginPlugin;

public class FacebookLoginPlugin implements ITuyaFacebookLoginPlugin {

    @Override
    public ITuyaFacebookLogin getFacebookLogin() {
        return new FacebookLogin();
    }
}
