/*
 * Drives a screen listing the users one device is shared with. The device id comes from the
 * launching Activity's intent in the constructor, and loadShareUsers queries the share list and
 * hands it to the view through userListCallback. Adding a user opens AddNewPersonShareActivity for
 * a result, and removing one goes through a confirm dialog to disableDevShare. Both paths, and any
 * ShareRefreshEvent from the SDK event bus, end in loadShareUsers, so the view is refreshed after
 * each change. Registration on the event bus happens at construction and is undone only in
 * onDestroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sharedevice.ui.AddNewPersonShareActivity;
import com.tuya.smart.sharedevice.view.IDevShareEditView;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.R;
import com.tuyasmart.stencil.event.AddUserEvent;

import java.util.ArrayList;
import java.util.List;

public class DevShareUserPresenter extends BasePresenter implements AddUserEvent {

    /**
     * Must be an Activity: loadDevId and addMember cast it, so any other Context throws
     * ClassCastException.
     */
    protected Context context;
    /**
     * Used by every loadShareUsers call. Success replaces the view's list; failure only toasts the
     * message and leaves the shown list as it was.
     */
    private ITuyaResultCallback<List<SharedUserInfoBean>> userListCallback = new ITuyaResultCallback<List<SharedUserInfoBean>>() {
        @Override
        public void onSuccess(List<SharedUserInfoBean> result) {
            showUsers(result);
        }

        @Override
        public void onError(String errorCode, String errorMessage) {
            ToastUtil2.showShortToast(context, errorMessage);
        }

        public void showUsers(List<SharedUserInfoBean> users) {
            view.updateSharedUsers(users);
        }
    };
    protected final IDevShareEditView view;
    private String devId;
    /**
     * Reloads the list only after a successful removal, so the removed user disappears only once
     * the server has accepted it.
     */
    private IResultCallback disableCallback = new IResultCallback() {
        @Override
        public void onError(String code, String error) {
            ToastUtil2.showShortToast(context, error);
        }

        @Override
        public void onSuccess() {
            loadShareUsers();
        }
    };

    public DevShareUserPresenter(Context context, IDevShareEditView view) {
        this.context = context;
        this.view = view;
        // Runs before event-bus registration, so the id is set before any refresh can arrive.
        // Subclasses override it to read their own id.
        loadDevId();
        TuyaSdk.getEventBus().register(this);
    }

    protected void loadDevId() {
        devId = ((Activity) context).getIntent().getStringExtra("intent_devid");//接受传入来的参数
    }

    public void addMember() {
        ArrayList<String> devList = new ArrayList<>();
        Intent intent = new Intent(context, AddNewPersonShareActivity.class);
        // The single device id is wrapped in a list because the add screen reads a list of ids
        // under "devices list to share".
        devList.add(devId);
        intent.putExtra("add share user type", 65537);
        intent.putStringArrayListExtra("devices list to share", devList);
        ((Activity) context).startActivityForResult(intent, 1004);//跳转界面,同时启动一个Activity,结果返回给原程序. onActivityResult
    }

    public void confirmDeleteMember(final SharedUserInfoBean bean) {
        // The removal runs only on Confirm, with the remark name filled into the tip text. Cancel
        // does nothing.
        FamilyDialogUtils.showConfirmAndCancelDialog(context, context.getString(R.string.ty_simple_confirm_title),
                String.format(context.getString(R.string.delete_member_tips), bean.getRemarkName()),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        removeMember(bean);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    protected void removeMember(SharedUserInfoBean bean) {
        TuyaHomeSdk.getDeviceShareInstance().disableDevShare(devId, bean.getMemeberId(), disableCallback);
    }

    public void loadShareUsers() {
        TuyaHomeSdk.getDeviceShareInstance().queryDevShareUserList(devId, userListCallback);//获取设备分享用户列表
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEvent(ShareRefreshEvent event) {
        loadShareUsers();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1004 is the request code addMember uses. Result code and data are ignored, so the list
        // reloads even if the add screen was cancelled.
        if (requestCode == 1004) {
            loadShareUsers();
        }
    }
}
