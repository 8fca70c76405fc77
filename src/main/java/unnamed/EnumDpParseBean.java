package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.commonbiz.bean.IEnumDpParseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 可操作的枚举 dp：取值范围，getDps(取值) 下发该取值
 */
public class EnumDpParseBean extends SchemaDpParseBean implements IEnumDpParseBean {
    private List<String> range;

    public EnumDpParseBean(String dpId, String name, Object value, List<String> range) {
        super(dpId, name, "enum", value);
        this.range = range;
    }

    @Override
    public List getRangList() {
        return range;
    }

    @Override
    public List<String> getDisplayNameList() {
        return new ArrayList<>(range);
    }

    @Override
    public String getDps(Object value) {
        JSONObject dps = new JSONObject();
        dps.put(getDpId(), value);
        return dps.toJSONString();
    }
}
