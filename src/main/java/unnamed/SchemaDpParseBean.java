package unnamed;

import com.tuya.smart.commonbiz.bean.IDpDisplayBean;

/**
 * 按产品 schema 解析的一个 dp
 */
public class SchemaDpParseBean implements IDpDisplayBean {

    private final String dpId;
    private final String name;
    private final String type;
    private Object value;

    public SchemaDpParseBean(String dpId, String name, String type, Object value) {
        this.dpId = dpId;
        this.name = name;
        this.type = type;
        this.value = value;
    }

    @Override
    public String getDpId() {
        return dpId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getIconFont() {
        return null;
    }

    @Override
    public Object getCurDpValue() {
        return value;
    }

    @Override
    public void updateCurDpValue(Object value) {
        this.value = value;
    }

    @Override
    public String getStatus() {
        return String.valueOf(value);
    }

    @Override
    public String getDisplayStatus() {
        return String.valueOf(value);
    }
}
