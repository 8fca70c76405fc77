/*
 * Supplies the add-button text, tip, help-button text, help URL and tip icon URL for a pairing
 * guide screen, chosen once in the constructor by link mode. The display settings come from the
 * device-type config held by DeviceConfigCache when one is present, and from a new
 * DeviceTypeConfigBean otherwise. Each mode branch copies five values from its own getters into
 * fields. The getters return those stored fields, so the texts stay as they were at construction.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeConfigBean;
import com.tuya.smart.deviceconfig.base.model.interfaces.IDeviceStatusModel;

public class ConfigGuideModel extends BaseModel implements IDeviceStatusModel {
    /**
     * This is exposed through getDisplayConfig, so callers see the whole bean and not only the
     * five values copied for the current mode.
     */
    protected DeviceTypeConfigBean displayConfig;

    private ConfigType linkMode;

    private String addButtonText;
    private String tip;
    private String helpButtonText;
    private String helpUrl;
    private String tipIconUrl;


    /**
     * The type is stored as linkMode and is used only to pick the branch below.
     */
    public ConfigGuideModel(Context context, ConfigType type) {
        super(context);
        this.linkMode = type;

        // When a device-type config is cached, its display part becomes displayConfig; otherwise a
        // new DeviceTypeConfigBean is used, so the branches below have an object to read from.
        if (DeviceConfigCache.getDeviceTypeConfig() != null) {
            displayConfig = DeviceConfigCache.getDeviceTypeConfig().getDisplay();
        } else {
            displayConfig = new DeviceTypeConfigBean();
        }
        // For a type outside EZ, AP, ZIGSUB, QC, NB, GPRS, BT, WN and SUB433, no branch runs, the
        // five fields stay null and every getter except getDisplayConfig returns null.
        if (linkMode == ConfigType.EZ) {
            addButtonText = displayConfig.getEzAddBtText();
            tip = displayConfig.getEzTip();
            helpButtonText = displayConfig.getEzHelpBtText();
            helpUrl = displayConfig.getEzHelpUrl();
            tipIconUrl = displayConfig.getEzTipIconUrl();
        } else if (linkMode == ConfigType.AP) {
            addButtonText = displayConfig.getApAddBtText();
            tip = displayConfig.getApTip();
            helpButtonText = displayConfig.getApHelpBtText();
            helpUrl = displayConfig.getApHelpUrl();
            tipIconUrl = displayConfig.getApTipIconUrl();
        } else if (linkMode == ConfigType.ZIGSUB) {
            addButtonText = displayConfig.getZigsubAddBtText();
            tip = displayConfig.getZigsubTip();
            helpButtonText = displayConfig.getZigsubHelpBtText();
            helpUrl = displayConfig.getZigsubHelpUrl();
            tipIconUrl = displayConfig.getZigsubTipIconUrl();
        } else if (linkMode == ConfigType.QC) {
            addButtonText = displayConfig.getQcAddBtText();
            tip = displayConfig.getQcTip();
            helpButtonText = displayConfig.getQcHelpBtText();
            helpUrl = displayConfig.getQcHelpUrl();
            tipIconUrl = displayConfig.getQcTipIconUrl();
        } else if (linkMode == ConfigType.NB) {
            addButtonText = displayConfig.getNbAddBtText();
            tip = displayConfig.getNbTip();
            helpButtonText = displayConfig.getNbHelpBtText();
            helpUrl = displayConfig.getNbHelpUrl();
            tipIconUrl = displayConfig.getNbTipIconUrl();
        } else if (linkMode == ConfigType.GPRS) {
            addButtonText = displayConfig.getGprsAddBtText();
            tip = displayConfig.getGprsTip();
            helpButtonText = displayConfig.getGprsHelpBtText();
            helpUrl = displayConfig.getGprsHelpUrl();
            tipIconUrl = displayConfig.getGprsTipIconUrl();
        } else if (linkMode == ConfigType.BT) {
            addButtonText = displayConfig.getBtAddBtText();
            tip = displayConfig.getBtTip();
            helpButtonText = displayConfig.getBtHelpBtText();
            helpUrl = displayConfig.getBtHelpUrl();
            tipIconUrl = displayConfig.getBtTipIconUrl();
        } else if (linkMode == ConfigType.WN) { // 有线网关配网
            addButtonText = displayConfig.getWcAddBtText();
            tip = displayConfig.getWcTip();
            helpButtonText = displayConfig.getWcHelpBtText();
            helpUrl = displayConfig.getWcHelpUrl();
            tipIconUrl = displayConfig.getWcTipIconUrl();
        } else if (linkMode == ConfigType.SUB433) {
            addButtonText = displayConfig.getSub433AddBtText();
            tip = displayConfig.getSub433Tip();
            helpButtonText = displayConfig.getSub433HelpBtText();
            helpUrl = displayConfig.getSub433HelpUrl();
            tipIconUrl = displayConfig.getSub433TipIconUrl();
        }
    }

    @Override
    public String getAddButtonText() {
        return addButtonText;
    }

    @Override
    public String getTip() {
        return tip;
    }

    @Override
    public String getHelpButtonText() {
        return helpButtonText;
    }

    @Override
    public String getHelpUrl() {
        return helpUrl;
    }

    @Override
    public String getTipIconUrl() {
        return tipIconUrl;
    }

    @Override
    public DeviceTypeConfigBean getDisplayConfig() {
        return displayConfig;
    }

    /**
     * Nothing to release, as this model starts no requests and keeps no listeners.
     */
    @Override
    public void onDestroy() {

    }
}
