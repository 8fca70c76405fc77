/*
 * Asks the homepage service, found by class name in the service locator, to refresh the home, and
 * does nothing when the service is not registered.
 */
package unnamed;

import com.tuya.smart.homepage.api.AbsHomepageService;

public final class HomepageHelper {

    public static void reloadHomepage() {
        AbsHomepageService homepageService = (AbsHomepageService) ServiceLocator2.getInstance().getService(AbsHomepageService.class.getName());
        if (homepageService != null) {
            homepageService.refreshHome();
        }
    }
}
