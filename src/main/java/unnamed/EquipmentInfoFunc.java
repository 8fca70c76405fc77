/*
 * Declares a settings entry titled ty_equipment_information, passing its message code to the
 * superclass.
 */
package unnamed;

import com.tuya.smart.ipc.panelmore.R;

public class EquipmentInfoFunc extends BaseSettingItem {


    public EquipmentInfoFunc(int nMsgWhat) {
        super(nMsgWhat);
    }

    @Override
    public int getTitleStringRes() {
        return R.string.ty_equipment_information;
    }

}
