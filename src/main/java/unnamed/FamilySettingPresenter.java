/*
 * Drives the home settings screen. It loads status, rooms and members through a FamilySettingModel
 * and handles removing or leaving a home, member updates and invitations. It also opens the room,
 * member-detail and add-member pages. Replies come back on mHandler and are sent to the view or
 * shown as toasts. The constructor registers on the SDK event bus, and onDestroy unregisters.
 * While registered, a HomeIdHolder event, such as the one AddMemberPresenter posts after an add,
 * reloads the member list.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.family.activity.AddMemberActivity;
import com.tuya.smart.family.activity.FamilyMemberActivity;
import com.tuya.smart.family.activity.RoomManageActivity;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.MemberBean;
import com.tuya.smart.family.event.MemberAddEvent;
import com.tuya.smart.family.model.IFamilySettingModel;
import com.tuya.smart.family.view.IFamilySettingView;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * * 常用的家庭设置类(eg: 建筑名设置页面)presenter<br></br>
 * <p>
 * 实现View层的消息监听，及处理。
 * 通过model层与服务层交互以实现view层的功能调用。
 * </p>
 */
public class FamilySettingPresenter extends BasePresenter implements MemberAddEvent {
    /**
     * Taken from the context, so the context must be an Activity. It becomes null in onDestroy, so
     * navigation and toasts must not run after that.
     */
    private Activity activity;
    private IFamilySettingModel model;
    private IFamilySettingView view;

    public FamilySettingPresenter(Context context, IFamilySettingView iFamilyView) {
        model = new FamilySettingModel(context, mHandler);
        this.view = iFamilyView;
        this.activity = (Activity) context;
        // Must be paired with the unregister call in onDestroy.
        TuyaSdk.getEventBus().register(this);
    }

    public void loadSettings() {
        model.loadStatus();
    }

    public void removeFamily(long currentHomeId) {
        model.removeFamily(currentHomeId);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 2 delivers rooms and 1 a count. 4 and 6 report a removed home, 5 a remove failure and 7
        // a leave failure. 8 is a home update and 17 a member update. 9 and 16 show the error as a
        // long toast.
        switch (msg.what) {
            case 2:
                @SuppressWarnings("unchecked")
                Result<List> result1 = (Result<List>) msg.obj;
                List rooms = result1.obj;
                view.updateData(rooms);
                break;

            case 3:
                @SuppressWarnings("unchecked")
                Result<Object> resultRoomFail = (Result<Object>) msg.obj;
                String roomError = resultRoomFail.error;
                String roomErrorCode = resultRoomFail.errorCode;
                break;

            case 1:
                @SuppressWarnings("unchecked")
                Result<Integer> result2 = (Result<Integer>) msg.obj;
                Integer count = result2.obj;
                view.updateRoomCount(count);
                break;

            // Both 4 and 6 end in removeFamilySuc, but only 4 closes the loading dialog.
            case 4:
                LoadingDialog2.dismiss();
                view.removeFamilySuc();
                break;

            case 6:
                view.removeFamilySuc();
                break;

            case 5:
                LoadingDialog2.dismiss();
                @SuppressWarnings("unchecked")
                Result<Object> result3 = (Result<Object>) msg.obj;
                String error = result3.error;
                String errorCode = result3.errorCode;
                view.removeFamilyFail(error, errorCode);
                break;
            // Closes the dialog that leaveFamily opened before reporting the failure.
            case 7:
                LoadingDialog2.dismiss();
                @SuppressWarnings("unchecked")
                Result<Object> result6 = (Result<Object>) msg.obj;
                String error6 = result6.error;
                String errorCode6 = result6.errorCode;
                view.leaveFamilyFail(error6, errorCode6);
                break;

            case 9:
                Result<Object> result4 = (Result<Object>) msg.obj;
                // Uses the application context for the toast.
                ToastUtil2.showLongToast(activity.getApplicationContext(), result4.error);
                break;

            case 8:
                view.updateFamilySuc();
                break;

            case 17:
                @SuppressWarnings("unchecked")
                Result<MemberBean> result5 = (Result<MemberBean>) msg.obj;
                MemberBean member = result5.obj;
                view.updateMemberSuc(member);
                break;
            case 16:
                Result<MemberBean> result7 = (Result<MemberBean>) msg.obj;
                String errorMsg = result7.error;
                ToastUtil2.showLongToast(activity.getApplicationContext(), errorMsg);
                break;

        }
        return super.handleMessage(msg);
    }

    public void leaveFamily(long currentHomeId) {
        // The dialog is shown before the request and closed when message 4, 5 or 7 arrives.
        LoadingDialog2.show(activity, "");
        model.leaveFamily(currentHomeId, 0);
    }

    /**
     * 移除家庭成员
     *
     * @param currentHomeId current home id.
     * @param memberId      member id.
     */
    public void removeMember(long currentHomeId, long memberId) {
        model.removeMember(currentHomeId, memberId);
    }

    /**
     * 重发邀请
     *
     * @param currentHomeId current home id.
     * @param memberId      member id.
     */
    public void inviteMember(long currentHomeId, long memberId) {
        model.inviteMember(currentHomeId, memberId);
    }

    public void openRoomManage(FamilyBean family) {
        Intent intent = new Intent(activity, RoomManageActivity.class);
        // The key here is "familybean", lowercase, unlike "familyBean" in openMemberDetail.
        intent.putExtra("familybean", family);
        // Request code 0, with the flag false.
        ActivityNavigator.startActivityForResult(activity, intent, 0, 0, false);
    }

    /**
     * The four values travel as extras to FamilyMemberActivity under the keys member, isAdmin,
     * familyBean and role.
     */
    public void openMemberDetail(MemberBean member, FamilyBean familyBean, boolean isAdmin, int role) {
        Map<String, Object> input = new HashMap<>();
        input.put("member", member);
        input.put("isAdmin", isAdmin);
        input.put("familyBean", familyBean);
        input.put("role", role);
        ActivityLauncher3.startActivityWithExtras(FamilyMemberActivity.class, activity, "", "family_member.mist", "", input, false, true, 0, 0);
    }

    public void openAddMember(long homeId, int role, String familyName) {
        Map<String, Object> input = new HashMap<>();
        input.put("homeId", homeId);
        input.put("familyName", familyName);
        input.put("role", role);
        ActivityLauncher3.startActivityWithExtras(AddMemberActivity.class, activity, "", "family_add_member.mist", "", input, false, true, 0, 3);
    }

    public void setAsAdmin(MemberBean member) {
        // Changes the caller's object before the request, so admin = true and role = 2 remain on
        // it even if the update fails.
        member.setAdmin(true);
        member.setRole(2);
        model.updateMemberRole(member);
    }

    public void updateFamily(FamilyBean familyBean) {
        model.updateFamily(familyBean);
    }

    public void loadRoomCount(long currentHomeId) {
        // Makes the same model call as onEvent. handleMessage receives a count as message 1.
        model.loadMemberList(currentHomeId);
    }

    public FamilyBean getFamily() {
        return model.getFamily();
    }

    @Override
    public void onDestroy() {
        // The base class is torn down first, then the Activity reference is dropped and the event
        // subscription is removed.
        super.onDestroy();
        activity = null;
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEvent(HomeIdHolder homeIdHolder) {
        // Reloads the member list for the home named in the event.
        long homeId = homeIdHolder.getHomeId();
        model.loadMemberList(homeId);
    }
}
