/*
 * Device mode constants numbered 0 to 5, unlike ConfigType, which starts at 1.
 */
package unnamed;

import java.io.Serializable;

public enum DeviceModeType implements Serializable{
    EZ(0),
    AP(1),
    QC(2),
    GW(3),
    GW_CHILD(4),
    WN(5);

    int type;

    DeviceModeType(int type){
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
