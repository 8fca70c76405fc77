package com.tuya.smart.commonbiz.api.family;

import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;

import unnamed.MicroService;

/**
 * 家庭服务：当前家庭、家庭列表、家庭变化的通知，家庭与成员的操作
 */
public abstract class AbsFamilyService extends MicroService {

    // ---- 当前家庭 ----

    public abstract long getCurrentHomeId();

    public abstract String getCurrentHomeName();

    /** 当前家庭 */
    public abstract ITuyaHome getCurrentHome();

    /** 所有家庭 */
    public abstract List<HomeBean> getHomeList();

    /** 取当前家庭的详情，forceRefresh 为 true 时从云端重新拉取 */
    public abstract void getCurrentHomeDetail(ITuyaHomeResultCallback callback, boolean forceRefresh);

    /** 取到当前家庭后回调 getter（已有当前家庭时立即回调） */
    public abstract void addCurrentFamilyGetter(OnCurrentFamilyGetter getter);

    public abstract void removeCurrentFamilyGetter(OnCurrentFamilyGetter getter);

    // ---- 房间 ----

    public abstract RoomBean getDeviceRoomBean(String devId);

    /** 群组所在的房间 */
    public abstract RoomBean getRoomBean(long groupId);

    // ---- 通知 ----

    public abstract void registerFamilyChangeObserver(OnFamilyChangeObserver observer);

    public abstract void unregisterFamilyChangeObserver(OnFamilyChangeObserver observer);

    public abstract void registerFamilyDetailObserver(OnFamilyDetailObserver observer);

    public abstract void unregisterFamilyDetailObserver(OnFamilyDetailObserver observer);

    public abstract void registerFamilyUpdateToolBarObserver(OnFamilyUpdateToolBarObserver observer);

    public abstract void unregisterFamilyUpdateToolBarObserver(OnFamilyUpdateToolBarObserver observer);

    /** 通知标题栏观察者是否显示家庭切换 */
    public abstract void notifyUpdateToolBar(boolean showHomeFuncManager);

    // ---- 家庭与成员 ----

    public abstract void removeFamily(long homeId, IResultCallback callback);

    public abstract void removeMember(long homeId, long memberId, IResultCallback callback);

    public abstract void leaveFamily(long homeId, long memberId, IResultCallback callback);

    /** 接受（true）或拒绝家庭邀请 */
    public abstract void processInvitation(long homeId, boolean accept, IResultCallback callback);

    public abstract void onDestroy();
}
