/*
 * Wraps a parsed enum data point for a single-choice control, mapping between the bean's range
 * values, their display names and the current selection index.
 */
package unnamed;

import com.tuya.smart.commonbiz.bean.IEnumDpParseBean;

public class EnumDpItem extends DpItem<IEnumDpParseBean> {

    public EnumDpItem(String dpId, IEnumDpParseBean bean) {
        super(dpId, bean);
    }

    public String getName() {
        if (t != null) {
            return t.getName();
        }
        return "";
    }

    public int getCurIndex() {
        // Returns -1 when the current value is not in the range list, which leaves no choice
        // selected.
        return t.getRangList().indexOf(t.getCurDpValue());
    }

    public String[] getDisplayNames() {
        return t.getDisplayNameList().toArray(new String[t.getDisplayNameList().size()]);
    }

    public String getDpValueAt(int i) {
        if (t == null) {
            return "";
        }
        // An index outside the range list throws; a null bean or a null entry gives "".
        Object obj = t.getRangList().get(i);
        if (obj == null) {
            return "";
        }

        return t.getDps(obj);
    }
}
