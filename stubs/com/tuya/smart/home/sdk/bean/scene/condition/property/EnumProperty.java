// Stand-in for the vendor SDK's EnumProperty: the named values an enum condition can take.
package com.tuya.smart.home.sdk.bean.scene.condition.property;

import java.util.HashMap;

public class EnumProperty implements IProperty {
    private String type = "enum";
    // Value -> display name.
    private HashMap<Object, String> enums;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public HashMap<Object, String> getEnums() { return enums; }
    public void setEnums(HashMap<Object, String> enums) { this.enums = enums; }
}
