/*
 * Looks up the homepage and dashboard services from ServiceLocator2 by class name and forwards
 * calls to them. When a service is not registered, the call is silently skipped.
 */
package unnamed;

import com.tuya.smart.dashboard.api.AbsDashboardService;
import com.tuya.smart.homepage.api.AbsHomepageService;

public class ServiceRouter {

    public void refreshHomepage() {
        // A null lookup result passes the cast and is caught by the check below.
        AbsHomepageService mAbsHomepageService = (AbsHomepageService) ServiceLocator2.getInstance().getService(AbsHomepageService.class.getName());
        if (mAbsHomepageService != null) {
            mAbsHomepageService.refreshHome();
        }
    }

    public void updateDashboard(long homeId, double accuracy, double altitude, String cityName, String countryName, String countryCode, String speed) {
        AbsDashboardService mAbsDashboardService = (AbsDashboardService) ServiceLocator2.getInstance().getService(AbsDashboardService.class.getName());
        if (mAbsDashboardService != null) {
            mAbsDashboardService.updateLocation(accuracy, altitude, cityName, countryName, countryCode, speed);
        }
    }
}
