package unnamed;

import android.content.Intent;
import android.widget.ListView;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.panel.group.gateway.controller.ZigbeeControllerGroupActivity;
import com.tuya.smart.sdk.bean.CloudZigbeeGroupCreateBean;
import com.tuya.smart.sdk.bean.GroupBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Zigbee 控制器群组：列出网关的子设备，勾选后由网关把设备（和控制器本身）加入群组，再向云端保存群组关系
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsZigbeeGroupTest {

    private String localId;
    private long groupId;

    @Before
    public void loginAndMakeAGatewayGroup() throws Exception {
        PanelOpenTest.launchAndLogin();
        ((FamilyServiceImpl) ServiceLocator.getInstance().getService(AbsFamilyService.class.getName())).setCurrentHome(1001, "My Home");
        // 插座也挂在 Zigbee 网关下
        TuyaHomeSdk.getDataInstance().getDeviceBean("dev_plug_01").setMeshId("dev_gw_01");
        TuyaHomeSdk.newHomeInstance(1001).createZigbeeGroup("p_th_sensor", "dev_gw_01", "Sensors",
                new ITuyaResultCallback<CloudZigbeeGroupCreateBean>() {
                    @Override
                    public void onSuccess(CloudZigbeeGroupCreateBean result) {
                        localId = result.getLocalId();
                        groupId = result.getGroupId();
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                    }
                });
        ShadowLooper.idleMainLooper();
    }

    private ActivityController<ZigbeeControllerGroupActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZigbeeControllerGroupActivity.class);
        intent.putExtra("extra_dev_id", "dev_sensor_01");
        intent.putExtra("extra_group_id", localId);
        intent.putExtra("extra_category_code", "wsdcg");
        ActivityController<ZigbeeControllerGroupActivity> controller =
                Robolectric.buildActivity(ZigbeeControllerGroupActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    @Test
    public void checkedDevicesJoinTheGatewayGroupWithTheController() {
        ActivityController<ZigbeeControllerGroupActivity> controller = open();
        ZigbeeControllerGroupActivity page = controller.get();
        // 控制器自己不在列表里，只列出网关的其它子设备
        assertEquals(1, page.getDeviceList().size());
        assertEquals("dev_plug_01", page.getDeviceList().get(0).getDeviceBean().getDevId());
        ListView list = (ListView) page.findViewById(R.id.lv_group_devices);
        list.performItemClick(null, 0, 0);
        page.findViewById(R.id.tv_group_save).performClick();
        ShadowLooper.idleMainLooper();

        GroupBean group = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        assertEquals(new ArrayList<>(Arrays.asList("dev_plug_01", "dev_sensor_01")), new ArrayList<>(group.getDevIds()));
        assertTrue(page.isFinishing());

        // 再打开：保存的关系让插座保持勾选
        ActivityController<ZigbeeControllerGroupActivity> again = open();
        assertTrue(again.get().getDeviceList().get(0).isChecked());
        again.destroy();
        controller.destroy();
    }

    @Test
    public void savingWithNothingCheckedIsRefused() {
        ActivityController<ZigbeeControllerGroupActivity> controller = open();
        ZigbeeControllerGroupActivity page = controller.get();
        page.findViewById(R.id.tv_group_save).performClick();
        assertEquals(page.getString(R.string.group_add_no_devices_selected), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        controller.destroy();
    }
}
