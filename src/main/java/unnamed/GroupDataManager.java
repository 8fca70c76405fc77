/*
 * Adapts home groups to the generic home-list item handling of AbsHomeDataManager in the same way
 * the device manager does for devices. Each Object-typed override casts to GroupBean and forwards
 * it to a typed helper. Lookups scan getDataList, which is rebuilt per call from the current
 * home's owned groups followed by its shared groups. Several item properties, such as the error
 * code, online and updating flags, BLE badge and category, are fixed constants for groups.
 */
package unnamed;

import android.text.TextUtils;

import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.homepage.view.bean.BleOnlineStatus;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GroupDataManager extends AbsHomeDataManager {

    @Override
    public Object getItemById(String itemTag){
        return findGroupByKey(itemTag);
    }

    @Override
    public String getCacheKey(Object itemData){
        return getGroupKey((GroupBean) itemData);
    }

    @Override
    protected void fillUiBean(HomeItemUIBean sweepUIBean, Object itemData){
        fillGroupRoomBelongByBean(sweepUIBean, (GroupBean) itemData);
    }

    @Override
    protected void fillDpUiBean(Object itemData, IClientParseBean clientParseBean, HomeItemUIBean sweepUIBean){
        applyGroupParseBean((GroupBean) itemData, clientParseBean, sweepUIBean);
    }

    @Override
    protected void updateStatusTip(Object itemData, HomeItemUIBean sweepUIBean){
        fillGroupStatusTip((GroupBean) itemData, sweepUIBean);
    }

    @Override
    public String getItemId(Object itemData){
        return getGroupTitleOf((GroupBean) itemData);
    }

    @Override
    public Object toItem(Object itemId){
        return findGroupById(itemId);
    }

    @Override
    protected long getErrorCode(Object itemData){
        return getGroupCode((GroupBean)itemData);
    }

    @Override
    protected boolean isOnline(Object itemData){
        return isGroupEnabled((GroupBean)itemData);
    }

    @Override
    protected boolean isUpdating(Object itemData){
        return isGroupSticky((GroupBean)itemData);
    }

    @Override
    protected boolean isShared(Object itemData){
        return isSharedGroup((GroupBean)itemData);
    }

    @Override
    protected String getTitle(Object itemData){
        return getGroupName((GroupBean)itemData);
    }

    @Override
    protected int getRoomSortId(Object itemData){
        return getGroupDisplayOrder((GroupBean)itemData);
    }

    @Override
    protected int getClientSortId(Object itemData){
        return getGroupHomeOrder((GroupBean)itemData);
    }

    @Override
    protected long getActiveTime(Object itemData){
        return getGroupTime((GroupBean)itemData);
    }

    @Override
    protected String getIconUrl(Object itemData){
        return getGroupIconUrl((GroupBean)itemData);
    }

    @Override
    protected boolean isLinkIdRequired(Object itemData){
        return isGroupLocked((GroupBean)itemData);
    }

    @Override
    protected boolean isSwitchUpdateNeeded(Object itemData){
        return isGroupDisabled((GroupBean)itemData);
    }

    @Override
    protected boolean isDataLegal(Object itemData){
        return isGroupLegal((GroupBean)itemData);
    }

    @Override
    protected String getCategory2(Object itemData){
        return getGroupCategory((GroupBean)itemData);
    }

    @Override
    protected BleOnlineStatus getBleOnlineStatus(Object itemData){
        return getGroupStatus((GroupBean)itemData);
    }

    @Override
    protected IClientParseBean getClientParseBean(Object itemData){
        return getGroupParseBean((GroupBean)itemData);
    }

    @Override
    protected IClientParseBean getDpClientParseBean(Object itemData){
        return getGroupParseBeanById((GroupBean) itemData);
    }

    @Override
    public List<GroupBean> getDataList() {
        List<GroupBean> allList = new CopyOnWriteArrayList<>();
        // Returns an empty list when the current home id has no HomeBean, and the lookups below
        // then return null.
        HomeBean homeBean = TuyaHomeSdk.getDataInstance().getHomeBean(familyService.getCurrentHomeId());
        if(homeBean != null){
            allList.addAll(homeBean.getGroupList());
            allList.addAll(homeBean.getSharedGroupList());
        }
        return allList;
    }


    public GroupBean findGroupById(Object itemId) {
        // The unboxing cast requires itemId to be a Long. An Integer or a String throws
        // ClassCastException, and null throws NullPointerException.
        long groupId = (long)itemId;
        for (GroupBean groupBean: getDataList()) {
            if (groupId == groupBean.getId()) {
                return groupBean;
            }
        }
        return null;
    }




    public String getGroupKey(GroupBean groupBean) {
        return DeviceGroupTags.getGroupTag(groupBean);
    }

    @Override
    public List<String> getIdList() {
        List<String> idList = new ArrayList<>();
        for (GroupBean groupBean: getDataList()) {
            idList.add(getGroupKey(groupBean));
        }
        return idList;
    }


    protected String getGroupIconUrl(GroupBean roomBean) {
        return roomBean.getIconUrl();
    }


    protected int getGroupDisplayOrder(GroupBean groupBean) {
        return groupBean != null ? groupBean.getDisplayOrder() : 0;
    }


    protected int getGroupHomeOrder(GroupBean groupBean) {
        return groupBean != null ? groupBean.getHomeDisplayOrder() : 0;
    }

    protected boolean isSharedGroup(GroupBean groupBean) {
        return groupBean.isShare();
    }

    /**
     * The bean must be non-null here and in isSharedGroup and getGroupTime, unlike the
     * display-order getters, which map null to 0.
     */
    protected String getGroupName(GroupBean groupBean) {
        return groupBean.getName();
    }

    protected long getGroupTime(GroupBean groupBean) {
        return groupBean.getTime();
    }

    public GroupBean findGroupByKey(String key) {
        // Non-group tags are rejected first, so only a tag that isGroupTag accepts reaches
        // extractGroupId.
        if(key == null || !isValidGroupKey(key)) return null;
        long groupId = DeviceGroupTags.extractGroupId(key);
        for (GroupBean groupBean: getDataList()) {
            if (groupId == groupBean.getId()) {
                return groupBean;
            }
        }
        return null;
    }

    protected void fillGroupRoomBelongByBean(HomeItemUIBean itemUiBean, GroupBean groupBean) {
        if(listener.getCurrentHome() == null) return;

        itemUiBean.getRoomBelongList().clear();
        boolean needSetDefault = true;
        // Same rule as for devices: the room list collects every room containing the group, the
        // shown name is the last matching room's name, and an empty name is set when no room
        // matches.
        for(RoomBean roomBean : listener.getCurrentHome().getHomeBean().getRooms()) {
            boolean bItemkInRoom = false;
            for(GroupBean itemBean : roomBean.getGroupList()){
                if(itemBean.getId() == groupBean.getId()){
                    bItemkInRoom = true;
                    break;
                }
            }
            if(bItemkInRoom) {
                needSetDefault = false;
                itemUiBean.getRoomBelongList().add(roomBean.getRoomId());
                itemUiBean.setRoomBelong(roomBean.getName());
            }
        }

        // 没在任何房间则显示默认房间名称
        if(needSetDefault) {
            itemUiBean.setRoomBelong("");
        }
    }


    protected void applyGroupParseBean(GroupBean groupBean, IClientParseBean parseBean, HomeItemUIBean deviceUiBean) {
        // The group bean itself is not used; the parse bean alone fills the switch, data-point and
        // sensor fields.
        fillSwitchAndDp(parseBean, deviceUiBean);
        fillSensorUiBeans(parseBean, deviceUiBean);

    }


    protected void fillGroupStatusTip(GroupBean groupBean, HomeItemUIBean uiBean) {
        // Groups that isMeshGroup accepts get an empty tip. Others use the base class version
        // directly, since this.updateStatusTip would re-enter this method.
        if (isMeshGroup(groupBean)) {
            uiBean.setStatusTip("");
        } else {
            super.updateStatusTip(groupBean, uiBean);
        }
    }


    public boolean isValidGroupKey(String tag) {
        return DeviceGroupTags.isGroupTag(tag);
    }

    public String getGroupTitleOf(GroupBean groupBean) {
        return DeviceGroupTags.getGroupId(groupBean);
    }

    public Object decodeGroupKey(String key) {
        return DeviceGroupTags.extractGroupId(key);
    }




    protected IClientParseBean getGroupParseBean(GroupBean groupBean) {
        // Standard groups, and any call made while deviceService is unset, get no parse bean. This
        // applies to both parsing and the lookup by group id.
        if (deviceService != null && !groupBean.isStandard()) {
            return deviceService.parseGroup(groupBean);
        }
        return null;
    }



    protected IClientParseBean getGroupParseBeanById(GroupBean groupBean) {
        if (deviceService != null && !groupBean.isStandard()) {
            return deviceService.findParseBeanByGroupId(groupBean.getId());
        }
        return null;
    }

    protected boolean isGroupLegal(GroupBean groupBean) {
        // Same acceptance rule as for devices, a non-empty name or icon, but rejected groups are
        // not logged.
        return groupBean != null && (!TextUtils.isEmpty(groupBean.getName()) || !TextUtils.isEmpty(groupBean.getIconUrl()));
    }

    protected BleOnlineStatus getGroupStatus(GroupBean groupBean) {
        // Groups never show a BLE badge, and the getters below return fixed values: error code 0,
        // always enabled, never updating, locked or disabled, and no category.
        return BleOnlineStatus.INVISIBLE;
    }

    protected long getGroupCode(GroupBean groupBean) {
        return 0;
    }

    protected boolean isGroupEnabled(GroupBean groupBean) {
        return true;
    }

    protected boolean isGroupSticky(GroupBean groupBean) {
        return false;
    }

    protected boolean isGroupLocked(GroupBean groupBean) {
        return false;
    }

    protected boolean isGroupDisabled(GroupBean groupBean) {
        return false;
    }

    protected String getGroupCategory(GroupBean groupBean) {
        return null;
    }


}
