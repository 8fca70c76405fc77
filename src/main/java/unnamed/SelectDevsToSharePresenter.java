/*
 * Backs a device-picking screen. loadHome sends the current home's HomeBean to the view. The
 * chosen ids then go either to AddNewPersonShareActivity through shareDevices, or straight to the
 * SDK through addShare for the user id read from the launching intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sharedevice.ui.AddNewPersonShareActivity;
import com.tuya.smart.sharedevice.view.ISelectDevsToShareView;

import java.util.ArrayList;

public class SelectDevsToSharePresenter extends BasePresenter {

    protected final Activity activity;
    protected final ISelectDevsToShareView view;
    /**
     * -1 if the intent lacks "intent action userId". SharedDevsPresenter.openAddDevices fills that
     * key with its relation id.
     */
    private long userId;

    public SelectDevsToSharePresenter(Context context, ISelectDevsToShareView view) {
        activity = (Activity) context;
        this.view = view;

        userId = activity.getIntent().getLongExtra("intent action userId", -1);
    }

    public void shareDevices(ArrayList<String> ids) {
        Intent intent = new Intent(activity, AddNewPersonShareActivity.class);
        intent.putStringArrayListExtra("devices list to share", ids);
        ActivityNavigator.startActivity(activity, intent, 0, false);
    }

    public void loadHome() {
        long homeId = FamilyHomeIds.getCurrentHomeId();
        // A synchronous read with no callback, so the view is filled within this call.
        HomeBean bean = TuyaHomeSdk.newHomeInstance(homeId).getHomeBean();
        view.showHomeDevices(bean);
    }

    public void addShare(ArrayList<String> ids) {
        TuyaHomeSdk.getDeviceShareInstance().addShareWithMemberId(userId, ids, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ToastUtil2.showShortToast(activity, error);
            }

            @Override
            public void onSuccess() {
                // Runs only on success: it signals the share change and then closes this screen.
                // On error the screen stays open and shows a toast.
                AlarmNotifier.notifyShareChanged();
                activity.finish();
            }
        });
    }

    public RoomBean getDeviceRoom(String devId) {
        return TuyaHomeSdk.getDataInstance().getDeviceRoomBean(devId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
