/*
 * Hands out a new TwitterLogin on every createLogin call, though all of them share its static
 * helper.
 */
package unnamed;

import com.tuya.smart.sociallogin_api.ITuyaTwitterLogin;
import com.tuya.smart.sociallogin_api.ITuyaTwitterLoginPlugin;

public class TwitterLoginPlugin implements ITuyaTwitterLoginPlugin {
    @Override
    public ITuyaTwitterLogin createLogin() {
        return new TwitterLogin();
    }
}
