// Stand-in for the vendor SDK's ProductBean: a product's capability bits, data-point schema and panel/UI info.
package com.tuya.smart.sdk.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tuya.smart.android.device.bean.SchemaBean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProductBean {
    // Capability bit positions, as the cloud sends them.
    public static final int CAP_WIFI = 0;
    public static final int CAP_BLUETOOTH = 10;
    public static final int CAP_BLUE_MESH = 11;
    public static final int CAP_ZIGBEE = 12;
    public static final int CAP_INFRARED = 13;
    public static final int CAP_433 = 14;
    public static final int CAP_SIG_MESH = 15;

    private String id;
    private String category;
    private int capability;
    private long attribute;
    private boolean supportGroup;
    private Map<String, Object> panelConfig = new LinkedHashMap<String, Object>();
    private SchemaInfo schemaInfo = new SchemaInfo();
    private UiInfo uiInfo;
    private Shortcut shortcut = new Shortcut();

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public int getCapability() { return capability; }
    public void setCapability(int capability) { this.capability = capability; }
    public long getAttribute() { return attribute; }
    public void setAttribute(long attribute) { this.attribute = attribute; }
    public boolean isSupportGroup() { return supportGroup; }
    public void setSupportGroup(boolean supportGroup) { this.supportGroup = supportGroup; }
    public Map<String, Object> getPanelConfig() { return panelConfig; }
    public void setPanelConfig(Map<String, Object> panelConfig) { this.panelConfig = panelConfig; }
    public SchemaInfo getSchemaInfo() { return schemaInfo; }
    public void setSchemaInfo(SchemaInfo schemaInfo) { this.schemaInfo = schemaInfo; }
    public UiInfo getUiInfo() { return uiInfo; }
    public void setUiInfo(UiInfo uiInfo) { this.uiInfo = uiInfo; }
    public Shortcut getShortcut() { return shortcut; }
    public void setShortcut(Shortcut shortcut) { this.shortcut = shortcut; }

    public boolean hasWifi() { return (capability & (1 << CAP_WIFI)) != 0; }

    // The product's data points: the schema JSON array and the map by dp id built from it.
    public static class SchemaInfo {
        private String schema;
        private String schemaExt;
        private Map<String, SchemaBean> schemaMap;

        public String getSchema() { return schema; }
        public void setSchema(String schema) { this.schema = schema; this.schemaMap = null; }
        public String getSchemaExt() { return schemaExt; }
        public void setSchemaExt(String schemaExt) { this.schemaExt = schemaExt; }

        @JSONField(serialize = false)
        public Map<String, SchemaBean> getSchemaMap() {
            if (schemaMap == null) {
                schemaMap = new LinkedHashMap<String, SchemaBean>();
                if (schema != null && schema.length() > 0) {
                    List<SchemaBean> list = JSON.parseArray(schema, SchemaBean.class);
                    for (SchemaBean bean : list) {
                        schemaMap.put(bean.getId(), bean);
                    }
                }
            }
            return schemaMap;
        }
    }

    // Quick-switch settings of the product (the dp id of its main switch, 0 if none).
    public static class Shortcut {
        private int switchDp;

        public int getSwitchDp() { return switchDp; }
        public void setSwitchDp(int switchDp) { this.switchDp = switchDp; }
    }
}
