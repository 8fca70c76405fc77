// Stand-in for the vendor SDK's BoolRule: "<type> == true/false".
package com.tuya.smart.home.sdk.bean.scene.condition.rule;

public class BoolRule extends Rule {
    private final String type;
    private final boolean value;

    private BoolRule(String type, boolean value) {
        this.type = type;
        this.value = value;
    }

    public static BoolRule newInstance(String type, boolean value) {
        return new BoolRule(type, value);
    }

    @Override
    public Object getExpr() {
        return compare(type, "==", value);
    }
}
