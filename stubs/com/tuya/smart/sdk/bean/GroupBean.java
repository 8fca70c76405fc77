// Stand-in for the vendor SDK's GroupBean: a device group of a home, its member devices and shared dps.
package com.tuya.smart.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GroupBean {
    private long id;
    private String name;
    private String iconUrl;
    private String productId;
    private String category;
    private String localId;
    private String meshId;
    private String localKey;
    private String pv;
    private int type;
    private long time;
    private int displayOrder;
    private int homeDisplayOrder;
    private boolean share;
    private boolean standard;
    private Map<String, Object> dps = new LinkedHashMap<String, Object>();
    private Map<String, Object> dpCodes = new LinkedHashMap<String, Object>();
    private List<String> devIds = new ArrayList<String>();
    private List<DeviceBean> deviceBeans = new ArrayList<DeviceBean>();

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getLocalId() { return localId; }
    public void setLocalId(String localId) { this.localId = localId; }
    public String getMeshId() { return meshId; }
    public void setMeshId(String meshId) { this.meshId = meshId; }
    public String getLocalKey() { return localKey; }
    public void setLocalKey(String localKey) { this.localKey = localKey; }
    public String getPv() { return pv; }
    public void setPv(String pv) { this.pv = pv; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public int getDisplayOrder() { return displayOrder; }
    public void setDisplayOrder(int displayOrder) { this.displayOrder = displayOrder; }
    public int getHomeDisplayOrder() { return homeDisplayOrder; }
    public void setHomeDisplayOrder(int homeDisplayOrder) { this.homeDisplayOrder = homeDisplayOrder; }
    public boolean isShare() { return share; }
    public void setShare(boolean share) { this.share = share; }
    public boolean isStandard() { return standard; }
    public void setStandard(boolean standard) { this.standard = standard; }
    public Map<String, Object> getDps() { return dps; }
    public void setDps(Map<String, Object> dps) { this.dps = dps; }
    public Map<String, Object> getDpCodes() { return dpCodes; }
    public void setDpCodes(Map<String, Object> dpCodes) { this.dpCodes = dpCodes; }
    public List<String> getDevIds() { return devIds; }
    public void setDevIds(List<String> devIds) { this.devIds = devIds; }

    // Member devices, kept in step with devIds by the cloud state.
    @JSONField(serialize = false)
    public List<DeviceBean> getDeviceBeans() { return deviceBeans; }
    public void setDeviceBeans(List<DeviceBean> deviceBeans) { this.deviceBeans = deviceBeans; }
    @JSONField(serialize = false)
    public int getDeviceNum() { return devIds == null ? 0 : devIds.size(); }
}
