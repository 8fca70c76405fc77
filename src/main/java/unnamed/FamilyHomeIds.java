package unnamed;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;

public final class FamilyHomeIds {

    /**
     * 현재 홈 아이디를 가져옴
     *
     * @return 현재 홈 아이디, 서비스가 없으면 0
     */
    public static long getCurrentHomeId() {
        // Returns 0 when no family service is registered, the same fallback the launch args use
        // for the home id.
        AbsFamilyService familyService = ServiceLocator.getInstance().getService(AbsFamilyService.class.getName());
        if (familyService != null)
            return familyService.getCurrentHomeId();
        else return 0;
    }
}
