/*
 * Scene-and-automation entry that supplies only its title; everything else comes from
 * BaseSettingItem.
 */
package unnamed;

import com.tuya.smart.ipc.panelmore.R;

public class SceneAutomationFunc extends BaseSettingItem {
    public SceneAutomationFunc(int msgWhat) {
        super(msgWhat);
    }


    @Override
    public int getTitleRes() {
        return R.string.ty_scene_and_automation;
    }
}
