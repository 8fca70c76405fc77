package unnamed;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;

import java.util.List;

/**
 * <code>UpgradeInfoUtils</code>
 * util operation to verify if the <code>UpgradeInfoBean</code> meets the required
 * special situation
 */
public final class UpgradeInfoUtils {

    /**
     * is upgrading or not
     *
     * @param bean <code>UpgradeInfoBean</code> to check
     * @return is upgrading or not
     */
    public static boolean isUpgrading(UpgradeInfoBean bean) {
        // A null bean yields false in every single-bean check in this class.
        if (bean != null) {
            return UpgradeStatus.to(bean.getUpgradeStatus()) == UpgradeStatus.UPGRADING;
        }
        return false;
    }

    /**
     * is upgrade-forced or not
     *
     * @param bean <code>UpgradeInfoBean</code> to check
     * @return is force-upgrade or not
     */
    public static boolean hasForceUpgrade(UpgradeInfoBean bean) {
        if (bean != null) {
            return OtaEventType.to(bean.getUpgradeType()) == OtaEventType.HAS_FORCE_UPGRADE;
        }
        return false;
    }

    /**
     * is upgrade-remind or not
     *
     * @param bean <code>UpgradeInfoBean</code> to check
     * @return is remind-upgrade or not
     */
    public static boolean hasRemindUpgrade(UpgradeInfoBean bean) {
        if (bean != null) {
            return OtaEventType.to(bean.getUpgradeType()) == OtaEventType.HAS_REMIND_UPGRADE;
        }
        return false;
    }

    /**
     * is the command send to nb device or not
     *
     * @param bean <code>UpgradeInfoBean</code> to check
     * @return is command send or not
     */
    public static boolean isNbCommandSent(UpgradeInfoBean bean) {
        if (bean != null) {
            return UpgradeStatus.to(bean.getUpgradeStatus()) == UpgradeStatus.HAS_SEND_COMMAND_FOR_NB_DEVICE;
        }
        return false;
    }

    /**
     * any of <code>UpgradeInfoBean</code> is sent to nb device or not
     *
     * @param beans to check
     * @return return any if any <code>UpgradeInfoBean</code> is sent to nb device or not
     */
    public static boolean anyNbCommandSent(List<UpgradeInfoBean> beans) {
        // The list itself must not be null. An empty list gives false, and null elements count as
        // not matching.
        for (UpgradeInfoBean b : beans) {
            if (isNbCommandSent(b)) {
                return true;
            }
        }
        return false;
    }

    /**
     * is there any of <code>UpgradeInfoBean</code> is just a remind-upgrade
     *
     * @param beans to check
     * @return return any if there exists any of <code>UpgradeInfoBean</code> is just a remind-upgrade
     */
    public static boolean anyRemindUpgrade(List<UpgradeInfoBean> beans) {
        for (UpgradeInfoBean b : beans) {
            // beans with upgrade status 0 are skipped
            if (b.getUpgradeStatus() != 0 && hasRemindUpgrade(b)) {
                return true;
            }
        }
        return false;
    }

    /**
     * any of <code>UpgradeInfoBean</code> is upgrading
     *
     * @param beans to check
     * @return any <code>UpgradeInfoBean</code> is upgrading
     */
    public static boolean anyUpgrading(List<UpgradeInfoBean> beans) {
        for (UpgradeInfoBean b : beans) {
            if (isUpgrading(b)) {
                return true;
            }
        }
        return false;
    }

    /**
     * any of <code>UpgradeInfoBean</code> is force-upgrade
     *
     * @param beans to check
     * @return return any of <code>UpgradeInfoBean</code> is force-upgrade
     */
    public static boolean anyForceUpgrade(List<UpgradeInfoBean> beans) {
        for (UpgradeInfoBean b : beans) {
            if (hasForceUpgrade(b)) {
                return true;
            }
        }
        return false;
    }

    /**
     * upgrade status is NEW_UPDATE or not
     *@param bean the upgradeInfoBean to check
     * @return status is NEW_UPDATE
     */
    public static boolean isNewUpdate(UpgradeInfoBean bean) {
        if (bean != null) {
            return UpgradeStatus.to(bean.getUpgradeStatus()) == UpgradeStatus.NEW_UPDATE;
        }
        return false;
    }

    /**
     * any is new update
     *
     * @param beans to check
     * @return any status is NEW_UPDATE
     */
    public static boolean anyNewUpdate(List<UpgradeInfoBean> beans) {
        for (UpgradeInfoBean b : beans) {
            if (isNewUpdate(b)) {
                return true;
            }
        }
        return false;
    }

    /**
     * <code>UpgradeInfoBean</code> is nothing to do with ota or not
     *
     * @param bean to check
     * @return has anything to do with ota
     */
    public static boolean isNoUpgrade(UpgradeInfoBean bean) {
        if (bean != null) {
            return UpgradeStatus.to(bean.getUpgradeStatus()) == UpgradeStatus.NO_UPGRADE;
        }
        return false;
    }

    /**
     * all of <code>UpgradeInfoBean</code> is nothing to do with ota
     *
     * @param beans to check
     * @return all of the beans is nothing to do with ota or not
     */
    public static boolean allNoUpgrade(List<UpgradeInfoBean> beans) {
        // An empty list returns true. A null element returns false, since isNoUpgrade(null) is
        // false.
        for (UpgradeInfoBean b : beans) {
            if (!isNoUpgrade(b)) {
                return false;
            }
        }
        return true;
    }
}
