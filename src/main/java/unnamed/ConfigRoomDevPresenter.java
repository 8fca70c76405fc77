/*
 * Moves a device or a group into or out of a room through a room instance from the home SDK, and
 * lists the rooms of the current home for the view. The four change methods share one path. On
 * failure they show the SDK error text as a short toast and leave the screen open. On success they
 * ask the homepage service to refresh, return result -1 with the room name under
 * "intent_action_roomname", and finish the activity. The room list goes to the view through
 * updateRoomList instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaRoom;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetRoomListCallback;
import com.tuya.smart.homepage.api.AbsHomepageService;
import com.tuya.smart.panel.base.view.IConfigRoomDevView;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;

public class ConfigRoomDevPresenter extends BasePresenter {
    protected final IConfigRoomDevView view;
    protected final Activity activity;

    public ConfigRoomDevPresenter(Context context, IConfigRoomDevView iView) {
        // The context must be an Activity, or this cast throws ClassCastException; the activity is
        // needed later for toasts, setResult and finish.
        activity = (Activity) context;
        view = iView;
    }

    /**
     * Detaches devId from the room roomId; roomName is not sent to the SDK, only echoed back to
     * the caller in the result intent.
     */
    public void removeDevice5(long roomId, String devId, final String roomName) {
        ITuyaRoom mTuyaHomeRoom = TuyaHomeSdk.newRoomInstance(roomId);
        mTuyaHomeRoom.removeDevice(devId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ToastUtil2.showShortToast(activity, error);
            }

            @Override
            public void onSuccess() {
                // The refresh is requested before finish, while the activity is still alive.
                refreshHomepage();
                Intent intent = new Intent();
                intent.putExtra("intent_action_roomname", roomName);
                // -1 equals Activity.RESULT_OK, so the caller sees a success result and can read
                // the room name extra.
                activity.setResult(-1, intent);
                activity.finish();
            }
        });
    }

    /**
     * Same flow as removeDevice5, but adds the device to the room.
     */
    public void addDevice2(long roomId, String devId, final String roomName) {
        ITuyaRoom mTuyaHomeRoom = TuyaHomeSdk.newRoomInstance(roomId);
        mTuyaHomeRoom.addDevice(devId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ToastUtil2.showShortToast(activity, error);
            }

            @Override
            public void onSuccess() {
                refreshHomepage();
                Intent intent = new Intent();
                intent.putExtra("intent_action_roomname", roomName);
                activity.setResult(-1, intent);
                activity.finish();
            }
        });
    }

    /**
     * Group version of removeDevice5: the group is named by a numeric id, not a device id string.
     */
    public void removeGroup2(long roomId, long groupId, final String roomName) {
        ITuyaRoom mTuyaHomeRoom = TuyaHomeSdk.newRoomInstance(roomId);
        mTuyaHomeRoom.removeGroup(groupId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ToastUtil2.showShortToast(activity, error);
            }

            @Override
            public void onSuccess() {
                refreshHomepage();
                Intent intent = new Intent();
                intent.putExtra("intent_action_roomname", roomName);
                activity.setResult(-1, intent);
                activity.finish();
            }
        });
    }

    /**
     * Adds the group to the room; success and failure handling match the other three change
     * methods.
     */
    public void addGroup2(long roomId, long groupId, final String roomName) {

        ITuyaRoom mTuyaHomeRoom = TuyaHomeSdk.newRoomInstance(roomId);
        mTuyaHomeRoom.addGroup(groupId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ToastUtil2.showShortToast(activity, error);
            }

            @Override
            public void onSuccess() {
                refreshHomepage();
                Intent intent = new Intent();
                intent.putExtra("intent_action_roomname", roomName);
                activity.setResult(-1, intent);
                activity.finish();
            }
        });
    }

    /**
     * Finds the homepage service by class name; if none is registered the refresh is skipped and
     * the room change still counts as done.
     */
    private void refreshHomepage() {
        AbsHomepageService mService = (AbsHomepageService) ServiceLocator2.getInstance().getService(AbsHomepageService.class.getName());
        if (mService != null)
            mService.refreshHome();
    }

    public void queryRoomList2() {
        AbsFamilyService mService2 = (AbsFamilyService) ServiceLocator2.getInstance().getService(AbsFamilyService.class.getName());
        // If no family service is registered, the home id falls back to 0 and home 0 is queried.
        ITuyaHome mTuyaHome = TuyaHomeSdk.newHomeInstance(mService2 != null ? mService2.getCurrentHomeId() : 0);
        mTuyaHome.queryRoomList(new ITuyaGetRoomListCallback() {
            @Override
            public void onSuccess(List<RoomBean> list) {
                // The list from the SDK goes to the view unchanged.
                view.updateRoomList(list);
            }

            @Override
            public void onError(String code, String error) {
                ToastUtil2.showShortToast(activity, error);
            }
        });
    }
}
