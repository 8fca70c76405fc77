/*
 * Lists the users who have shared devices with this account. SharedReceivedLoader does the loading
 * and removal and reports back through this presenter's handler. Code 51 carries the user list,
 * -30 an error, and 49 triggers a reload plus a device-list refresh. Opening a user starts
 * UserShareDetailActivity as share type 101. Deleting needs two confirmations before the loader is
 * asked to remove the share.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.sharedevice.ui.UserShareDetailActivity;
import com.tuya.smart.sharedevice.view.ISharedReceivedView;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.R;

import java.util.ArrayList;

public class SharedReceivedPresenter extends BasePresenter {

    private Activity activity;
    private ISharedReceivedView view;
    /**
     * Built with mHandler, so its results come back through handleMessage. It is released in
     * onDestroy.
     */
    private SharedReceivedLoader sharedLoader;

    private AbsDeviceService deviceService;

    public SharedReceivedPresenter(Activity activity, ISharedReceivedView view) {
        this.activity = activity;
        this.view = view;

        sharedLoader = new SharedReceivedLoader(activity, mHandler);

        deviceService = (AbsDeviceService) ServiceLocator.getInstance().getService(AbsDeviceService.class.getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sharedLoader.onDestroy();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message, handled or not, is also passed to the superclass after the switch.
        switch (msg.what) {
            case 51:
                view.loadFinish();
                // msg.obj must be a Result wrapping an ArrayList of SharedUserInfoBean; any other
                // payload throws ClassCastException.
                view.updateSharedUsers((ArrayList<SharedUserInfoBean>) ((Result) msg.obj).getObj());
                break;
            case -30:
                view.loadFinish();
                view.loadFailure();
                ToastUtil2.showShortToast(activity, ((Result) msg.obj).error);
                break;
            case 49:
                reloadSharedUsers();

                if (deviceService != null) {
                    // Skipped when the device service lookup returned null; the reload above still
                    // happens.
                    deviceService.notifyDeviceListRefresh();
                }
                break;
        }

        return super.handleMessage(msg);
    }

    public void reloadSharedUsers() {
        sharedLoader.loadReceivedShares();
    }

    /**
     * Forwards the argument to the loader's removeReceivedShare. confirmDeleteUser passes the
     * member id as text.
     */
    public void searchSharedUsers(String keyword) {
        sharedLoader.removeReceivedShare(keyword);
    }

    public void openUserDetail(SharedUserInfoBean selectedUserInfo) {
        Intent guestSharedDetailIntent = new Intent(activity, UserShareDetailActivity.class);
        // Type 101 makes SharedDevsPresenter use the received-share SDK calls. The member id is
        // read back there with getLongExtra as the relation id.
        guestSharedDetailIntent.putExtra("intent_share_type", 101);
        guestSharedDetailIntent.putExtra("intent_share_username", selectedUserInfo.getUserName());
        guestSharedDetailIntent.putExtra("intent_share_relation_id", Long.valueOf(selectedUserInfo.getMemeberId()));
        ActivityNavigator.startActivity(activity, guestSharedDetailIntent, 0, false);
    }

    public void confirmDeleteUser(final SharedUserInfoBean user) {
        // Falls back from remark name to user name to mobile number, taking each only if the one
        // before is null or empty. Example: no remark but a user name set means the user name is
        // shown.
        String userName = user.getRemarkName();
        if (TextUtils.isEmpty(userName)) {
            userName = user.getUserName();
        }

        if (TextUtils.isEmpty(userName)) {
            userName = user.getMobile();
        }

        String confirmButton = activity.getString(R.string.operation_delete);
        FamilyDialogUtils.showConfirmAndCancelDialog(activity, "", userName, confirmButton,
                activity.getString(R.string.cancel),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        // Only this second Confirm starts the removal. Cancel in either dialog
                        // leaves the share untouched.
                        FamilyDialogUtils.showConfirmAndCancelDialog(activity, activity.getString(R.string.ty_simple_confirm_title),
                                activity.getString(R.string.ty_delete_share_pop_android),
                                new FamilyDialogUtils.ConfirmAndCancelListener() {
                                    @Override
                                    public void onConfirmClick() {
                                        searchSharedUsers(String.valueOf(user.getMemeberId()));
                                    }

                                    @Override
                                    public void onCancelClick() {

                                    }
                                });
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }
}
