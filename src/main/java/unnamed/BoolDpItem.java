/*
 * Wraps a parsed boolean data point so it can be shown as an on/off switch. It exposes the point's
 * name, current state and the value-to-label pairs. It also turns a chosen state into the data
 * payload by looking up that state's pair and asking the bean for its dps.
 */
package unnamed;

import com.tuya.smart.commonbiz.bean.IBoolDpParseBean;

import java.util.HashMap;
import java.util.Map;

public class BoolDpItem extends DpItem<IBoolDpParseBean> {

    public BoolDpItem(String dpId, IBoolDpParseBean bean) {
        super(dpId, bean);
    }

    public String getName() {
        if (t != null) {
            return t.getName();
        }
        return "";
    }

    /**
     * Copies at most the first two pairs, indexes 0 and 1, into a raw map of boolean to label; any
     * later pairs are dropped. A null bean or pair list gives an empty map.
     */
    public Map getBoolDpMap() {
        Map maps = new HashMap();
        if (t != null && t.getBoolDps() != null) {
            int size = t.getBoolDps().size();
            for (int i = 0; i < size; i++) {
                if (i <= 1) {
                    maps.put(t.getBoolDps().get(i).first, t.getBoolDps().get(i).second);
                }
            }
        }
        return maps;
    }

    public String getDpValueAt(int i) {
        boolean contain;
        if (t != null && t.getBoolDps() != null) {
            // The pair's boolean is negated before it goes to getDps, so pair i with first == true
            // asks for the dps of false.
            contain = !t.getBoolDps().get(i).first;
            String value = t.getDps(contain);
            return value;
        }
        return "";
    }

    // 是否开启
    public boolean isChecked() {
        IBoolDpParseBean bean = getBean();
        // Any current value that is not a Boolean, including null, counts as off.
        if (bean.getCurDpValue() instanceof Boolean) {
            return (boolean) bean.getCurDpValue();
        } else {
            return false;
        }
    }

    public String getDpValueByState(boolean state) {
        int index = 0;
        // Finds the first pair whose boolean equals state; if none matches, index stays 0 and the
        // first pair is used.
        for (int i = 0, size = t.getBoolDps().size(); i < size; i++) {
            if (t.getBoolDps().get(i).first.equals(state)) {
                index = i;
                break;
            }
        }

        return getDpValueAt(index);
    }
}
