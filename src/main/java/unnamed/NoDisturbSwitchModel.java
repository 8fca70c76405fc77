/*
 * Keeps the push and do-not-disturb switches in step with the server and builds the settings menu
 * from them. The constructor starts loadPushStatus, which fetches the overall push flag into
 * PushStateStore. It also stores each typed push switch in the cache when it differs, and sets a
 * schedule summary text from the do-not-disturb queries. Changes are reported through
 * resultSuccess: 101 for the overall flag, 100 when menu data changed, and 909 with the new value
 * after setPushEnabled. A failed write reports -100 through resultError. buildMenuList reads only
 * the cache, PushStateStore and scheduleSummary, so it reflects whatever has arrived so far.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.bean.nodisturb.DeviceAlarmNotDisturbVO;
import com.tuya.smart.personal.base.model.nodisturb.INodisturbSwitchModel;
import com.tuya.smart.personal.base.utils.MenuUtils;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.push.PushStatusBean;
import com.tuya.smart.sdk.bean.push.PushType;
import com.tuyasmart.stencil.bean.IMenuBean;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

public class NoDisturbSwitchModel extends BaseModel implements INodisturbSwitchModel {

    /**
     * Text shown under the alarm do-not-disturb row. It starts as the none text and is replaced
     * once the schedule queries answer. Field initializers run after the BaseModel constructor
     * returns, which is when mContext is read here.
     */
    private String scheduleSummary = mContext.getString(R.string.ty_message_alarm_dnd_schedule_none);

    private NoDisturbBusiness scheduleModel;

    public NoDisturbSwitchModel(Context context, SafeHandler handler) {
        super(context, handler);
        scheduleModel = new NoDisturbBusiness();
        // Loading starts during construction, so replies can reach the handler before any menu is
        // built.
        loadPushStatus();
    }

    public void loadPushStatus() {
        TuyaHomeSdk.getPushInstance().getPushStatus(new ITuyaResultCallback<PushStatusBean>() {
            @Override
            public void onSuccess(PushStatusBean pushStatusBean) {
                // A null or empty status is ignored; otherwise the text is parsed as an integer,
                // and buildMenuList treats 1 as push enabled.
                if (null == pushStatusBean) {
                    return;
                }
                String isPushEnabled = pushStatusBean.getIsPushEnable();
                if (isPushEnabled.isEmpty()) {
                    return;
                }
                PushStateStore.save(Integer.parseInt(isPushEnabled));

                // 101 signals that the overall flag was stored, which decides whether
                // buildMenuList returns any rows.
                resultSuccess(101, null);
            }

            @Override
            public void onError(String s, String s1) {

            }
        });


        TuyaHomeSdk.getPushInstance().getPushStatusByType(PushType.PUSH_ALARM, new ITuyaDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // The cache defaults to true, so a switch that was never stored counts as on. Only
                // a server value that differs from the cache is stored and reported with 100.
                Boolean cacheSwitchState = CacheUtils.getBoolean("nodisturb_switch_alarm", true);
                if (aBoolean != cacheSwitchState) {
                    persistTypeSwitch(PushType.PUSH_ALARM, aBoolean);
                    resultSuccess(100, null);
                }
            }

            @Override
            public void onError(String s, String s1) {

            }
        });

        TuyaHomeSdk.getPushInstance().getPushStatusByType(PushType.PUSH_FAMILY, new ITuyaDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                Boolean cacheSwitchState = CacheUtils.getBoolean("nodisturb_switch_family", true);
                if (aBoolean != cacheSwitchState) {
                    persistTypeSwitch(PushType.PUSH_FAMILY, aBoolean);
                    resultSuccess(100, null);
                }
            }

            @Override
            public void onError(String s, String s1) {

            }
        });

        TuyaHomeSdk.getPushInstance().getPushStatusByType(PushType.PUSH_NOTIFY, new ITuyaDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                Boolean cacheSwitchState = CacheUtils.getBoolean("nodisturb_switch_notify", true);
                if (aBoolean != cacheSwitchState) {
                    persistTypeSwitch(PushType.PUSH_NOTIFY, aBoolean);
                    resultSuccess(100, null);
                }
            }

            @Override
            public void onError(String s, String s1) {

            }
        });


        if (null != scheduleModel) {
            scheduleModel.queryDndList(new Business.ResultListener<ArrayList<DeviceAlarmNotDisturbVO>>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, ArrayList<DeviceAlarmNotDisturbVO> devAlarmNoDisturbBeens, String errorMessage) {

                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, ArrayList<DeviceAlarmNotDisturbVO> daNotDisturbBeenList, String errorMessage) {
                    // An empty schedule list sets the none text. Otherwise a second query chooses
                    // between the on and off texts, and each path posts message 100. A failure of
                    // either query leaves the previous summary.
                    if (daNotDisturbBeenList.size() == 0) {
                        scheduleSummary = mContext.getString(R.string.ty_message_alarm_dnd_schedule_none);
                        resultSuccess(100, null);
                    } else {

                        scheduleModel.queryCurrentDndState(new Business.ResultListener<Boolean>() {
                            @Override
                            public void onFailure(BusinessResponse bizResponse, Boolean currentDndResult, String errorMessage) {

                            }

                            @Override
                            public void onSuccess(BusinessResponse bizResponse, Boolean currentDndResult, String errorMessage) {

                                // For example, a non-empty schedule list with a current state of
                                // true puts the on text under the alarm row.
                                scheduleSummary = currentDndResult
                                        ? mContext.getString(R.string.ty_message_alarm_dnd_schedule_on)
                                        : mContext.getString(R.string.ty_message_alarm_dnd_schedule_off);
                                resultSuccess(100, null);

                            }
                        });

                    }
                }
            });
        }
    }


    @Override
    public void setPushEnabled(boolean enabled) {
        // The overall flag is stored only after the server accepts it. A failure reports -100 with
        // the server's code and message and leaves PushStateStore unchanged.
        TuyaHomeSdk.getPushInstance().setPushStatus(enabled, new ITuyaDataCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean result) {
                notifyPushEnabled(enabled);
            }

            @Override
            public void onError(String code, String error) {
                resultError(-100, code, error);
            }
        });
    }

    /**
     * Stores 1 or 0, the same encoding loadPushStatus parses, then posts 909 with the new value as
     * the payload.
     */
    private void notifyPushEnabled(boolean enabled) {
        PushStateStore.save(enabled ? 1 : 0);
        resultSuccess(909, enabled);
    }


    @Override
    public void onDestroy() {
        // Releases the schedule business and the push instance.
        scheduleModel.onDestroy();
        TuyaHomeSdk.getPushInstance().onDestroy();
    }

    @Override
    public void setTypePushEnabled(final PushType type, final boolean enabled) {
        // A request equal to the cached value returns without a server call. For example, enabling
        // alarm pushes while the cached alarm switch is still at its default true does nothing.
        // Types other than these four always go to the server.
        if (type == PushType.PUSH_ALARM && enabled == CacheUtils.getBoolean("nodisturb_switch_alarm", true)) {
            return;
        }

        if (type == PushType.PUSH_FAMILY && enabled == CacheUtils.getBoolean("nodisturb_switch_family", true)) {
            return;
        }

        if (type == PushType.PUSH_NOTIFY && enabled == CacheUtils.getBoolean("nodisturb_switch_notify", true)) {
            return;
        }

        if (type == PushType.PUSH_MARKETING && enabled == CacheUtils.getBoolean("nodisturb_switch_other", true)) {
            return;
        }

        TuyaHomeSdk.getPushInstance().setPushStatusByType(type, enabled, new ITuyaDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // The cache is written only after success, so buildMenuList keeps showing the old
                // state when the call fails.
                persistTypeSwitch(type, enabled);
                resultSuccess(100, null);
            }

            @Override
            public void onError(String code, String error) {
                resultError(-100, code, error);
            }
        });
    }

    /**
     * Maps each push type to its cache key; PUSH_MARKETING uses the key ending in "other", and any
     * other type is not stored.
     */
    private void persistTypeSwitch(PushType type, boolean enabled) {
        if (type == PushType.PUSH_ALARM) {
            CacheUtils.set("nodisturb_switch_alarm", enabled);
        } else if (type == PushType.PUSH_FAMILY) {
            CacheUtils.set("nodisturb_switch_family", enabled);
        } else if (type == PushType.PUSH_NOTIFY) {
            CacheUtils.set("nodisturb_switch_notify", enabled);
        } else if (type == PushType.PUSH_MARKETING) {
            CacheUtils.set("nodisturb_switch_other", enabled);
        }
    }

    /**
     * Returns one group of rows only when PushStateStore holds 1; any other state passes an empty
     * list to MenuUtils. Switch rows use mode 1 for on and 2 for off, and the marketing switch has
     * no row. With all switches on the group has five rows: alarm, alarm schedule, family, notify
     * and more. With alarm on and notify off it has four.
     */
    @Override
    public List<MenuBean> buildMenuList() {
        List<List<IMenuBean>> menuBeanList = new ArrayList<>();

        boolean alarmSwitchOn = CacheUtils.getBoolean("nodisturb_switch_alarm", true);
        boolean familySwitchOn = CacheUtils.getBoolean("nodisturb_switch_family", true);
        boolean notifySwitchOn = CacheUtils.getBoolean("nodisturb_switch_notify", true);


        if (PushStateStore.getPushState() == 1) {
            List<IMenuBean> menuListItem = new ArrayList<>();
            IMenuBean menuSwitchOn = new IMenuBean();
            menuSwitchOn.setTag("TAG_ALARM");
            menuSwitchOn.setTitle(ServiceLocator.getApplication().getString(R.string.ty_message_alarm_enable));
            if (alarmSwitchOn) {
                menuSwitchOn.setSwitchMode(1);
            } else {
                menuSwitchOn.setSwitchMode(2);
            }
            menuSwitchOn.setTarget("");
            menuListItem.add(menuSwitchOn);

            // The schedule row, with scheduleSummary as its subtitle, appears only under an
            // enabled alarm switch and is marked clickable.
            if (alarmSwitchOn) {
                IMenuBean menuAlarmDnd = new IMenuBean();
                menuAlarmDnd.setTag("TAG_ALARM_DND");
                menuAlarmDnd.setTitle(ServiceLocator.getApplication().getString(R.string.ty_message_alarm_dnd_title));
                menuAlarmDnd.setClick("1");
                menuAlarmDnd.setSubTitle(scheduleSummary);
                menuAlarmDnd.setItemContentDesc(ServiceLocator.getApplication().getString(R.string.auto_test_message_no_disturbing));
                menuAlarmDnd.setTitleSize(ServiceLocator.getApplication().getResources().getDimensionPixelSize(R.dimen.ts_14));
                menuAlarmDnd.setTitleColor(R.color.personal_text_gray);
                menuAlarmDnd.setTarget("");
                menuListItem.add(menuAlarmDnd);
            }

            IMenuBean menuFamilyOn = new IMenuBean();
            menuFamilyOn.setTag("TAG_FAMILY");
            menuFamilyOn.setTitle(ServiceLocator.getApplication().getString(R.string.ty_message_family_enable));
            if (familySwitchOn) {
                menuFamilyOn.setSwitchMode(1);
            } else {
                menuFamilyOn.setSwitchMode(2);
            }
            menuFamilyOn.setTarget("");
            menuListItem.add(menuFamilyOn);

            IMenuBean menuNotifyOn = new IMenuBean();
            menuNotifyOn.setTag("TAG_NOTIFY");
            menuNotifyOn.setTitle(ServiceLocator.getApplication().getString(R.string.ty_message_notice_enable));
            if (notifySwitchOn) {
                menuNotifyOn.setSwitchMode(1);
            } else {
                menuNotifyOn.setSwitchMode(2);
            }
            menuNotifyOn.setTarget("");
            menuListItem.add(menuNotifyOn);


            // The more row likewise appears only while the notify switch is on.
            if (notifySwitchOn) {
                IMenuBean menuNotifyChannelOn = new IMenuBean();
                menuNotifyChannelOn.setTag("TAG_MORE");
                menuNotifyChannelOn.setTitleSize(ServiceLocator.getApplication().getResources().getDimensionPixelSize(R.dimen.ts_14));
                menuNotifyChannelOn.setTitleColor(R.color.personal_text_gray);
                menuNotifyChannelOn.setTitle(ServiceLocator.getApplication().getString(R.string.ty_message_more));
                menuNotifyChannelOn.setClick("1");
                menuNotifyChannelOn.setTarget("");
                menuListItem.add(menuNotifyChannelOn);
            }
            menuBeanList.add(menuListItem);
        }

        return MenuUtils.toMenuBeans(menuBeanList);
    }

}
