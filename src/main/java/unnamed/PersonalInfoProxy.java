/*
 * Forwards key lookups for personal info and personal settings to the personal service from the
 * service locator, looked up on each call, and returns its answer unchanged.
 */
package unnamed;

import com.tuya.smart.personalcenter.api.PersonalService;

public class PersonalInfoProxy {

    public String queryPersonalInfo(String key) {
        return ((PersonalService) ServiceLocator2.getInstance().getService(PersonalService.class.getName())).queryPersonalInfo(key);
    }

    public String queryPersonalSetting(String key) {
        return ((PersonalService) ServiceLocator2.getInstance().getService(PersonalService.class.getName())).queryPersonalSetting(key);
    }
}
