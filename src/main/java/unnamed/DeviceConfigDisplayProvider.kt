/*
 * Supplies the reset-guide tips, icon URLs, video and help URLs, add-button text and lead steps
 * for the EZ and AP link modes, all read from the config held by DeviceConfigCache. Each method
 * fetches that config afresh on every call and returns an empty string or empty list when the
 * config, its display section or a matching mode is absent. isLeadDisabled relies on
 * getLinkModeSteps, so both depend on the same linkModes data.
 */
package unnamed

import com.tuya.smart.deviceconfig.base.bean.LinkModeStepBean
import com.tuya.smart.deviceconfig.wifi.data.ResetDataProvider

import java.util.Collections

class DeviceConfigDisplayProvider : ResetDataProvider {

    companion object {}

    override fun getTip(configType: Int): String {
        val cfg = DeviceConfigCache.getDeviceTypeConfig()
        cfg?.display?.apply {
            // The return inside apply leaves getTip itself, so the fallback below runs only when
            // the config or its display section is null.
            return when (configType) {
                ConfigType.EZ.type -> ezTip
                ConfigType.AP.type -> apTip
                else -> ""
            }
        }
        return ""
    }

    override fun getTipIconUrl(configType: Int): String {
        val cfg = DeviceConfigCache.getDeviceTypeConfig()
        cfg?.display?.apply {
            return when (configType) {
                ConfigType.EZ.type -> ezTipIconUrl
                ConfigType.AP.type -> apTipIconUrl
                else -> ""
            }
        }
        return ""
    }

    /**
     * The first entry whose linkMode equals configType wins, and its leadList object is returned
     * as it stands.
     */
    override fun getLinkModeSteps(configType: Int): MutableList<LinkModeStepBean> {
        val cfg = DeviceConfigCache.getDeviceTypeConfig()
        cfg?.linkModes?.forEach {
            if (it.linkMode == configType) {
                return it.leadList
            }
        }
        // This fallback list is immutable even though the declared type is MutableList, so callers
        // must not add to it.
        return Collections.emptyList()
    }

    override fun getVideoUrl(configType: Int): String {
        val cfg = DeviceConfigCache.getDeviceTypeConfig()
        cfg?.display?.apply {
            return when (configType) {
                // Null URLs become empty strings, so callers check for emptiness, not null.
                ConfigType.EZ.type -> ezVideoUrl ?: ""
                ConfigType.AP.type -> apVideoUrl ?: ""
                else -> ""
            }
        }
        return ""
    }

    override fun isLeadDisabled(configType: Int): Boolean {
        val cfg = DeviceConfigCache.getDeviceTypeConfig()
        // Short-circuits in order: no config, lead switched off, then no steps for this mode, for
        // example an unmatched configType gives an empty list and true.
        return cfg == null || !cfg.isEnableLead || getLinkModeSteps(configType).isEmpty()
    }

    override fun getHelpUrl(configType: Int): String {
        val cfg = DeviceConfigCache.getDeviceTypeConfig()
        cfg?.display?.apply {
            return when (configType) {
                ConfigType.EZ.type -> ezHelpUrl ?: ""
                ConfigType.AP.type -> apHelpUrl ?: ""
                else -> ""
            }
        }
        return ""
    }

    override fun getAddButtonText(configType: Int): String {
        val cfg = DeviceConfigCache.getDeviceTypeConfig()
        cfg?.display?.apply {
            return when (configType) {
                ConfigType.EZ.type -> ezAddBtText ?: ""
                ConfigType.AP.type -> apAddBtText ?: ""
                else -> ""
            }
        }
        return ""
    }
}
