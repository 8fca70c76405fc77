/*
 * Wraps a parsed numeric data point for a seek bar or countdown. It reads range, step, scale and
 * unit live from the bean, but caches the current value when it is built.
 */
package unnamed;

import com.tuya.smart.commonbiz.bean.INumDpParseBean;

public class NumDpItem extends DpItem<INumDpParseBean> {
    private int curValue = 0;

    public NumDpItem(String dpId, INumDpParseBean bean) {
        super(dpId, bean);
        // The current value must be an Integer: null throws NullPointerException and any other
        // type throws ClassCastException. Later bean changes are not reflected in curValue.
        curValue = (int) bean.getCurDpValue();
    }

    public int getMax() {
        return t.getMax();
    }

    public int getMin() {
        return t.getMin();
    }

    public int getStep() {
        return t.getStep();
    }

    public int getScale() {
        return t.getScale();
    }

    public int getCurValue() {
        return curValue;
    }

    public String getUnit() {
        return t.getUnit();
    }

    public String getName() {
        if (t != null) {
            return t.getName();
        }
        return "";
    }

    public String getDpValue(int i) {
        if (t == null) {
            return "";
        }
        // Unlike the other getters, this one tolerates a null bean and returns "".
        return t.getDps(i);
    }
}
