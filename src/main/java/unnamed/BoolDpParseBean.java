package unnamed;

import android.util.Pair;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.commonbiz.bean.IBoolDpParseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 可操作的布尔 dp：开/关两个状态，getDps(当前状态) 下发相反的状态
 */
public class BoolDpParseBean extends SchemaDpParseBean implements IBoolDpParseBean {

    public BoolDpParseBean(String dpId, String name, Object value) {
        super(dpId, name, "bool", value);
    }

    @Override
    public List<Pair<Boolean, String>> getBoolDps() {
        List<Pair<Boolean, String>> list = new ArrayList<>();
        list.add(new Pair<>(true, "ON"));
        list.add(new Pair<>(false, "OFF"));
        return list;
    }

    @Override
    public String getDps(boolean value) {
        JSONObject dps = new JSONObject();
        dps.put(getDpId(), !value);
        return dps.toJSONString();
    }
}
