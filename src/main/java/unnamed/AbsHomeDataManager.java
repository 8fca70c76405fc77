/*
 * Turns a subclass's raw home items of type T into HomeItemUIBean rows held in a list owned by the
 * listener, and keeps those rows current as data arrives. Subclasses read each field through the
 * abstract getters, and the shared code copies the results into a bean found or created by cache
 * key. refreshDataCache rebuilds every row and sets up Bluetooth link ids, while the other update
 * methods patch one row and then call notifyDataChanged. The dp helpers merge parsed JSON values
 * into an IClientParseBean before its sensor, switch and per-dp UI beans are rebuilt.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.iconfont.AbsIconFontService;
import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.commonbiz.bean.IDpDisplayBean;
import com.tuya.smart.commonbiz.bean.IDpParseBean;
import com.tuya.smart.homepage.R;
import com.tuya.smart.homepage.model.manager.FamilyHomeDataManager;
import com.tuya.smart.homepage.view.bean.BleOnlineStatus;
import com.tuya.smart.homepage.view.bean.ClientDpUiBean;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.SensorUIBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class AbsHomeDataManager<T> {

    /**
     * Looked up by class name through ServiceLocator when the manager is built, so they hold
     * whatever was registered at that moment.
     */
    AbsDeviceService deviceService;
    AbsFamilyService familyService;
    /**
     * Holds the shared UI bean list and the change callbacks; every public update method returns
     * early while this is null.
     */
    FamilyHomeDataManager.OnDataGetListener listener;

    AbsHomeDataManager() {
        deviceService = (AbsDeviceService) ServiceLocator.getInstance().findServiceByName(AbsDeviceService.class.getName());
        familyService = (AbsFamilyService) ServiceLocator.getInstance().findServiceByName(AbsFamilyService.class.getName());
    }

    protected abstract String getTitle(T t);

    protected abstract String getCategory2(T t);

    protected abstract int getRoomSortId(T t);

    protected abstract int getClientSortId(T t);

    public abstract String getItemId(T t);

    protected abstract long getErrorCode(T t);

    protected abstract long getActiveTime(T t);

    protected abstract String getIconUrl(T t);

    protected abstract boolean isUpdating(T t);

    protected abstract boolean isOnline(T t);

    protected abstract boolean isShared(T t);

    protected abstract BleOnlineStatus getBleOnlineStatus(T t);

    public abstract List<T> getDataList();

    public abstract List<String> getIdList();

    public abstract T getItemById(String itemId);

    protected abstract boolean isDataLegal(T t);

    public abstract T toItem(Object object);

    protected abstract boolean isSwitchUpdateNeeded(T t);

    protected abstract boolean isLinkIdRequired(T t);

    protected abstract void fillDpUiBean(T t, IClientParseBean clientParseBean, HomeItemUIBean itemUIBean);

    protected abstract IClientParseBean getDpClientParseBean(T t);

    protected abstract void fillUiBean(HomeItemUIBean itemUIBean, T t);

    protected abstract IClientParseBean getClientParseBean(T t);

    public abstract String getCacheKey(T t);

    /**
     * The lowest error bit takes priority over online state, so an item that needs an update shows
     * the update notice even when it is offline.
     */
    protected void updateStatusTip(T item, HomeItemUIBean itemUIBean) {
        String statusTip;
        long errorCode = getErrorCode(item);
        if (isLowBitSet(errorCode)) {
            statusTip = ContextHolder.getContext().getResources().getString(R.string.update_notify_title);
        } else if (itemUIBean.isOnline()) {

            // Codes follow those copied in fillSwitchAndDp: 1 gives the on text and 2 the off
            // text, -1 falls back to the offline text even though the item is online, and any
            // other value, such as 0, shows the online text.
            switch (itemUIBean.getSwitchStatus()) {
                case 1:
                    statusTip = ContextHolder.getContext().getResources().getString(R.string.device_on);
                    break;
                case 2:
                    statusTip = ContextHolder.getContext().getResources().getString(R.string.device_off);
                    break;
                case -1:
                    statusTip = ContextHolder.getContext().getResources().getString(R.string.ty_smart_scene_device_offline);
                    break;
                default:
                    statusTip = ContextHolder.getContext().getResources().getString(R.string.ty_smart_scene_device_online);
                    break;
            }
        } else {
            statusTip = ContextHolder.getContext().getResources().getString(R.string.ty_smart_scene_device_offline);
        }
        itemUIBean.setStatusTip(statusTip);
    }

    public void setListener(FamilyHomeDataManager.OnDataGetListener listener) {
        this.listener = listener;
    }

    /**
     * Generic fields are set first and the subclass hook fillUiBean runs after them, so a subclass
     * can override any of them. The online flag must be set before fillSwitchAndDp, because the
     * per-dp beans copy itemUIBean.isOnline().
     */
    private void fillItemData(T item, HomeItemUIBean itemUIBean) {
        if (item == null) {
            return;
        }
        itemUIBean.setActiveTime(getActiveTime(item));
        itemUIBean.setRoomSortId(getRoomSortId(item));
        itemUIBean.setClientSortId(getClientSortId(item));
        itemUIBean.setTitle(getTitle(item));
        itemUIBean.setShared(isShared(item));
        itemUIBean.setOnline(isOnline(item));
        itemUIBean.setUpdating(isUpdating(item));
        itemUIBean.setCategory(getCategory2(item));
        itemUIBean.setBleOnlineStatus(getBleOnlineStatus(item));
        if (listener != null) {
            // The bean id is the cache key that findOrCreateItem assigned, so the listener is
            // asked by cache key rather than by item id.
            itemUIBean.setShowAllSubItems(listener.isShowAllSubItems(itemUIBean.getId()));
        }
        itemUIBean.setErrorCode(getErrorCode(item));
        itemUIBean.setIconUrl(getIconUrl(item));
        fillUiBean(itemUIBean, item);
        IClientParseBean clientParseBean = getClientParseBean(item);
        if (clientParseBean != null) {
            fillSensorUiBeans(clientParseBean, itemUIBean);
            fillSwitchAndDp(clientParseBean, itemUIBean);
        }
    }

    /**
     * Rebuilds the UI cache from the current data list.
     *
     * @return true if any item reports a non-zero error code
     */
    public final boolean refreshDataCache() {
        // Every item is checked with isDataLegal before any bean is touched, so one illegal item
        // leaves the whole cache unchanged and returns false.
        if (listener == null) {
            return false;
        }
        boolean isError = false;
        boolean needUpdateSwitch = false;
        List<String> linkIds = new ArrayList<>();
        List<T> dataList = getDataList();
        boolean isIllegal = false;
        for (T t : dataList) {
            if (!isDataLegal(t)) {
                isIllegal = true;
                break;
            }
        }
        if (isIllegal) {
            L.e("AbsHomeDataManager", "has illegal data,stop update.");
            return false;
        }
        for (T t : dataList) {
            L.i("AbsHomeDataManager", "updateDataCache name " + getTitle(t) + " id " + getItemId(t));
            String itemId = getCacheKey(t);
            // A missing row is appended to the listener's list, so the list grows with new items;
            // rows for items no longer in the data list are not removed here.
            HomeItemUIBean itemUIBean = findOrCreateItem(itemId, listener.getUiBeanList());
            fillItemData(t, itemUIBean);
            if (getErrorCode(t) != 0) {
                isError = true;
            }
            updateStatusTip(t, itemUIBean);
            if (isLinkIdRequired(t)) {
                linkIds.add(getItemId(t));
            }

            if (isSwitchUpdateNeeded(t)) {
                needUpdateSwitch = true;
            }
        }
        // If Bluetooth and location are both on, the collected ids are sent as one JSON array
        // string, for example ["a","b"]. If Bluetooth is on but location is off, a remote update
        // is requested, even when only a switch update was flagged. If Bluetooth is off, nothing
        // happens.
        if (!linkIds.isEmpty() || needUpdateSwitch) {
            if (listener.isBluetoothEnabled() && listener.isLocationEnabled()) {
                if (!linkIds.isEmpty()) {
                    String linkId = JSONArray.toJSONString(linkIds);
                    BleHelper.INSTANCE.addLinkIds(linkId);
                }
            } else if (listener.isBluetoothEnabled() && !listener.isLocationEnabled()) {
                listener.requestRemoteUpdate();
            }
        }
        return isError;
    }


    /**
     * The online flag and BLE status are read again from the item through isOnline and
     * getBleOnlineStatus, and then the status tip is recomputed so it matches them.
     */
    public final void updateOnlineStatus(T item, boolean cloudOnline) {
        if (!isDataLegal(item)) {
            return;
        }
        if (listener == null) {
            return;
        }
        String cacheKey = getCacheKey(item);
        HomeItemUIBean itemUIBean = findOrCreateItem(cacheKey, listener.getUiBeanList());
        if (itemUIBean == null) {
            return;
        }
        itemUIBean.setOnline(isOnline(item));
        itemUIBean.setBleOnlineStatus(getBleOnlineStatus(item));
        updateStatusTip(item, itemUIBean);
        listener.notifyDataChanged(false, false);
    }

    /**
     * Only the updating flag changes here; the status tip is not recomputed.
     */
    public final void updateUpdatingStatus(T itemId, boolean isUpdating) {
        if (!isDataLegal(itemId)) {
            return;
        }
        if (listener == null) {
            return;
        }
        String cacheKey = getCacheKey(itemId);
        HomeItemUIBean itemUIBean = findOrCreateItem(cacheKey, listener.getUiBeanList());
        if (itemUIBean == null) {
            return;
        }
        itemUIBean.setUpdating(isUpdating);
        listener.notifyDataChanged(false, false);
    }

    /**
     * A group counts as mesh only when its mesh id is non-empty and its type is 1.
     */
    static boolean isMeshGroup(GroupBean gb) {
        return !TextUtils.isEmpty(gb.getMeshId()) && gb.getType() == 1;
    }

    /**
     * Converts a raw object with the subclass's toItem and then refills the whole row, which can
     * create a row that is not there yet.
     */
    public final void updateInformation(Object object) {
        if (object == null) {
            return;
        }
        if (listener == null) {
            return;
        }
        T item = toItem(object);
        if (!isDataLegal(item)) {
            L.e("AbsHomeDataManager", "updateInformation data is illegal,stop update.");
            return;
        }
        String itemId = getCacheKey(item);
        HomeItemUIBean itemUIBean = findOrCreateItem(itemId, listener.getUiBeanList());
        if (itemUIBean == null) {
            return;
        }
        fillItemData(item, itemUIBean);
        listener.notifyDataChanged(false, false);
    }

    /**
     * Applies dp values from a JSON object to the cached item.
     *
     * @return true if the item has dp data that can be updated
     */
    public final boolean updateDpFromJson(T t, String jsonString) {
        if (!isDataLegal(t)) {
            return false;
        }
        if (listener == null) {
            return false;
        }
        String cacheKey = getCacheKey(t);
        // Unlike the other update methods, this uses findItem, so a dp update never creates a row;
        // an item with no cached row returns false.
        HomeItemUIBean item = findItem(cacheKey, listener.getUiBeanList());
        if (item == null) {
            return false;
        }
        IClientParseBean clientParseBean = getDpClientParseBean(t);
        // The item is rejected only when it has none of the three dp sources: operable dps, a
        // switch dp, or a non-empty display list.
        if (clientParseBean == null || ( !clientParseBean.hasDpOperate() && !clientParseBean.hasSwitch() &&
                (clientParseBean.getDpDisplayBeanList() == null || clientParseBean.getDpDisplayBeanList().isEmpty()))) {
            return false;
        }
        boolean updateStatus = updateClientParseBean(clientParseBean, jsonString);
        // The row is refilled and the listener is notified only when some dp value really changed;
        // the method still returns true when nothing changed.
        if (updateStatus) {
            fillDpUiBean(t, clientParseBean, item);
            updateStatusTip(t, item);
            listener.notifyDataChanged(false, false);
        }
        return true;
    }

    /**
     * Every bean is visited even after a change has been found, because updateDpParseBean runs
     * before the flag is checked. For three beans where only the second changes, the result is
     * true. The list is raw and each element is treated as an IDpParseBean.
     */
    static boolean updateDpParseList(List list, LinkedHashMap<String, Object> dpMap) {
        boolean isDataChanged = false;
        Iterator<IDpParseBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            IDpParseBean dpParseBean = iterator.next();
            boolean status = updateDpParseBean(dpParseBean, dpMap);
            if (status || isDataChanged) {
                isDataChanged = true;
            }
        }
        return isDataChanged;
    }

    static boolean updateDpParseBean(IDpParseBean dpParseBean, LinkedHashMap<String, Object> dpMap) {
        boolean isDataChanged = false;
        String dpId = dpParseBean.getDpId();
        // A dp is applied only when the map holds its id and the new value is not equal to the
        // current one, so repeating the same value reports no change.
        if (dpMap.containsKey(dpId) && !dpMap.get(dpId).equals(dpParseBean.getCurDpValue())) {
            dpParseBean.updateCurDpValue(dpMap.get(dpId));
            isDataChanged = true;
        }
        return isDataChanged;
    }

    /**
     * The JSON is parsed into an ordered map from dp id to value. The map is then applied to the
     * operable dps, the switch dp and the display dps, in that order, and the result is true if
     * any of them changed.
     */
    static boolean updateClientParseBean(IClientParseBean clientParseBean, String jsonString) {
        LinkedHashMap<String, Object> dpMap = JSONObject.parseObject(jsonString, new TypeReference<LinkedHashMap<String, Object>>() {
        });
        boolean isDataChanged = false;
        if (clientParseBean.hasDpOperate()) {
            List<IDpParseBean> dpParseBeanList = (List<IDpParseBean>) clientParseBean.getDpParseBeanList();
            boolean updateStatus = updateDpParseList(dpParseBeanList, dpMap);
            if (updateStatus) {
                isDataChanged = true;
            }
        }
        if (clientParseBean.hasSwitch()) {
            IDpParseBean dpParseBean = clientParseBean.getSwitchDpParseBean();
            boolean updateStatus = updateDpParseBean(dpParseBean, dpMap);
            if (updateStatus || isDataChanged) {
                isDataChanged = true;
            }
        }
        if (clientParseBean.getDpDisplayBeanList() != null && !clientParseBean.getDpDisplayBeanList().isEmpty()) {
            List<IDpDisplayBean> dpDisplayBeanList = (List<IDpDisplayBean>) clientParseBean.getDpDisplayBeanList();
            boolean updateStatus = updateDpParseList(dpDisplayBeanList,dpMap);
            if (updateStatus || isDataChanged) {
                isDataChanged = true;
            }
        }
        return isDataChanged;
    }

    /**
     * Always returns a bean. When the key is not found, a new bean with that id is appended to the
     * given list, which changes the listener's shared list.
     */
    private static HomeItemUIBean findOrCreateItem(String cacheKey, List<HomeItemUIBean> uiBeanList) {
        HomeItemUIBean homeItemUIBean = findItem(cacheKey, uiBeanList);
        if (homeItemUIBean == null) {
            HomeItemUIBean newItem = new HomeItemUIBean();
            newItem.setId(cacheKey);
            uiBeanList.add(newItem);
            return newItem;
        } else {
            return homeItemUIBean;
        }
    }

    /**
     * A linear search that returns the first bean whose id equals the key; each bean in the list
     * must have a non-null id.
     */
    private static HomeItemUIBean findItem(String cacheKey, List<HomeItemUIBean> uiBeanList) {
        for (HomeItemUIBean item : uiBeanList) {
            if (item.getId().equals(cacheKey)) {
                return item;
            }
        }
        return null;
    }

    // The lowest bit of the error code marks a pending update.
    private static boolean isLowBitSet(long input) {
        // For example, an error code of 5 gives 5 & 1 = 1, so this is true, and a code of 4 gives
        // false.
        return (input & 0x0000000000000001) > 0;
    }

    /**
     * An existing list is cleared and filled again, so the bean keeps the same list object. Each
     * dp becomes one ClientDpUiBean that carries the parent's id, its online flag, the client-wide
     * switch status and its position as index. Icon font text is added only when the icon font
     * service is registered.
     */
    static void fillDeviceUiBeans(IClientParseBean clientParseBean, HomeItemUIBean itemUIBean) {
        List<ClientDpUiBean> deviceUiBeanList = itemUIBean.getDeviceUiBeanList();
        if (deviceUiBeanList == null) {
            deviceUiBeanList = new ArrayList<>();
        } else {
            deviceUiBeanList.clear();
        }
        int size = clientParseBean.getDpParseBeanList().size();
        AbsIconFontService iconFontService = (AbsIconFontService) ServiceLocator.getInstance().findServiceByName(AbsIconFontService.class.getName());
        for (int i = 0; i < size; i++) {
            IDpParseBean dpParseBean = (IDpParseBean) clientParseBean.getDpParseBeanList().get(i);
            ClientDpUiBean clientDpUiBean = new ClientDpUiBean();
            clientDpUiBean.setSwitchStatus(clientParseBean.getSwitchStatus());
            clientDpUiBean.setStatus(dpParseBean.getStatus());
            clientDpUiBean.setDisplayStatus(dpParseBean.getDisplayStatus());
            clientDpUiBean.setTitle(dpParseBean.getName());
            clientDpUiBean.setParentId(itemUIBean.getId());
            clientDpUiBean.setOnline(itemUIBean.isOnline());
            clientDpUiBean.setId(dpParseBean.getDpId());
            clientDpUiBean.setIndex(i);
            // A dp is marked boolean only when its type string is exactly "bool".
            clientDpUiBean.setBoolDp("bool".equals(dpParseBean.getType()));
            if (iconFontService != null) {
                clientDpUiBean.setIconFontContent(iconFontService.getIconFontContent(dpParseBean.getIconFont()));
            }
            deviceUiBeanList.add(clientDpUiBean);
        }
        // The sensor list is rebuilt here too, so a call to fillDeviceUiBeans on its own still
        // leaves the sensors current.
        fillSensorUiBeans(clientParseBean, itemUIBean);
        itemUIBean.setDeviceUiBeanList(deviceUiBeanList);
    }

    static void fillSwitchAndDp(IClientParseBean clientParseBean, HomeItemUIBean itemUIBean) {

        if (clientParseBean.hasDpOperate()) {
            fillDeviceUiBeans(clientParseBean, itemUIBean);
        } else {
            // When the item has no operable dps, the per-dp list is cleared to null, so rows that
            // had dps before lose them.
            itemUIBean.setDeviceUiBeanList(null);
        }

        // Only the codes 0, 1 and 2 are copied; any other value, such as -1, keeps the switch
        // status the bean already had.
        switch (clientParseBean.getSwitchStatus()) {
            case 0:
                itemUIBean.setSwitchStatus(0);
                break;
            case 1:
                itemUIBean.setSwitchStatus(1);
                break;
            case 2:
                itemUIBean.setSwitchStatus(2);
                break;

            default:
                break;
        }
    }

    static void fillSensorUiBeans(IClientParseBean clientParseBean, HomeItemUIBean itemUIBean) {
        // Each call builds a new sensor list; when the display list is null, the bean keeps its
        // previous sensor list.
        if (clientParseBean.getDpDisplayBeanList() != null) {
            List<IDpDisplayBean> dpDisplayBeanList = (List<IDpDisplayBean>) clientParseBean.getDpDisplayBeanList();
            List<SensorUIBean> list = new ArrayList<>();
            for (IDpDisplayBean dpDisplayBean : dpDisplayBeanList) {
                SensorUIBean sensorUIBean = new SensorUIBean();
                sensorUIBean.setIcon(dpDisplayBean.getIconFont());
                sensorUIBean.setContent(dpDisplayBean.getDisplayStatus());
                list.add(sensorUIBean);
            }
            itemUIBean.setSensorUIBeanList(list);
        }
    }
}
