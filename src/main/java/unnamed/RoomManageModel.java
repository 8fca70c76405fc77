/*
 * Loads one home's rooms, devices and groups through the Tuya home SDK and reshapes them into
 * TRoomBean and DeviceInRoomBean lists. It also forwards room sorting, room removal and the
 * current-family lookup to the SDK. loadHome prefers the HomeBean the SDK already holds and
 * fetches details from the server only when that bean is missing or has no rooms; either way,
 * dispatchHomeResult converts it. convertRooms builds each room's sorted item list and also
 * appends every item into a caller-supplied list, which dispatchHomeResult uses to tell items
 * placed in rooms from unplaced ones. Results use numbered codes: 1 rooms, 7 all items, 2 sorted,
 * 4 removed, and 3, 6 and 5 for the matching failures.
 */
package unnamed;

import android.content.Context;

import com.tuya.sdk.tuyamesh.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.family.bean.BizParentTypeEnum;
import com.tuya.smart.family.bean.DeviceInRoomBean;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.TRoomBean;
import com.tuya.smart.family.model.IRoomManageModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RoomManageModel extends BaseModel implements IRoomManageModel {

    public RoomManageModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void refreshRooms(long homeId) {
        // A refresh takes the same cache-first path as loadHome, so it reaches the server only
        // when the locally held home has no rooms.
        loadHome(homeId);
    }

    /**
     * Converts each SDK room into a TRoomBean and also appends every group and device item it
     * creates to groups; the same item objects go into both the room's ids and groups. Groups are
     * added before devices. Each room's ids are then sorted by display order, while groups keeps
     * insertion order. roomBeans itself is iterated without a null check.
     */
    private List<TRoomBean> convertRooms(List<RoomBean> roomBeans, List<DeviceInRoomBean> groups) {
        List<TRoomBean> rooms = new ArrayList<>();
        for (RoomBean room : roomBeans) {
            TRoomBean roomBean = new TRoomBean();
            // A null background is skipped, leaving the TRoomBean's own default in place.
            if (room.getBackground() != null) {
                roomBean.setBackground(room.getBackground());
            }
            List<GroupBean> sGroups = room.getGroupList();
            List<DeviceBean> deviceBeans = room.getDeviceList();
            ArrayList<DeviceInRoomBean> ids = new ArrayList<>();
            if (sGroups != null && !sGroups.isEmpty()) {
                for (GroupBean groupBean : sGroups) {
                    DeviceInRoomBean group = new DeviceInRoomBean();
                    // Group ids are numeric in the SDK and are stored as strings, so groups and
                    // devices share one id field.
                    group.setId(String.valueOf(groupBean.getId()));
                    group.setName(groupBean.getName());
                    group.setRoomName(room.getName());
                    group.setType(BizParentTypeEnum.GROUP.getType());
                    group.setIconUrl(groupBean.getIconUrl());
                    group.setDisplayOrder(groupBean.getDisplayOrder());
                    ids.add(group);
                    groups.add(group);
                }
            }
            if (deviceBeans != null && !deviceBeans.isEmpty()) {
                for (DeviceBean deviceBean : deviceBeans) {
                    DeviceInRoomBean group = new DeviceInRoomBean();
                    group.setId(deviceBean.getDevId());
                    group.setName(deviceBean.getName());
                    group.setRoomName(room.getName());
                    group.setType(BizParentTypeEnum.DEVICE.getType());
                    group.setIconUrl(deviceBean.getIconUrl());
                    group.setDisplayOrder(deviceBean.getDisplayOrder());
                    ids.add(group);
                    groups.add(group);
                }
            }

            // Collections.sort is stable, so items with equal display order keep the
            // groups-before-devices order; for example, a group at order 2 and a device at order 1
            // end up device first.
            Collections.sort(ids, new Comparator<DeviceInRoomBean>() {
                @Override
                public int compare(DeviceInRoomBean o1, DeviceInRoomBean o2) {
                    return o1.getDisplayOrder() - o2.getDisplayOrder();
                }
            });

            roomBean.setIds(ids);
            roomBean.setName(room.getName());
            roomBean.setRoomId(room.getRoomId());
            rooms.add(roomBean);
        }
        return rooms;
    }

    /**
     * Shows the loading dialog, then uses the locally held HomeBean if it already has rooms;
     * otherwise it requests home details and dismisses the dialog in both callbacks.
     */
    public void loadHome(long homeId) {
        // A failure to show the dialog is only logged, so loading carries on without it.
        try {
            LoadingDialog2.show(mContext, "");
        } catch (Exception e) {
            L.e("RoomManageModel", "" + e);
        }
        HomeBean homeBean = TuyaHomeSdk.newHomeInstance(homeId).getHomeBean();
        // A home with an empty room list counts as not loaded, so a home that really has no rooms
        // always triggers a detail request.
        if (homeBean != null && homeBean.getRooms() != null && !homeBean.getRooms().isEmpty()) {
            LoadingDialog2.dismiss();
            dispatchHomeResult(homeBean);
        } else {
            TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean bean) {
                    LoadingDialog2.dismiss();
                    dispatchHomeResult(bean);
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    LoadingDialog2.dismiss();
                    resultError(3, errorCode, errorMsg);
                }
            });
        }
    }

    /**
     * Builds the room list plus a flat list of every home-level group and device, which carries no
     * room name or display order. groups collects the room-placed items from convertRooms. When
     * the sizes differ, removeAll drops entries equal to an item in groups, and the room-placed
     * items are appended after the remaining ones.
     */
    private void dispatchHomeResult(HomeBean bean) {
        List<DeviceInRoomBean> groups = new ArrayList<>();
        List<TRoomBean> rooms = convertRooms(bean.getRooms(), groups);
        List<DeviceBean> devices = bean.getDeviceList();
        List<GroupBean> gGroups = bean.getGroupList();
        List<DeviceInRoomBean> all = new ArrayList<>();
        for (GroupBean group : gGroups) {
            DeviceInRoomBean igroup = new DeviceInRoomBean();
            igroup.setId(group.getId() + "");
            igroup.setName(group.getName());
            igroup.setType(BizParentTypeEnum.GROUP.getType());
            igroup.setIconUrl(group.getIconUrl());
            all.add(igroup);
        }

        for (DeviceBean deviceBean : devices) {
            DeviceInRoomBean igroup = new DeviceInRoomBean();
            igroup.setId(deviceBean.getDevId());
            igroup.setName(deviceBean.getName());
            igroup.setType(BizParentTypeEnum.DEVICE.getType());
            igroup.setIconUrl(deviceBean.getIconUrl());
            all.add(igroup);
        }
        // items not placed in any room are kept ahead of the room items
        if (all.size() != groups.size()) {
            all.removeAll(groups);
            all.addAll(groups);
        } else {
            // With equal sizes, the room-derived list replaces the flat one, so its items carry
            // room names and display order.
            all = groups;
        }
        // Rooms are reported before the flat list, so a listener receives code 1 and then code 7.
        resultSuccess(1, rooms);
        resultSuccess(7, all);
    }

    @Override
    public void sortRooms(long homeId, List<TRoomBean> rooms) {
        // The new order is sent as room ids in the list's current order; for example, rooms A (id
        // 5) and B (id 9) reordered to B, A send [9, 5].
        List<Long> ids = new ArrayList<>();
        for (TRoomBean room : rooms) {
            ids.add(room.getRoomId());
        }
        TuyaHomeSdk.newHomeInstance(homeId).sortRoom(ids, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(6, errorCode, errorMsg);
            }

            @Override
            public void onSuccess() {
                resultSuccess(2, null);
            }
        });
    }

    @Override
    public void removeRoom(long homeId, TRoomBean bean) {
        // Only the room id is taken from the bean; success reports code 4 with no payload.
        TuyaHomeSdk.newHomeInstance(homeId).removeRoom(bean.getRoomId(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                resultError(5, code, error);
            }

            @Override
            public void onSuccess() {
                resultSuccess(4, null);
            }
        });
    }

    /**
     * Synchronous: reads the current home id from the family service and the HomeBean the SDK
     * holds, with no network call. If no bean is held, the result carries only the home id. The
     * groups list filled by convertRooms is not passed on.
     */
    @Override
    public FamilyBean getCurrentFamily() {
        AbsFamilyService familyService = (AbsFamilyService) ServiceLocator2.getInstance().getService(AbsFamilyService.class.getName());
        long homeId = familyService.getCurrentHomeId();
        HomeBean homeBean = TuyaHomeSdk.newHomeInstance(homeId).getHomeBean();
        FamilyBean familyBean = new FamilyBean();
        familyBean.setHomeId(homeId);
        if (homeBean != null) {
            ArrayList<DeviceInRoomBean> groups = new ArrayList<>();
            List<TRoomBean> tRoomBeans = convertRooms(homeBean.getRooms(), groups);
            familyBean.setRooms(tRoomBeans);
            familyBean.setLat(homeBean.getLat());
            familyBean.setLon(homeBean.getLon());
            familyBean.setAddress(homeBean.getGeoName());
            familyBean.setFamilyName(homeBean.getName());
            familyBean.setHomeId(homeBean.getHomeId());
        }
        return familyBean;
    }


    @Override
    public void onDestroy() {

    }
}
