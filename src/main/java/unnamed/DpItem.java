/*
 * Pairs a data-point id with its parsed schema bean, which typed subclasses read through the
 * protected fields t and dpId.
 */
package unnamed;

import com.tuya.smart.commonbiz.bean.IDpParseBean;

public abstract class DpItem<T extends IDpParseBean> {
    protected T t;
    protected String dpId;

    public DpItem(String dpId, T t) {
        this.t = t;
        this.dpId = dpId;
    }

    public String getDpId() {
        return dpId;
    }

    public T getBean() {
        return t;
    }
}
