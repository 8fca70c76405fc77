package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnCurrentFamilyGetter;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeExObserver;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeExObserver2;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeObserver;
import com.tuya.smart.commonbiz.api.family.OnFamilyDetailExObserver;
import com.tuya.smart.commonbiz.api.family.OnFamilyDetailObserver;
import com.tuya.smart.commonbiz.api.family.OnFamilyUpdateToolBarObserver;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭服务：当前家庭（存在本地），家庭列表，家庭变化的通知
 */
public class FamilyServiceImpl extends AbsFamilyService {

    private static final String KEY_CURRENT_HOME = "current_home_id";

    private long currentHomeId;
    private String currentHomeName;
    private final List<HomeBean> homes = new ArrayList<>();
    private final List<OnCurrentFamilyGetter> getters = new ArrayList<>();
    private final List<OnFamilyChangeObserver> changeObservers = new ArrayList<>();
    private final List<OnFamilyDetailObserver> detailObservers = new ArrayList<>();
    private final List<OnFamilyUpdateToolBarObserver> toolBarObservers = new ArrayList<>();
    private boolean querying;

    @Override
    public long getCurrentHomeId() {
        return currentHomeId;
    }

    @Override
    public String getCurrentHomeName() {
        return currentHomeName;
    }

    @Override
    public ITuyaHome getCurrentHome() {
        return currentHomeId == 0 ? null : TuyaHomeSdk.newHomeInstance(currentHomeId);
    }

    @Override
    public List<HomeBean> getHomeList() {
        return homes;
    }

    @Override
    public void getCurrentHomeDetail(final ITuyaHomeResultCallback callback, boolean forceRefresh) {
        queryHomeList();
        long homeId = currentHomeId != 0 ? currentHomeId : prefs().getLong(KEY_CURRENT_HOME, 0L);
        if (homeId == 0) {
            if (callback != null) {
                callback.onError("11100123", "no home");
            }
            return;
        }
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                if (callback != null) {
                    callback.onSuccess(bean);
                }
                for (OnFamilyDetailObserver observer : new ArrayList<>(detailObservers)) {
                    observer.onFamilyDetail(bean);
                    if (observer instanceof OnFamilyDetailExObserver) {
                        ((OnFamilyDetailExObserver) observer).a(bean);
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public void addCurrentFamilyGetter(OnCurrentFamilyGetter getter) {
        if (currentHomeId != 0) {
            getter.onCurrentFamilyGot(currentHomeId, currentHomeName);
            return;
        }
        if (!getters.contains(getter)) {
            getters.add(getter);
        }
        queryHomeList();
    }

    @Override
    public void removeCurrentFamilyGetter(OnCurrentFamilyGetter getter) {
        getters.remove(getter);
    }

    /** 从云端取家庭列表，选出当前家庭 */
    public void queryHomeList() {
        if (querying) {
            return;
        }
        querying = true;
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                querying = false;
                homes.clear();
                // 只列已加入的家庭（2），不列待接受的邀请
                for (HomeBean bean : homeBeans) {
                    if (bean.getHomeStatus() == 2) {
                        homes.add(bean);
                    }
                }
                long savedId = prefs().getLong(KEY_CURRENT_HOME, 0L);
                HomeBean selected = null;
                for (HomeBean bean : homes) {
                    if (bean.getHomeId() == savedId || (selected == null && bean.getHomeId() == currentHomeId)) {
                        selected = bean;
                    }
                }
                if (selected == null && !homes.isEmpty()) {
                    selected = homes.get(0);
                }
                for (OnFamilyChangeObserver observer : new ArrayList<>(changeObservers)) {
                    if (observer instanceof OnFamilyChangeExObserver2) {
                        if (selected == null) {
                            ((OnFamilyChangeExObserver2) observer).onNoFamily(false);
                        } else {
                            ((OnFamilyChangeExObserver2) observer).onFamilyListChanged(homes, selected);
                        }
                    }
                }
                if (selected != null) {
                    setCurrentHome(selected.getHomeId(), selected.getName());
                } else {
                    currentHomeId = 0;
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                querying = false;
            }
        });
    }

    /** 切换当前家庭 */
    public void setCurrentHome(long homeId, String homeName) {
        boolean changed = homeId != currentHomeId;
        currentHomeId = homeId;
        currentHomeName = homeName;
        prefs().edit().putLong(KEY_CURRENT_HOME, homeId).apply();
        if (changed) {
            for (OnFamilyChangeObserver observer : new ArrayList<>(changeObservers)) {
                observer.onCurrentFamilyChanged(homeId, homeName);
            }
        }
        for (OnCurrentFamilyGetter getter : new ArrayList<>(getters)) {
            getter.onCurrentFamilyGot(homeId, homeName);
        }
    }

    private static SharedPreferences prefs() {
        return ServiceLocator.getAppContext().getSharedPreferences("family_service", Context.MODE_PRIVATE);
    }

    @Override
    public RoomBean getDeviceRoomBean(String devId) {
        return TuyaHomeSdk.getDataInstance().getDeviceRoomBean(devId);
    }

    @Override
    public RoomBean getRoomBean(long groupId) {
        return TuyaHomeSdk.getDataInstance().getGroupRoomBean(groupId);
    }

    @Override
    public void registerFamilyChangeObserver(OnFamilyChangeObserver observer) {
        if (observer != null && !changeObservers.contains(observer)) {
            changeObservers.add(observer);
        }
    }

    @Override
    public void unregisterFamilyChangeObserver(OnFamilyChangeObserver observer) {
        changeObservers.remove(observer);
    }

    @Override
    public void registerFamilyDetailObserver(OnFamilyDetailObserver observer) {
        if (observer != null && !detailObservers.contains(observer)) {
            detailObservers.add(observer);
        }
    }

    @Override
    public void unregisterFamilyDetailObserver(OnFamilyDetailObserver observer) {
        detailObservers.remove(observer);
    }

    @Override
    public void registerFamilyUpdateToolBarObserver(OnFamilyUpdateToolBarObserver observer) {
        if (observer != null && !toolBarObservers.contains(observer)) {
            toolBarObservers.add(observer);
        }
    }

    @Override
    public void unregisterFamilyUpdateToolBarObserver(OnFamilyUpdateToolBarObserver observer) {
        toolBarObservers.remove(observer);
    }

    @Override
    public void notifyUpdateToolBar(boolean showHomeFuncManager) {
        for (OnFamilyUpdateToolBarObserver observer : new ArrayList<>(toolBarObservers)) {
            observer.onUpdateToolBar(showHomeFuncManager);
        }
    }

    /** 家庭改名后通知 */
    public void onFamilyNameChanged(long homeId, String name) {
        if (homeId != currentHomeId) {
            return;
        }
        currentHomeName = name;
        for (OnFamilyChangeObserver observer : new ArrayList<>(changeObservers)) {
            if (observer instanceof OnFamilyChangeExObserver) {
                ((OnFamilyChangeExObserver) observer).onFamilyNameChanged(name);
            }
        }
    }

    @Override
    public void removeFamily(long homeId, IResultCallback callback) {
        TuyaHomeSdk.newHomeInstance(homeId).dismissHome(thenQueryHomeList(callback));
    }

    @Override
    public void removeMember(long homeId, long memberId, IResultCallback callback) {
        TuyaHomeSdk.getMemberInstance().removeMember(memberId, callback);
    }

    /** 当前用户离开家庭 */
    @Override
    public void leaveFamily(long homeId, long memberId, IResultCallback callback) {
        TuyaHomeSdk.newHomeInstance(homeId).leaveHome(thenQueryHomeList(callback));
    }

    @Override
    public void processInvitation(long homeId, boolean accept, IResultCallback callback) {
        TuyaHomeSdk.getMemberInstance().processInvitation(homeId, accept, thenQueryHomeList(callback));
    }

    /** 家庭列表变了：成功后重新取列表（必要时换当前家庭） */
    private IResultCallback thenQueryHomeList(final IResultCallback callback) {
        return new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                callback.onError(code, error);
            }

            @Override
            public void onSuccess() {
                queryHomeList();
                callback.onSuccess();
            }
        };
    }

    @Override
    public void onDestroy() {
    }
}
