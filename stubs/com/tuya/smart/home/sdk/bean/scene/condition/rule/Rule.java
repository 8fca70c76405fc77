// Stand-in for the vendor SDK's condition Rule: what a condition compares, as the expression the cloud stores.
package com.tuya.smart.home.sdk.bean.scene.condition.rule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class Rule implements Serializable {
    // One element of a condition's expr list.
    public abstract Object getExpr();

    // ["$<type>", operator, value]
    static List<Object> compare(String type, String operator, Object value) {
        List<Object> expr = new ArrayList<Object>();
        expr.add("$" + type);
        expr.add(operator);
        expr.add(value);
        return expr;
    }
}
