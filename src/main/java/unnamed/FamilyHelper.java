/*
 * Reads the current home id from the family service. It falls back to 0 when that service is not
 * registered, so callers see 0 when no home could be resolved.
 */
package unnamed;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;

public class FamilyHelper {

    public static long getCurrentFamilyId() {
        AbsFamilyService familyService = (AbsFamilyService) ServiceLocator.getInstance().getService(AbsFamilyService.class.getName());
        if (familyService != null) {
            return familyService.getCurrentHomeId();
        }
        return 0;
    }

}
