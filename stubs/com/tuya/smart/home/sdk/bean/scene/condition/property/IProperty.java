// Stand-in for the vendor SDK's IProperty: the value range of an environment condition.
package com.tuya.smart.home.sdk.bean.scene.condition.property;

import java.io.Serializable;

public interface IProperty extends Serializable {
}
