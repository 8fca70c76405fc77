// Stand-in for the vendor SDK's ValueRule: "<type> <, == or > a number".
package com.tuya.smart.home.sdk.bean.scene.condition.rule;

public class ValueRule extends Rule {
    private final String type;
    private final String operator;
    private final int value;

    private ValueRule(String type, String operator, int value) {
        this.type = type;
        this.operator = operator;
        this.value = value;
    }

    public static ValueRule newInstance(String type, String operator, int value) {
        return new ValueRule(type, operator, value);
    }

    @Override
    public Object getExpr() {
        return compare(type, operator, value);
    }
}
