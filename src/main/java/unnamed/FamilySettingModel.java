/*
 * Backs the home settings screen: it lists members, removes a home or a member, leaves a home,
 * edits home details and member roles, and builds a FamilyBean for the current home from the SDK's
 * cached HomeBean. Removing, leaving and getFamily depend on an AbsFamilyService obtained from
 * ServiceLocator2 during construction and do nothing useful when it is null. The other calls use
 * TuyaHomeSdk directly. Asynchronous outcomes are reported through resultSuccess and resultError
 * under numeric codes, while getFamily returns its value synchronously, using convertRooms to
 * flatten each room's groups and devices into one list sorted by display order.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.family.api.AbsFamilyBusinessService;
import com.tuya.smart.family.bean.BizParentTypeEnum;
import com.tuya.smart.family.bean.DeviceInRoomBean;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.TRoomBean;
import com.tuya.smart.family.model.IFamilySettingModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.MemberWrapperBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FamilySettingModel extends BaseModel implements IFamilySettingModel {
    /**
     * The field is final but assigned in the instance initializer, which Java allows because
     * initializers run as part of every constructor. It stays null if ServiceLocator2 returns no
     * AbsFamilyService.
     */
    private final AbsFamilyService familyService;
    private static final String TAG = "cpi";

    {
        familyService = (AbsFamilyService) ServiceLocator2.getInstance().getService(AbsFamilyService.class.getName());
    }

    public FamilySettingModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void loadStatus() {
        // Reports the constant 6 under code 1 at once, without any SDK call.
        resultSuccess(1, 6);
    }

    @Override
    public void loadMemberList(long homeId) {
        // Result code 2 carries the converted members, and error code 3 carries the SDK error.
        TuyaHomeSdk.getMemberInstance().queryMemberList(homeId, new ITuyaGetMemberListCallback() {

            @Override
            public void onSuccess(List<MemberBean> memberBeanList) {
                List<com.tuya.smart.family.bean.MemberBean> TMembers = new ArrayList<>();
                for (MemberBean t : memberBeanList) {


                    // Members whose status is 3 are skipped and logged, so the reported list can
                    // be shorter than the SDK's. Each kept member's status is still copied into
                    // its bean.
                    if (t.getMemberStatus() == 3) {
                        L.d(TAG, "update Member data member account=" + t.getAccount() + " is refuseStatus so filter" );
                        continue;
                    }
                    // The family module has its own MemberBean, so the fully qualified name keeps
                    // it apart from the imported SDK MemberBean.
                    com.tuya.smart.family.bean.MemberBean b = new com.tuya.smart.family.bean.MemberBean();
                    b.setMemberName(t.getNickName());
                    b.setAccount(t.getAccount());
                    b.setAdmin(t.isAdmin());
                    b.setHomeId(t.getHomeId());
                    b.setMemberId(t.getMemberId());
                    b.setHeadUrl(t.getHeadPic());
                    b.setUid(t.getUid());
                    b.setMemberStatus(t.getMemberStatus());
                    b.setRole(t.getRole());
                    TMembers.add(b);


                }
                resultSuccess(2, TMembers);
            }

            @Override
            public void onError(String errorCode, String error) {
                resultError(3, errorCode, error);
            }
        });
    }

    @Override
    public void removeFamily(final long homeId) {
        // Like removeMember and leaveFamily, this returns without any callback when the service is
        // missing, so a caller waiting on a result code gets none.
        if (familyService == null) {
            return;
        }
        L.d(TAG, "removeFamily is called homeId=" + homeId);
        familyService.removeFamily(homeId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                // Failure uses code 5, and success uses code 4 with a null payload.
                resultError(5, code, error);
            }

            @Override
            public void onSuccess() {
                resultSuccess(4, null);
            }
        });
    }

    @Override
    public void removeMember(final long homeId, long memberId) {
        if (familyService == null) {
            return;
        }
        L.d(TAG, "removeMember is called homeId=" + homeId + " memberId=" + memberId);
        // This call shares failure code 7 with leaveFamily and success code 17 with
        // updateMemberRole, so the code alone does not show which call produced it.
        familyService.removeMember(homeId, memberId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                resultError(7, code, error);
            }

            @Override
            public void onSuccess() {
                resultSuccess(17, null);
            }
        });
    }

    @Override
    public void leaveFamily(final long homeId, long memberId) {
        if (familyService == null) {
            return;
        }
        L.d(TAG, "leaveFamily is called homeId=" + homeId + " memberId=" + memberId);
        familyService.leaveFamily(homeId, memberId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                resultError(7, code, error);
            }

            @Override
            public void onSuccess() {
                // The result is reported first. Then AbsFamilyBusinessService, looked up fresh and
                // used only if registered, is told which home was left.
                resultSuccess(6, null);
                AbsFamilyBusinessService businessService = (AbsFamilyBusinessService) ServiceLocator2.getInstance().getService(AbsFamilyBusinessService.class.getName());
                if (businessService != null) {
                    businessService.onLeaveFamily(homeId);
                }
            }
        });
    }

    /**
     * 重发邀请：云端没有重发接口，按失败提示
     */
    @Override
    public void inviteMember(long homeId, long memberId) {
        // Always fails with code 9 and makes no SDK call. Code 9 is also updateFamily's failure
        // code.
        resultError(9, "NOT_SUPPORTED", "inviteMember");
    }

    /**
     * 加载家庭详情
     *
     * @param familyId
     */
    @Override
    public void loadHomeDetail(long familyId) {
        // getHomeBean reads the SDK's cached home, and details are fetched only when it is null.
        // The fetched bean is only logged, so neither branch reports a result code.
        HomeBean homeBean = TuyaHomeSdk.newHomeInstance(familyId).getHomeBean();
        if (homeBean == null) {
            TuyaHomeSdk.newHomeInstance(familyId).getHomeDetail(new ITuyaHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean homeBean) {
                    L.d("FamilySettingModel", homeBean.toString());
                }

                @Override
                public void onError(String errorCode, String errorMsg) {

                }
            });
        }
    }

    @Override
    public FamilyBean getFamily() {
        if (familyService == null) {
            return null;
        }
        // getCurrentHomeId is read twice, once for the lookup and once for the id, so the bean
        // gets that id even when no cached HomeBean exists. In that case rooms, name and location
        // stay unset.
        HomeBean homeBean = TuyaHomeSdk.newHomeInstance(familyService.getCurrentHomeId()).getHomeBean();
        FamilyBean familyBean = new FamilyBean();
        familyBean.setHomeId(familyService.getCurrentHomeId());
        if (homeBean != null) {
            List<DeviceInRoomBean> deviceList = new ArrayList<>();
            // The rooms come back from convertRooms with each room's groups and devices already
            // sorted.
            List<TRoomBean> tRooms = convertRooms(homeBean.getRooms(), deviceList);
            familyBean.setRooms(tRooms);
            familyBean.setLat(homeBean.getLat());
            familyBean.setLon(homeBean.getLon());
            familyBean.setAddress(homeBean.getGeoName());
            familyBean.setFamilyName(homeBean.getName());
            familyBean.setHomeId(homeBean.getHomeId());
        }
        return familyBean;
    }

    @Override
    public void updateFamily(FamilyBean FamilyBean) {
        // updateHome takes longitude before latitude. On success code 8 carries a new Object, and
        // on failure the code is 9.
        TuyaHomeSdk.newHomeInstance(FamilyBean.getHomeId())
                .updateHome(
                        FamilyBean.getFamilyName(),
                        FamilyBean.getLon(),
                        FamilyBean.getLat(),
                        FamilyBean.getAddress(),
                        new IResultCallback() {
                            @Override
                            public void onError(String code, String error) {
                                resultError(9, code, error);
                            }

                            @Override
                            public void onSuccess() {
                                resultSuccess(8, new Object());
                            }
                        });
    }

    /**
     * 更新成员角色
     *
     * @param memberBean 成员
     */
    @Override
    public void updateMemberRole(final com.tuya.smart.family.bean.MemberBean memberBean) {
        // Sends only the id, admin flag and role, leaving the nickname out. Success code 17
        // returns the same MemberBean that was passed in, and failure uses code 16.
        MemberWrapperBean build = new MemberWrapperBean.Builder().setMemberId(memberBean.getMemberId()).setAdmin(memberBean.isAdmin()).setRole(memberBean.getRole()).build();
        TuyaHomeSdk.getMemberInstance().updateMember(build, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                resultError(16, code, error);
            }

            @Override
            public void onSuccess() {
                resultSuccess(17, memberBean);
            }
        });
    }

    /**
     * 设备的排列顺序以设备的displayorder排列
     * 设备类型都是device 和 设备的group
     *
     * @param rooms
     * @param allDevices
     * @return
     */
    private List<TRoomBean> convertRooms(List<RoomBean> rooms, List<DeviceInRoomBean> allDevices) {
        // Rooms keep the SDK's order; only the items inside each room are reordered.
        List<TRoomBean> tRooms = new ArrayList<>();
        for (RoomBean bean : rooms) {
            TRoomBean roomBean = new TRoomBean();
            // The background is copied only when set, so the setter is never called with null.
            if (bean.getBackground() != null) {
                roomBean.setBackground(bean.getBackground());
            }


            List<GroupBean> groupBeanList = bean.getGroupList();
            List<DeviceBean> deviceList = bean.getDeviceList();

            List<DeviceInRoomBean> deviceRoomList = new ArrayList<>();

            // Groups are added before devices, and Collections.sort is stable, so a group and a
            // device with equal display order keep the group first. Each item is also appended to
            // allDevices, which therefore holds every room's items in insertion order, unsorted.
            if (groupBeanList != null && !groupBeanList.isEmpty()) {
                for (GroupBean t : groupBeanList) {
                    DeviceInRoomBean deviceInRoomBean = new DeviceInRoomBean();
                    // Group ids are numeric and are turned into strings so groups and devices
                    // share one String id field; the type value tells them apart.
                    deviceInRoomBean.setId(String.valueOf(t.getId()));
                    deviceInRoomBean.setName(t.getName());
                    deviceInRoomBean.setRoomName(bean.getName());
                    deviceInRoomBean.setType(BizParentTypeEnum.GROUP.getType());
                    deviceInRoomBean.setIconUrl(t.getIconUrl());
                    deviceInRoomBean.setDisplayOrder(t.getDisplayOrder());

                    deviceRoomList.add(deviceInRoomBean);
                    allDevices.add(deviceInRoomBean);
                }
            }
            if (deviceList != null && !deviceList.isEmpty()) {
                for (DeviceBean t : deviceList) {
                    DeviceInRoomBean b = new DeviceInRoomBean();
                    b.setId(t.getDevId());
                    b.setName(t.getName());
                    b.setRoomName(bean.getName());
                    b.setType(BizParentTypeEnum.DEVICE.getType());
                    b.setIconUrl(t.getIconUrl());
                    b.setDisplayOrder(t.getDisplayOrder());

                    deviceRoomList.add(b);
                    allDevices.add(b);
                }
            }


            // Sorts ascending by display order. For example, orders 5, 2 and 2 give 5-2=3 > 0 when
            // compared, so the result is 2, 2, 5.
            Collections.sort(deviceRoomList, new Comparator<DeviceInRoomBean>() {
                @Override
                public int compare(DeviceInRoomBean bean1, DeviceInRoomBean bean2) {
                    int i = bean1.getDisplayOrder() - bean2.getDisplayOrder();
                    return i;
                }
            });
            roomBean.setIds(deviceRoomList); // device in room
            roomBean.setName(bean.getName());
            roomBean.setRoomId(bean.getRoomId());
            tRooms.add(roomBean);
        }
        return tRooms;
    }

    @Override
    public void onDestroy() {

    }
}
