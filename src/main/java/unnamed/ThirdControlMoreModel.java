/*
 * Builds the "more" settings menus for a device or group panel and filters third-party control
 * entries by a device's attribute bits. The constructor reads whether the current user administers
 * the current home into a static flag, and buildMenuByType stores the room label in a static field
 * before it dispatches on menuType to one of nine private builders. Each builder looks up the
 * device or group in the SDK's data cache, returns an empty list if none is found, and otherwise
 * adds IMenuBean rows, with "1" or "0" as the third argument depending on the admin flag. The rows
 * go to MenuBeanUtils, which turns them into MenuBean items.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.bean.ThirdControlBean;
import com.tuya.smart.panel.base.model.IThirdControlPanelMore;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuyasmart.stencil.bean.IMenuBean;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

public class ThirdControlMoreModel extends BaseModel implements IThirdControlPanelMore {
    private static final String TAG = "dqv";
    /**
     * Scratch list owned by buildDeviceMenu. It is cleared at the start of every call and
     * refilled, so its contents only reflect the most recent device asked for.
     */
    private ArrayList<IMenuBean> menuItems = new ArrayList();
    /**
     * Static, so one value is shared by every instance. buildMenuByType writes it through
     * setRoomName before any builder runs, and the builders read it as the subtitle of the
     * position row.
     */
    private static String roomName = "";
    /**
     * Static, so the most recent constructor call decides the admin rows for every instance. It
     * starts false, and loadAdminState leaves it unchanged when no HomeBean is found.
     */
    private static boolean isAdmin = false;

    public ThirdControlMoreModel(Context context) {
        super(context);
        // Admin state is read once, at construction. A change of home or role after that is not
        // seen by this model until another instance is built.
        this.loadAdminState();
    }

    private void loadAdminState() {
        // The family service can be missing. In that case homeId stays 0L and the home lookup
        // below runs with that id.
        AbsFamilyService mFamilyService = (AbsFamilyService) ServiceLocator2.getInstance().getService(AbsFamilyService.class.getName());
        long homeId = 0L;
        if (mFamilyService != null) {
            homeId = mFamilyService.getCurrentHomeId();
        }

        // When no HomeBean comes back, isAdmin keeps its earlier value: false on first use, or
        // whatever an earlier instance stored.
        HomeBean homeBean = TuyaHomeSdk.getDataInstance().getHomeBean(homeId);
        if (homeBean != null) {
            isAdmin = homeBean.isAdmin();
        }

    }

    /**
     * Reads the shared static flag, so it reports the state loaded by the latest constructor of
     * any instance.
     */
    public boolean isAdmin() {
        return isAdmin;
    }

    /**
     * Turns null and "" into "", so the position rows never get a null room subtitle. For example,
     * setRoomName(null) stores "", and setRoomName("Kitchen") stores "Kitchen".
     */
    private void setRoomName(String roomName) {
        if (!TextUtils.isEmpty(roomName)) {
            this.roomName = roomName;
        } else {
            this.roomName = "";
        }

    }

    /**
     * Entry point for the typed menus. panelConfig is the device id for types 1, 2, 4, 5, 6, 8 and
     * 9, and it is parsed as a numeric group id for types 3 and 7. The location is stored first
     * because every builder reads roomName rather than taking it as an argument.
     */
    public List<MenuBean> buildMenuByType(Context context, String panelConfig, int menuType, String name, String location) {
        this.setRoomName(location);
        // Mapping: 1 sub-device, 2 full device, 3 group settings, 4 guest, 5 shared, 6 mesh
        // device, 7 basic group, 8 basic device, 9 owner device. Types 4 and 5 build identical
        // rows.
        switch(menuType) {
            case 1:
                return buildSubDeviceMenu(panelConfig, name);
            case 2:
                return buildFullDeviceMenu(panelConfig);
            case 3:
                return buildGroupSettingsMenu(panelConfig, name);
            case 4:
                return buildGuestDeviceMenu(panelConfig, name);
            case 5:
                return buildSharedDeviceMenu(panelConfig, name);
            case 6:
                return this.buildDeviceMenuWithMesh(panelConfig, name);
            case 7:
                return buildGroupMenuBasic(panelConfig, name);
            case 8:
                return this.buildDeviceMenuBasic(panelConfig, name);
            case 9:
                return buildOwnerDeviceMenu(panelConfig, name);
            // Any other type, such as 0 or 10, yields an empty list. The room name has still been
            // overwritten by then.
            default:
                return new ArrayList();
        }
    }

    /**
     * Builds a flat menu of image, name and position for one device id. Unlike the typed builders,
     * it takes the room from the SDK's device-room lookup instead of roomName, and it passes the
     * single list to buildMenuBeansFromList.
     */
    public ArrayList<MenuBean> buildDeviceMenu(String devId) {
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        RoomBean deviceRoomBean = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(devId);
        String name = "1";
        // Clearing is required because menuItems is a field. Without it, rows from the previous
        // device would stay at the top of the result.
        this.menuItems.clear();
        String isShow;
        if (deviceBean != null) {
            // The image and name rows are each added only when their text is non-empty. A device
            // with no name therefore gets no name row.
            if (!TextUtils.isEmpty(deviceBean.getIconUrl())) {
                if (this.isAdmin) {
                    isShow = "1";
                } else {
                    isShow = "0";
                }

                this.menuItems.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img), deviceBean.getIconUrl(), isShow, String.valueOf(R.id.action_show_dev_img)));
            }

            if (!TextUtils.isEmpty(deviceBean.getName())) {
                if (this.isAdmin) {
                    isShow = "1";
                } else {
                    isShow = "0";
                }

                this.menuItems.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_name), deviceBean.getName(), isShow, String.valueOf(R.id.action_rename)));
            }
        }

        // The flag is worked out again here because, when deviceBean is null, neither assignment
        // above has run.
        if (this.isAdmin) {
            isShow = "1";
        } else {
            isShow = "0";
        }

        // Three cases. If there is no room bean, a position row with an empty subtitle is added.
        // If there is a room bean with a non-empty name, the row shows that name. If there is a
        // room bean whose name is empty, no position row is added at all.
        if (deviceRoomBean != null) {
            if (!TextUtils.isEmpty(deviceRoomBean.getName())) {
                this.menuItems.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_position), deviceRoomBean.getName(), isShow, String.valueOf(R.id.action_dev_position)));
            }
        } else {
            this.menuItems.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_position), "", isShow, String.valueOf(R.id.action_dev_position)));
        }

        // The result is built from the one flat list, not from a list of lists as the other
        // builders use.
        return MenuBeanUtils.buildMenuBeansFromList(this.menuItems);
    }

    /**
     * Builds image, rename and position rows for a group looked up by its numeric id. The position
     * subtitle comes from the group's room bean, not from roomName.
     */
    public List<MenuBean> buildGroupMenu(long uuid) {
        GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(uuid);
        if (groupBean == null) {
            return new ArrayList();
        } else {
            RoomBean roomBean = TuyaHomeSdk.getDataInstance().getGroupRoomBean(groupBean.getId());
            // Stays "" when the group has no room bean, so the position row is still added with an
            // empty subtitle.
            String local = "";
            if (roomBean != null) {
                local = roomBean.getName();
            }

            String groupImageUrl = groupBean.getIconUrl();
            ArrayList<IMenuBean> data = new ArrayList();
            String isShow;
            // One flag serves all three rows, so a non-admin gets the same three rows marked "0".
            if (this.isAdmin) {
                isShow = "1";
            } else {
                isShow = "0";
            }

            data.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img), groupImageUrl, isShow, String.valueOf(R.id.action_show_group_img)));
            data.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_rename), groupBean.getName(), isShow, String.valueOf(R.id.action_group_rename)));
            data.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_position), local, isShow, String.valueOf(R.id.action_group_position)));
            // Wrapped in an outer list because buildMenuBeans takes a list of row lists. Here
            // there is only one.
            ArrayList<ArrayList<IMenuBean>> dataBase = new ArrayList();
            dataBase.add(data);
            return MenuBeanUtils.buildMenuBeans(dataBase);
        }
    }

    /**
     * Type 5. There is no null-device early return. When the device is missing, only the
     * sync-control row is skipped, and the from-row and the feedback row are still built.
     */
    private List<MenuBean> buildSharedDeviceMenu(String panelConfig, String name) {
        ArrayList<IMenuBean> baseBeans = new ArrayList();
        DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(panelConfig);
        // 68719476736L equals 1L << 36. The sync-control row appears only when that bit of the
        // device attribute is set.
        if (bean != null && (bean.getAttribute() & 68719476736L) != 0L) {
            baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_sync_control_item), "1", String.valueOf(R.id.action_sync_control)));
        }

        // The passed-in name is the subtitle of this row, and its flag is "0" whatever the admin
        // state.
        baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_share_beshared), name, "0", String.valueOf(R.id.action_dev_from)));
        // The explicit cast picks the constructor with a null subtitle, so this feedback row has
        // no second line.
        baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.help_and_feedback), (String)null, "1", String.valueOf(R.id.action_feedback)));
        ArrayList<ArrayList<IMenuBean>> dataBase = new ArrayList();
        dataBase.add(baseBeans);
        return MenuBeanUtils.buildMenuBeans(dataBase);
    }

    /**
     * Type 9. It builds rename, image and position rows, flagged by admin state, then share (admin
     * only) and device info. A second list holds scene, feedback, network check and update.
     */
    private List<MenuBean> buildOwnerDeviceMenu(String panelConfig, String name) {
        ArrayList<IMenuBean> baseBeans = new ArrayList();
        DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(panelConfig);
        if (bean == null) {
            return new ArrayList();
        } else {
            // Icon URL of the device. It becomes the subtitle of the image row.
            String groupImage = bean.getIconUrl();
            // Both branches add the same three rows in the same order. Only the flag differs: "1"
            // for admins, "0" otherwise.
            if (this.isAdmin) {
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_device), name, "1", String.valueOf(R.id.action_rename)));
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img), groupImage, "1", String.valueOf(R.id.action_show_dev_img)));
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.device_position), roomName, "1", String.valueOf(R.id.action_dev_position)));
            } else {
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_device), name, "0", String.valueOf(R.id.action_rename)));
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img), groupImage, "0", String.valueOf(R.id.action_show_dev_img)));
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.device_position), roomName, "0", String.valueOf(R.id.action_dev_position)));
            }

            // Only admins get the share row. Non-admins get no row for it at all, not a row
            // flagged "0".
            if (this.isAdmin) {
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.menu_title_share), "1", String.valueOf(R.id.action_share)));
            }

            baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_equipment_information), "1", String.valueOf(R.id.action_dev_info)));
            ArrayList<IMenuBean> otherBase = new ArrayList();
            // The scene row needs the is_scene_support resource set to true, and the device must
            // be none of the four Wi-Fi kinds tested here. For example, a Zigbee-Wi-Fi device
            // never gets this row.
            if (TuyaSdk.getApplication().getResources().getBoolean(R.bool.is_scene_support) && !bean.isBleMeshWifi() && !bean.is433Wifi() && !bean.isZigBeeWifi() && !bean.isInfraredWifi()) {
                otherBase.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_scene_and_automation), "1", String.valueOf(R.id.action_smart_and_auto)));
            }

            otherBase.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.help_and_feedback), "1", String.valueOf(R.id.action_feedback)));
            // The title is empty and the label goes in the second argument. In this builder the
            // network-check row is added for every device that was found.
            otherBase.add(new IMenuBean("", TuyaSdk.getApplication().getString(R.string.ty_device_network_check_immediately), "1", String.valueOf(R.id.action_dev_network_check)));
            if (this.isAdmin) {
                otherBase.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.check_update), "1", String.valueOf(R.id.action_check_update)));
            }

            // Row order matters. The first list comes before the second, and buildMenuBeans
            // receives them in that order.
            ArrayList<ArrayList<IMenuBean>> dataBase = new ArrayList();
            dataBase.add(baseBeans);
            dataBase.add(otherBase);
            return MenuBeanUtils.buildMenuBeans(dataBase);
        }
    }

    /**
     * Type 6. It matches buildDeviceMenuBasic except for two things: an admin-only group-create
     * row, and the network-check row being limited to SIG-mesh devices that are also BLE-mesh
     * Wi-Fi.
     */
    private List<MenuBean> buildDeviceMenuWithMesh(String panelConfig, String name) {
        ArrayList<IMenuBean> baseBeans = new ArrayList();
        DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(panelConfig);
        if (bean == null) {
            return new ArrayList();
        } else {
            String groupImage = bean.getIconUrl();
            if (this.isAdmin) {
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_device), name, "1", String.valueOf(R.id.action_rename)));
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img), groupImage, "1", String.valueOf(R.id.action_show_dev_img)));
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.device_position), roomName, "1", String.valueOf(R.id.action_dev_position)));
            } else {
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_device), name, "0", String.valueOf(R.id.action_rename)));
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img), groupImage, "0", String.valueOf(R.id.action_show_dev_img)));
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.device_position), roomName, "0", String.valueOf(R.id.action_dev_position)));
            }

            // Same bit 36 test as the shared and guest menus. Sync control does not depend on
            // admin state.
            if (bean != null && (bean.getAttribute() & 68719476736L) != 0L) {
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_sync_control_item), "1", String.valueOf(R.id.action_sync_control)));
            }

            // 4294967296L equals 1L << 32. The multi-control link row needs both admin rights and
            // that bit.
            if (this.isAdmin && bean != null && (bean.getAttribute() & 4294967296L) != 0L) {
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_device_bind_multi_control_link), "1", String.valueOf(R.id.action_mutil_switch_link)));
            }

            if (this.isAdmin) {
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.menu_title_share), "1", String.valueOf(R.id.action_share)));
            }

            // 536870912L equals 1L << 29. The link row also requires admin rights.
            if (this.isAdmin && bean != null && (bean.getAttribute() & 536870912L) != 0L) {
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.menu_title_link), "1", String.valueOf(R.id.action_link)));
            }

            // This builder offers group creation to every admin, with no device-type check, unlike
            // buildFullDeviceMenu.
            if (this.isAdmin) {
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_create), "1", String.valueOf(R.id.action_add_group)));
            }

            baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_equipment_information), "1", String.valueOf(R.id.action_dev_info)));
            ArrayList<IMenuBean> otherBase = new ArrayList();
            if (TuyaSdk.getApplication().getResources().getBoolean(R.bool.is_scene_support) && !bean.isBleMeshWifi() && !bean.is433Wifi() && !bean.isZigBeeWifi() && !bean.isInfraredWifi()) {
                otherBase.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_scene_and_automation), "1", String.valueOf(R.id.action_smart_and_auto)));
            }

            otherBase.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.help_and_feedback), "1", String.valueOf(R.id.action_feedback)));
            // Both conditions must hold. A SIG-mesh device that is not BLE-mesh Wi-Fi gets no
            // network-check row here.
            if (bean != null && bean.isSigMesh() && bean.isBleMeshWifi()) {
                otherBase.add(new IMenuBean("", TuyaSdk.getApplication().getString(R.string.ty_device_network_check_immediately), "1", String.valueOf(R.id.action_dev_network_check)));
            }

            if (this.isAdmin) {
                otherBase.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.check_update), "1", String.valueOf(R.id.action_check_update)));
            }

            ArrayList<ArrayList<IMenuBean>> dataBase = new ArrayList();
            dataBase.add(baseBeans);
            dataBase.add(otherBase);
            return MenuBeanUtils.buildMenuBeans(dataBase);
        }
    }

    /**
     * Type 8. It has the same rows and conditions as the mesh builder except that there is no
     * group-create row.
     */
    private List<MenuBean> buildDeviceMenuBasic(String panelConfig, String name) {
        ArrayList<IMenuBean> baseBeans = new ArrayList();
        DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(panelConfig);
        if (bean == null) {
            return new ArrayList();
        } else {
            String groupImage = bean.getIconUrl();
            if (this.isAdmin) {
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_device), name, "1", String.valueOf(R.id.action_rename)));
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img), groupImage, "1", String.valueOf(R.id.action_show_dev_img)));
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.device_position), roomName, "1", String.valueOf(R.id.action_dev_position)));
            } else {
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_device), name, "0", String.valueOf(R.id.action_rename)));
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img), groupImage, "0", String.valueOf(R.id.action_show_dev_img)));
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.device_position), roomName, "0", String.valueOf(R.id.action_dev_position)));
            }

            // The bit 36, bit 32 and bit 29 checks below work as they do in
            // buildDeviceMenuWithMesh.
            if (bean != null && (bean.getAttribute() & 68719476736L) != 0L) {
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_sync_control_item), "1", String.valueOf(R.id.action_sync_control)));
            }

            if (this.isAdmin && bean != null && (bean.getAttribute() & 4294967296L) != 0L) {
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_device_bind_multi_control_link), "1", String.valueOf(R.id.action_mutil_switch_link)));
            }

            if (this.isAdmin) {
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.menu_title_share), "1", String.valueOf(R.id.action_share)));
            }

            if (this.isAdmin && bean != null && (bean.getAttribute() & 536870912L) != 0L) {
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.menu_title_link), "1", String.valueOf(R.id.action_link)));
            }

            baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_equipment_information), "1", String.valueOf(R.id.action_dev_info)));
            ArrayList<IMenuBean> otherBase = new ArrayList();
            if (TuyaSdk.getApplication().getResources().getBoolean(R.bool.is_scene_support) && !bean.isBleMeshWifi() && !bean.is433Wifi() && !bean.isZigBeeWifi() && !bean.isInfraredWifi()) {
                otherBase.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_scene_and_automation), "1", String.valueOf(R.id.action_smart_and_auto)));
            }

            otherBase.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.help_and_feedback), "1", String.valueOf(R.id.action_feedback)));
            // The network check is shown only for devices that report both isSigMesh and
            // isBleMeshWifi.
            if (bean != null && bean.isSigMesh() && bean.isBleMeshWifi()) {
                otherBase.add(new IMenuBean("", TuyaSdk.getApplication().getString(R.string.ty_device_network_check_immediately), "1", String.valueOf(R.id.action_dev_network_check)));
            }

            if (this.isAdmin) {
                otherBase.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.check_update), "1", String.valueOf(R.id.action_check_update)));
            }

            ArrayList<ArrayList<IMenuBean>> dataBase = new ArrayList();
            dataBase.add(baseBeans);
            dataBase.add(otherBase);
            return MenuBeanUtils.buildMenuBeans(dataBase);
        }
    }

    /**
     * Type 1. It is static and reads the static isAdmin and roomName. It differs from the basic
     * device menu in three places: share and check-update are withheld from 433 sub-devices, and
     * network check depends on Zigbee sub-device status and a product flag.
     */
    private static List<MenuBean> buildSubDeviceMenu(String panelConfig, String name) {
        DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(panelConfig);
        if (bean == null) {
            return new ArrayList();
        } else {
            String groupImage = bean.getIconUrl();
            ArrayList<IMenuBean> baseBeans = new ArrayList();
            if (isAdmin) {
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_device), name, "1", String.valueOf(R.id.action_rename)));
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img), groupImage, "1", String.valueOf(R.id.action_show_dev_img)));
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.device_position), roomName, "1", String.valueOf(R.id.action_dev_position)));
            } else {
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_device), name, "0", String.valueOf(R.id.action_rename)));
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img), groupImage, "0", String.valueOf(R.id.action_show_dev_img)));
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.device_position), roomName, "0", String.valueOf(R.id.action_dev_position)));
            }

            if (bean != null && (bean.getAttribute() & 68719476736L) != 0L) {
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_sync_control_item), "1", String.valueOf(R.id.action_sync_control)));
            }

            if (isAdmin && bean != null && (bean.getAttribute() & 4294967296L) != 0L) {
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_device_bind_multi_control_link), "1", String.valueOf(R.id.action_mutil_switch_link)));
            }

            // A 433 sub-device gets no share row even for an admin.
            if (isAdmin && bean != null && !bean.is433SubDev()) {
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.menu_title_share), "1", String.valueOf(R.id.action_share)));
            }

            if (isAdmin && bean != null && (bean.getAttribute() & 536870912L) != 0L) {
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.menu_title_link), "1", String.valueOf(R.id.action_link)));
            }

            baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_equipment_information), "1", String.valueOf(R.id.action_dev_info)));
            ArrayList<IMenuBean> otherBase = new ArrayList();
            if (TuyaSdk.getApplication().getResources().getBoolean(R.bool.is_scene_support) && !bean.isBleMeshWifi() && !bean.is433Wifi() && !bean.isZigBeeWifi() && !bean.isInfraredWifi()) {
                otherBase.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_scene_and_automation), "1", String.valueOf(R.id.action_smart_and_auto)));
            }

            otherBase.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.help_and_feedback), "1", String.valueOf(R.id.action_feedback)));
            // Network check is hidden for Zigbee sub-devices and for products whose attribute has
            // the bit tested in isProductRestricted.
            if (bean != null && !bean.isZigBeeSubDev() && !isProductRestricted(bean)) {
                otherBase.add(new IMenuBean("", TuyaSdk.getApplication().getString(R.string.ty_device_network_check_immediately), "1", String.valueOf(R.id.action_dev_network_check)));
            }

            // Same 433 exclusion as for share, so an admin on a 433 sub-device sees neither row.
            if (isAdmin && bean != null && !bean.is433SubDev()) {
                otherBase.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.check_update), "1", String.valueOf(R.id.action_check_update)));
            }

            ArrayList<ArrayList<IMenuBean>> dataBase = new ArrayList();
            dataBase.add(baseBeans);
            dataBase.add(otherBase);
            return MenuBeanUtils.buildMenuBeans(dataBase);
        }
    }

    /**
     * Type 4. The rows and conditions are the same as buildSharedDeviceMenu, including the missing
     * null-device early return.
     */
    private static List<MenuBean> buildGuestDeviceMenu(String panelConfig, String name) {
        ArrayList<IMenuBean> baseBeans = new ArrayList();
        DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(panelConfig);
        if (bean != null && (bean.getAttribute() & 68719476736L) != 0L) {
            baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_sync_control_item), "1", String.valueOf(R.id.action_sync_control)));
        }

        baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_share_beshared), name, "0", String.valueOf(R.id.action_dev_from)));
        baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.help_and_feedback), (String)null, "1", String.valueOf(R.id.action_feedback)));
        ArrayList<ArrayList<IMenuBean>> dataBase = new ArrayList();
        dataBase.add(baseBeans);
        return MenuBeanUtils.buildMenuBeans(dataBase);
    }

    /**
     * Type 2. This is the only device builder that takes the title from bean.getName() instead of
     * the name argument, so the name passed to buildMenuByType is ignored here.
     */
    private static List<MenuBean> buildFullDeviceMenu(String panelConfig) {
        DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(panelConfig);
        if (bean == null) {
            return new ArrayList();
        } else {
            String deviceName = bean.getName();
            String groupImage = bean.getIconUrl();
            ArrayList<IMenuBean> baseBeans = new ArrayList();
            if (isAdmin) {
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_device), deviceName, "1", String.valueOf(R.id.action_rename)));
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img), groupImage, "1", String.valueOf(R.id.action_show_dev_img)));
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.device_position), roomName, "1", String.valueOf(R.id.action_dev_position)));
            } else {
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_device), deviceName, "0", String.valueOf(R.id.action_rename)));
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img), groupImage, "0", String.valueOf(R.id.action_show_dev_img)));
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.device_position), roomName, "0", String.valueOf(R.id.action_dev_position)));
            }

            if (bean != null && (bean.getAttribute() & 68719476736L) != 0L) {
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_sync_control_item), "1", String.valueOf(R.id.action_sync_control)));
            }

            if (isAdmin && bean != null && (bean.getAttribute() & 4294967296L) != 0L) {
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_device_bind_multi_control_link), "1", String.valueOf(R.id.action_mutil_switch_link)));
            }

            if (isAdmin) {
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.menu_title_share), "1", String.valueOf(R.id.action_share)));
                String meshid;
                // Non-Zigbee sub-devices get the group-create row directly. A Zigbee sub-device
                // with an empty mesh id gets none.
                if (!bean.isZigBeeSubDev()) {
                    baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_create), "1", String.valueOf(R.id.action_add_group)));
                } else if (!TextUtils.isEmpty(bean.getMeshId())) {
                    // Zigbee sub-devices can only be grouped when their gateway is new enough
                    meshid = bean.getMeshId();
                    // The mesh id is used as a device id to fetch the gateway bean. If no gateway
                    // is cached, the row is left out.
                    DeviceBean gwBean = TuyaHomeSdk.getDataInstance().getDeviceBean(meshid);
                    // The row is added only when TuyaUtil.compareVersion, given the gateway's cadv
                    // and "1.0.2", returns zero or more.
                    if (gwBean != null && TuyaUtil.compareVersion(gwBean.getCadv(), "1.0.2") >= 0) {
                        baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_create), "1", String.valueOf(R.id.action_add_group)));
                    }
                }
            }

            if (isAdmin && bean != null && (bean.getAttribute() & 536870912L) != 0L) {
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.menu_title_link), "1", String.valueOf(R.id.action_link)));
            }

            baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_equipment_information), "1", String.valueOf(R.id.action_dev_info)));
            ArrayList<IMenuBean> otherBase = new ArrayList();
            if (TuyaSdk.getApplication().getResources().getBoolean(R.bool.is_scene_support) && !bean.isBleMeshWifi() && !bean.is433Wifi() && !bean.isZigBeeWifi() && !bean.isInfraredWifi()) {
                otherBase.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_scene_and_automation), "1", String.valueOf(R.id.action_smart_and_auto)));
            }

            otherBase.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.help_and_feedback), "1", String.valueOf(R.id.action_feedback)));
            // Network check is skipped for Zigbee sub-devices, restricted products and virtual
            // devices. Each of the three can remove it on its own.
            if (!bean.isZigBeeSubDev() && !isProductRestricted(bean) && !bean.isVirtual()) {
                otherBase.add(new IMenuBean("", TuyaSdk.getApplication().getString(R.string.ty_device_network_check_immediately), "1", String.valueOf(R.id.action_dev_network_check)));
            }

            // Check-update needs admin rights and excludes 433 sub-devices, as in the sub-device
            // menu.
            if (isAdmin && bean != null && !bean.is433SubDev()) {
                otherBase.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.check_update), "1", String.valueOf(R.id.action_check_update)));
            }

            ArrayList<ArrayList<IMenuBean>> dataBase = new ArrayList();
            dataBase.add(baseBeans);
            dataBase.add(otherBase);
            return MenuBeanUtils.buildMenuBeans(dataBase);
        }
    }

    /**
     * Type 3. Long.parseLong throws NumberFormatException for a non-numeric or null id, and
     * nothing here catches it. The row order differs by role: admins see image, rename and
     * position, while non-admins see rename and position only when non-empty, followed by the
     * image row.
     */
    private static List<MenuBean> buildGroupSettingsMenu(String groupId, String groupName) {
        GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(groupId));
        if (groupBean == null) {
            return new ArrayList();
        } else {
            String groupImage = groupBean.getIconUrl();
            ArrayList<IMenuBean> baseBeans = new ArrayList();
            if (isAdmin) {
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img), groupImage, "1", String.valueOf(R.id.action_show_group_img)));
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_rename), groupName, "1", String.valueOf(R.id.action_group_rename)));
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_position), roomName, "1", String.valueOf(R.id.action_group_position)));
            } else {
                // For non-admins, empty name and room rows are dropped instead of being shown
                // blank.
                if (!TextUtils.isEmpty(groupName)) {
                    baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_rename), groupName, "0", String.valueOf(R.id.action_group_rename)));
                }

                if (!TextUtils.isEmpty(roomName)) {
                    baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_position), roomName, "0", String.valueOf(R.id.action_group_position)));
                }

                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img), groupImage, "0", String.valueOf(R.id.action_show_group_img)));
            }

            // A null or empty device list leaves the count at 0.
            List<DeviceBean> devBeans = groupBean.getDeviceBeans();
            int devBeanSize = 0;
            if (devBeans != null && devBeans.size() > 0) {
                devBeanSize = devBeans.size();
            }

            if (isAdmin) {
                // The count is shown as text, so a group with 3 devices gets the subtitle "3".
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_edit_devices), devBeanSize + "", "1", String.valueOf(R.id.action_edit_group)));
            }

            // Sharing is offered to admins unless the group type is 2.
            if (isAdmin && (groupBean == null || groupBean.getType() != 2)) {
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_panel_share_group), "1", String.valueOf(R.id.action_share)));
            }

            // Unlike the device menus, the scene row here depends only on the resource flag, with
            // no device-kind checks.
            if (TuyaSdk.getApplication().getResources().getBoolean(R.bool.is_scene_support)) {
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_scene_and_automation), "1", String.valueOf(R.id.action_smart_and_auto)));
            }

            baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.help_and_feedback), "1", String.valueOf(R.id.action_feedback)));
            ArrayList<ArrayList<IMenuBean>> dataBase = new ArrayList();
            dataBase.add(baseBeans);
            return MenuBeanUtils.buildMenuBeans(dataBase);
        }
    }

    /**
     * Type 7. Image, rename and position are always added, with flags by role. The device count
     * row is admin only. Scene and feedback go in a second list. The image row uses
     * action_show_dev_img, not the group image id used by the type 3 menu.
     */
    private static List<MenuBean> buildGroupMenuBasic(String groupId, String groupName) {
        GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(groupId));
        if (groupBean == null) {
            return new ArrayList();
        } else {
            String groupImage = groupBean.getIconUrl();
            ArrayList<IMenuBean> baseBeans = new ArrayList();
            // The count is computed up front but is used only in the admin branch.
            List<DeviceBean> devBeans = groupBean.getDeviceBeans();
            int devBeanSize = 0;
            if (devBeans != null && devBeans.size() > 0) {
                devBeanSize = devBeans.size();
            }

            if (isAdmin) {
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img), groupImage, "1", String.valueOf(R.id.action_show_dev_img)));
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_rename), groupName, "1", String.valueOf(R.id.action_group_rename)));
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_position), roomName, "1", String.valueOf(R.id.action_group_position)));
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_edit_devices), devBeanSize + "", "1", String.valueOf(R.id.action_edit_group)));
            } else {
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img), groupImage, "0", String.valueOf(R.id.action_show_dev_img)));
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_rename), groupName, "0", String.valueOf(R.id.action_group_rename)));
                baseBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_position), roomName, "0", String.valueOf(R.id.action_group_position)));
            }

            // The second list goes after the first in the result, as in the device menus.
            ArrayList<IMenuBean> otherBase = new ArrayList();
            if (TuyaSdk.getApplication().getResources().getBoolean(R.bool.is_scene_support)) {
                otherBase.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_scene_and_automation), "1", String.valueOf(R.id.action_smart_and_auto)));
            }

            otherBase.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.help_and_feedback), "1", String.valueOf(R.id.action_feedback)));
            ArrayList<ArrayList<IMenuBean>> dataBase = new ArrayList();
            dataBase.add(baseBeans);
            dataBase.add(otherBase);
            return MenuBeanUtils.buildMenuBeans(dataBase);
        }
    }

    /**
     * Delegates to filterByAttribute, and the returned list is a new one rather than the caller's
     * datas.
     */
    public List<ThirdControlBean> getThirdControlBeans(String devId, ArrayList<ThirdControlBean> datas) {
        return this.filterByAttribute(devId, datas);
    }

    // Keeps only the entries whose attribute bit is set on the device
    private List<ThirdControlBean> filterByAttribute(String devId, ArrayList<ThirdControlBean> datas) {
        // Input order is kept. An unknown devId gives an empty list whatever datas holds.
        List<ThirdControlBean> list = new ArrayList();
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean != null) {
            for(int i = 0; i < datas.size(); ++i) {
                ThirdControlBean bean = datas.get(i);
                int subAttCode = bean.getAttributeSign();
                // Each entry names a bit by its attributeSign. For example, a sign of 36 tests the
                // same bit as the sync-control check (68719476736L). Java masks a long shift count
                // to its low 6 bits, so a sign of 64 would test bit 0.
                long hasAttribute = deviceBean.getAttribute() & (1L << subAttCode);
                if (hasAttribute != 0L) {
                    list.add(bean);
                }
            }
        }

        return list;
    }

    // Checks bit 12 of the product's attribute flags
    private static boolean isProductRestricted(DeviceBean bean) {
        // A device with no product bean counts as unrestricted. Only the sub-device and full
        // device menus call this, and only for the network-check row.
        return bean.getProductBean() != null && (bean.getProductBean().getAttribute() & 4096L) != 0L;
    }

    /**
     * Nothing is released here. The static roomName and isAdmin keep their values after destroy.
     */
    @Override
    public void onDestroy() {
    }
}
