// Stand-in for the vendor SDK's SceneCondition: one trigger of an automation (device dp, weather, timer, geofence, ...).
package com.tuya.smart.home.sdk.bean.scene;

import com.tuya.smart.home.sdk.bean.scene.condition.rule.Rule;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SceneCondition implements Serializable {
    // Entity types the cloud gives conditions.
    private static final int TYPE_DEVICE = 1;
    private static final int TYPE_WEATHER = 3;
    private static final int TYPE_TIMER = 6;

    private String id;
    private String entityId;
    private String entityName;
    private int entityType;
    private String entitySubIds;
    private List<Object> expr;
    private String exprDisplay;
    private String iconUrl;
    private String productId;
    private String productPic;
    private ConditionExtraInfoBean extraInfo;

    // A condition on one dp of a device: expr is [["$dp<id>", operator, value]].
    public static SceneCondition createDevCondition(DeviceBean device, String dpId, Rule rule) {
        SceneCondition c = new SceneCondition();
        c.setEntityType(TYPE_DEVICE);
        c.setEntityId(device.getDevId());
        c.setEntityName(device.getName());
        c.setEntitySubIds(dpId);
        c.setIconUrl(device.getIconUrl());
        c.setProductId(device.getProductId());
        c.setExpr(single(rule));
        return c;
    }

    // A weather condition of a city: expr is [["$<type>", operator, value]].
    public static SceneCondition createWeatherCondition(PlaceFacadeBean place, String type, Rule rule) {
        SceneCondition c = new SceneCondition();
        c.setEntityType(TYPE_WEATHER);
        c.setEntityId(String.valueOf(place.getCityId()));
        c.setEntityName(place.getCity());
        c.setEntitySubIds(type);
        c.setExpr(single(rule));
        ConditionExtraInfoBean extra = new ConditionExtraInfoBean();
        extra.setCityName(place.getCity());
        c.setExtraInfo(extra);
        return c;
    }

    // A schedule: expr is [{timeZoneId, loops, time, date}].
    public static SceneCondition createTimerCondition(String display, String name, String type, Rule rule) {
        SceneCondition c = new SceneCondition();
        c.setEntityType(TYPE_TIMER);
        c.setEntityId(type);
        c.setEntitySubIds(type);
        c.setEntityName(name);
        c.setExprDisplay(display);
        c.setExpr(single(rule));
        return c;
    }

    private static List<Object> single(Rule rule) {
        List<Object> expr = new ArrayList<Object>();
        expr.add(rule.getExpr());
        return expr;
    }

    // 1: 表达式条件，2: raw 型条件
    private int condType;
    public int getCondType() { return condType; }
    public void setCondType(int condType) { this.condType = condType; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getEntityId() { return entityId; }
    public void setEntityId(String entityId) { this.entityId = entityId; }
    public String getEntityName() { return entityName; }
    public void setEntityName(String entityName) { this.entityName = entityName; }
    public int getEntityType() { return entityType; }
    public void setEntityType(int entityType) { this.entityType = entityType; }
    public String getEntitySubIds() { return entitySubIds; }
    public void setEntitySubIds(String entitySubIds) { this.entitySubIds = entitySubIds; }
    public List<Object> getExpr() { return expr; }
    public void setExpr(List<Object> expr) { this.expr = expr; }
    public String getExprDisplay() { return exprDisplay; }
    public void setExprDisplay(String exprDisplay) { this.exprDisplay = exprDisplay; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getProductPic() { return productPic; }
    public void setProductPic(String productPic) { this.productPic = productPic; }
    public ConditionExtraInfoBean getExtraInfo() { return extraInfo; }
    public void setExtraInfo(ConditionExtraInfoBean extraInfo) { this.extraInfo = extraInfo; }
}
