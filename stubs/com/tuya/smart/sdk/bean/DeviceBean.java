// Stand-in for the vendor SDK's DeviceBean: one device of a home with its product, data-point schema and current dps.
package com.tuya.smart.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.hardware.bean.HgwBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DeviceBean {
    public String devId;
    public String name;
    private String iconUrl;
    private String productId;
    private String uuid;
    private String category;
    private String localKey;
    private String verSw;
    private String pv;
    private String bv;
    private String cadv;
    private String nodeId;
    private String meshId;
    private String parentId;
    private String timezoneId;
    private String gwType;
    private String runtimeEnv = "prod";
    private String appRnVersion;
    private Boolean isOnline = Boolean.FALSE;
    private Boolean isLocalOnline = Boolean.FALSE;
    private Boolean isShare = Boolean.FALSE;
    private int ability;
    private long attribute;
    private long devAttribute;
    private int displayOrder;
    private int homeDisplayOrder;
    private long time;
    private long dpMaxTime;
    private long i18nTime;
    private int errorCode;
    private Map<String, Object> dps = new LinkedHashMap<String, Object>();
    private Map<String, String> dpName = new LinkedHashMap<String, String>();
    private Map<String, Object> dpCodes = new LinkedHashMap<String, Object>();
    private Map<String, Object> skills = new LinkedHashMap<String, Object>();
    private ProductBean productBean;
    private HgwBean hgwBean;
    private List<DevUpgradeStatus> devUpgradeStatus = new ArrayList<DevUpgradeStatus>();

    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getCategory() { return category != null ? category : (productBean != null ? productBean.getCategory() : null); }
    public void setCategory(String category) { this.category = category; }
    public String getLocalKey() { return localKey; }
    public void setLocalKey(String localKey) { this.localKey = localKey; }
    public String getVerSw() { return verSw; }
    public void setVerSw(String verSw) { this.verSw = verSw; }
    public String getPv() { return pv; }
    public void setPv(String pv) { this.pv = pv; }
    public String getBv() { return bv; }
    public void setBv(String bv) { this.bv = bv; }
    public String getCadv() { return cadv; }
    public void setCadv(String cadv) { this.cadv = cadv; }
    public String getNodeId() { return nodeId; }
    public void setNodeId(String nodeId) { this.nodeId = nodeId; }
    public String getMeshId() { return meshId; }
    public void setMeshId(String meshId) { this.meshId = meshId; }
    public String getParentId() { return parentId; }
    public void setParentId(String parentId) { this.parentId = parentId; }
    public String getTimezoneId() { return timezoneId; }
    public void setTimezoneId(String timezoneId) { this.timezoneId = timezoneId; }
    public String getGwType() { return gwType; }
    public void setGwType(String gwType) { this.gwType = gwType; }
    public String getRuntimeEnv() { return runtimeEnv; }
    public void setRuntimeEnv(String runtimeEnv) { this.runtimeEnv = runtimeEnv; }
    public String getAppRnVersion() { return appRnVersion; }
    public void setAppRnVersion(String appRnVersion) { this.appRnVersion = appRnVersion; }

    // Online if the cloud or the local network sees the device.
    public Boolean getIsOnline() { return Boolean.TRUE.equals(isOnline) || Boolean.TRUE.equals(isLocalOnline); }
    public void setIsOnline(Boolean isOnline) { this.isOnline = isOnline; }
    @JSONField(serialize = false)
    public boolean isCloudOnline() { return Boolean.TRUE.equals(isOnline); }
    public Boolean getIsLocalOnline() { return Boolean.TRUE.equals(isLocalOnline); }
    public void setIsLocalOnline(Boolean isLocalOnline) { this.isLocalOnline = isLocalOnline; }
    public Boolean getIsShare() { return Boolean.TRUE.equals(isShare); }
    public void setIsShare(Boolean isShare) { this.isShare = isShare; }

    public int getAbility() { return ability; }
    public void setAbility(int ability) { this.ability = ability; }
    public long getAttribute() { return attribute; }
    public void setAttribute(long attribute) { this.attribute = attribute; }
    public long getDevAttribute() { return devAttribute; }
    public void setDevAttribute(long devAttribute) { this.devAttribute = devAttribute; }
    public int getDisplayOrder() { return displayOrder; }
    public void setDisplayOrder(int displayOrder) { this.displayOrder = displayOrder; }
    public int getHomeDisplayOrder() { return homeDisplayOrder; }
    public void setHomeDisplayOrder(int homeDisplayOrder) { this.homeDisplayOrder = homeDisplayOrder; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public long getDpMaxTime() { return dpMaxTime; }
    public void setDpMaxTime(long dpMaxTime) { this.dpMaxTime = dpMaxTime; }
    public long getI18nTime() { return i18nTime; }
    public void setI18nTime(long i18nTime) { this.i18nTime = i18nTime; }
    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }

    public Map<String, Object> getDps() { return dps; }
    public void setDps(Map<String, Object> dps) { this.dps = dps; }
    public Map<String, String> getDpName() { return dpName; }
    public void setDpName(Map<String, String> dpName) { this.dpName = dpName; }
    public Map<String, Object> getDpCodes() { return dpCodes; }
    public void setDpCodes(Map<String, Object> dpCodes) { this.dpCodes = dpCodes; }
    public Map<String, Object> getSkills() { return skills; }
    public void setSkills(Map<String, Object> skills) { this.skills = skills; }
    public HgwBean getHgwBean() { return hgwBean; }
    public void setHgwBean(HgwBean hgwBean) { this.hgwBean = hgwBean; }
    public List<DevUpgradeStatus> getDevUpgradeStatus() { return devUpgradeStatus; }
    public void setDevUpgradeStatus(List<DevUpgradeStatus> devUpgradeStatus) { this.devUpgradeStatus = devUpgradeStatus; }

    public ProductBean getProductBean() { return productBean; }
    public void setProductBean(ProductBean productBean) { this.productBean = productBean; }

    // Schema and UI data come from the device's product.
    @JSONField(serialize = false)
    public String getSchema() {
        return productBean != null && productBean.getSchemaInfo() != null ? productBean.getSchemaInfo().getSchema() : null;
    }
    @JSONField(serialize = false)
    public String getSchemaExt() {
        return productBean != null && productBean.getSchemaInfo() != null ? productBean.getSchemaInfo().getSchemaExt() : null;
    }
    @JSONField(serialize = false)
    public Map<String, SchemaBean> getSchemaMap() {
        return productBean != null && productBean.getSchemaInfo() != null ? productBean.getSchemaInfo().getSchemaMap() : new LinkedHashMap<String, SchemaBean>();
    }
    @JSONField(serialize = false)
    public Map<String, Object> getPanelConfig() { return productBean != null ? productBean.getPanelConfig() : null; }
    public void setPanelConfig(Map<String, Object> panelConfig) { if (productBean != null) productBean.setPanelConfig(panelConfig); }
    private UiInfo ui() { return productBean != null ? productBean.getUiInfo() : null; }
    @JSONField(serialize = false)
    public String getUi() { return ui() != null ? ui().getUi() : null; }
    @JSONField(serialize = false)
    public String getUiType() { return ui() != null ? ui().getType() : null; }
    @JSONField(serialize = false)
    public String getUiPhase() { return ui() != null ? ui().getPhase() : null; }
    @JSONField(serialize = false)
    public String getUiName() { return ui() != null ? ui().getName() : null; }
    @JSONField(serialize = false)
    public Map<String, Object> getUiConfig() { return ui() != null ? ui().getUiConfig() : null; }
    @JSONField(serialize = false)
    public boolean getRnFind() { return ui() != null && Boolean.TRUE.equals(ui().getRnFind()); }

    private boolean cap(int bit) { return productBean != null && (productBean.getCapability() & (1 << bit)) != 0; }
    private boolean wifi() { return productBean != null && productBean.hasWifi(); }

    @JSONField(serialize = false)
    public boolean isWifiDevice() { return wifi() && !cap(ProductBean.CAP_ZIGBEE) && !cap(ProductBean.CAP_BLUE_MESH) && !cap(ProductBean.CAP_SIG_MESH) && !cap(ProductBean.CAP_433); }
    @JSONField(serialize = false)
    public boolean isZigBeeWifi() { return wifi() && cap(ProductBean.CAP_ZIGBEE); }
    @JSONField(serialize = false)
    public boolean isZigBeeSubDev() { return !wifi() && cap(ProductBean.CAP_ZIGBEE); }
    @JSONField(serialize = false)
    public boolean isBleMesh() { return !wifi() && cap(ProductBean.CAP_BLUE_MESH); }
    @JSONField(serialize = false)
    public boolean isBleMeshWifi() { return wifi() && cap(ProductBean.CAP_BLUE_MESH); }
    @JSONField(serialize = false)
    public boolean isBlueMesh() { return isBleMesh(); }
    @JSONField(serialize = false)
    public boolean isBlueMeshWifi() { return isBleMeshWifi(); }
    @JSONField(serialize = false)
    public boolean isSigMesh() { return !wifi() && cap(ProductBean.CAP_SIG_MESH); }
    @JSONField(serialize = false)
    public boolean isSigMeshWifi() { return wifi() && cap(ProductBean.CAP_SIG_MESH); }
    @JSONField(serialize = false)
    public boolean isBluetooth() { return cap(ProductBean.CAP_BLUETOOTH); }
    @JSONField(serialize = false)
    public boolean is433SubDev() { return !wifi() && cap(ProductBean.CAP_433); }
    @JSONField(serialize = false)
    public boolean is433Wifi() { return wifi() && cap(ProductBean.CAP_433); }
    @JSONField(serialize = false)
    public boolean isInfraredWifi() { return wifi() && cap(ProductBean.CAP_INFRARED); }
    @JSONField(serialize = false)
    public boolean isVirtual() { return devId != null && devId.startsWith("vdevo"); }
    @JSONField(serialize = false)
    public boolean isSupportGroup() { return productBean != null && productBean.isSupportGroup(); }

    // One firmware module's upgrade state.
    public static class DevUpgradeStatus {
        private int type;
        private int upgradeStatus;

        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public int getUpgradeStatus() { return upgradeStatus; }
        public void setUpgradeStatus(int upgradeStatus) { this.upgradeStatus = upgradeStatus; }
    }
}
