// Stand-in for the vendor SDK's EnumRule: "<type> == one of its values".
package com.tuya.smart.home.sdk.bean.scene.condition.rule;

public class EnumRule extends Rule {
    private final String type;
    private final String value;

    private EnumRule(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public static EnumRule newInstance(String type, String value) {
        return new EnumRule(type, value);
    }

    @Override
    public Object getExpr() {
        return compare(type, "==", value);
    }
}
