package unnamed;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.api.ITuyaHome;

/**
 * 当前家庭
 */
public final class FamilyManager {

    private static final FamilyManager INSTANCE = new FamilyManager();

    public static FamilyManager getInstance() {
        return INSTANCE;
    }

    public ITuyaHome getCurrentFamily() {
        AbsFamilyService familyService = (AbsFamilyService) ServiceLocator.getInstance().findService(AbsFamilyService.class.getName());
        return familyService != null ? familyService.getCurrentHome() : null;
    }

    public long getCurrentHomeId() {
        AbsFamilyService familyService = (AbsFamilyService) ServiceLocator.getInstance().findService(AbsFamilyService.class.getName());
        return familyService != null ? familyService.getCurrentHomeId() : 0;
    }
}
