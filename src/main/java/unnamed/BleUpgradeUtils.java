/*
 * Provides static checks over lists of upgrade beans. A null list is treated as empty, so every
 * check returns false for it.
 */
package unnamed;

import com.tuya.smart.bleconfig.bean.BLEUpgradeBean;

import java.util.ArrayList;
import java.util.List;

public class BleUpgradeUtils {

    public static boolean hasStatusOne(List<BLEUpgradeBean> upgradeList) {
        if (upgradeList == null) {
            upgradeList = new ArrayList<>();
        }
        for (BLEUpgradeBean upgradeBean : upgradeList) {
            if (upgradeBean.getUpgradeStatus() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false whenever hasGatewayUpgrade is true. Otherwise, if any bean has upgrade type 0,
     * the result is whether any bean in the list has status 1, not necessarily that one. Example:
     * [type 0 with status 2, type 1 with status 1] gives true.
     */
    public static boolean hasDeviceUpgrade(List<BLEUpgradeBean> upgradeList) {
        if (upgradeList == null) {
            upgradeList = new ArrayList<>();
        }
        if (hasGatewayUpgrade(upgradeList))
            return false;
        for (BLEUpgradeBean upgradeBean : upgradeList) {
            if (upgradeBean.getUpgradeType() == 0) {
                return hasStatusOne(upgradeList);
            }
        }
        return false;
    }

    public static boolean hasGatewayUpgrade(List<BLEUpgradeBean> upgradeList) {
        if (upgradeList == null) {
            upgradeList = new ArrayList<>();
        }
        for (BLEUpgradeBean upgradeBean : upgradeList) {
            // Only a bean that has both type 2 and status 1 counts.
            if (upgradeBean.getUpgradeType() == 2 && upgradeBean.getUpgradeStatus() == 1) {
                return true;
            }
        }
        return false;
    }

}
