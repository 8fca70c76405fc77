/*
 * Supplies, for each integer configuration type, the tip text and icon, step list, video and help
 * links, button label and lead flag that a device setup guide screen shows.
 */
package com.tuya.smart.deviceconfig.wifi.data

import com.tuya.smart.deviceconfig.base.bean.LinkModeStepBean

interface ResetDataProvider {
    fun getTip(configType: Int): String
    fun getTipIconUrl(configType: Int): String
    fun getLinkModeSteps(configType: Int): MutableList<LinkModeStepBean>
    fun getVideoUrl(configType: Int): String
    fun isLeadDisabled(configType: Int): Boolean
    fun getHelpUrl(configType: Int): String
    fun getAddButtonText(configType: Int): String
}
