package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.commonbiz.bean.INumDpParseBean;

/**
 * 可操作的数值 dp：范围、步长、小数位、单位，getDps(取值) 下发该取值；以滑条显示
 */
public class NumDpParseBean extends SchemaDpParseBean implements INumDpParseBean {
    private int max;
    private int min;
    private int step;
    private int scale;
    private String unit;
    private String showType = "";

    public NumDpParseBean(String dpId, String name, Object value, JSONObject property) {
        super(dpId, name, "value", value);
        this.max = property.getIntValue("max");
        this.min = property.getIntValue("min");
        this.step = property.getIntValue("step");
        this.scale = property.getIntValue("scale");
        this.unit = property.getString("unit");
    }

    @Override
    public int getMax() {
        return max;
    }

    @Override
    public int getMin() {
        return min;
    }

    @Override
    public int getStep() {
        return step;
    }

    @Override
    public int getScale() {
        return scale;
    }

    @Override
    public String getUnit() {
        return unit;
    }

    @Override
    public String getShowType() {
        // schemaExt 的输入方式（如 countdown、percent）；没有时按数值滑条显示
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType == null ? "" : showType;
    }

    @Override
    public String getDps(int value) {
        JSONObject dps = new JSONObject();
        dps.put(getDpId(), value);
        return dps.toJSONString();
    }
}
