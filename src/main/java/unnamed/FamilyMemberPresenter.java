/*
 * Drives a member's detail screen on top of RightSettingPresenter, which reaches this class's
 * FamilyMemberModel through getSettingModel. The constructor stores the home id and starts loading
 * the member's devices at once. Each update method hands the member to one model call. Results
 * come back on mHandler in pairs, 1x for success and 2x for failure: 11/21 name, 12/22 admin,
 * 13/23 avatar, 14/24 role. Codes 3/4 carry the device list.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.family.bean.MemberBean;
import com.tuya.smart.family.model.IFamilyMemberModel;
import com.tuya.smart.family.model.IRightSettingModel;
import com.tuya.smart.family.view.IFamilyMemberView;

import java.util.HashMap;

/**
 * 家庭成员presenter类<br></br>
 * <p>
 * 实现View层的消息监听，及处理。
 * 通过model层与服务层交互以实现view层的功能调用。
 * </p>
 */
public class FamilyMemberPresenter extends RightSettingPresenter {
    private IFamilyMemberView view;
    private IFamilyMemberModel model;
    /**
     * Fixed at construction and used by every loadMemberDeviceList call.
     */
    private long homeId;
    /**
     * The avatar file name from the latest updateMemberAvatar call, held until message 13 hands it
     * to the view.
     */
    private String pendingName;

    public FamilyMemberPresenter(Context context, long currentHomeId, IFamilyMemberView iFamilyMemberView) {
        super(context, iFamilyMemberView);
        model = new FamilyMemberModel(context, mHandler);
        this.view = iFamilyMemberView;
        homeId = currentHomeId;
        // homeId must be assigned before this call, otherwise the request would use 0.
        loadMemberDeviceList();
    }

    /**
     * 修改成员的名字
     *
     * @param member the member bean.
     */
    public void updateMemberName(MemberBean member) {
        // Calls the model's updateMemberWithRole with the whole member.
        model.updateMemberWithRole(member);
    }

    /**
     * 修改成员的管理员状态
     */
    public void updateMemberAdmin(MemberBean member) {
        // Calls the model's updateMemberNameAndAdmin with the whole member.
        model.updateMemberNameAndAdmin(member);
    }

    /**
     * 设置成员的成员角色
     */
    public void updateMemberRole(MemberBean member) {
        // Calls the model's updateMemberNameAndRole with the whole member.
        model.updateMemberNameAndRole(member);
    }

    /**
     * 更新成员头像
     */
    public void updateMemberAvatar(MemberBean member, String avatarFileName) {
        // Only the member is sent to the model. The file name stays here for the success callback.
        model.updateMemberProfile(member);
        this.pendingName = avatarFileName;
    }

    /**
     * 获取成员device列表
     */
    public void loadMemberDeviceList() {
        model.loadMemberDevices(homeId);
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Results arrive as 11 to 14 for success, 21 to 24 for failure, and 3/4 for the device
        // list.
        switch (msg.what) {
            case 11:
                Result<String> result1 = (Result<String>) msg.obj;
                String name = result1.obj;
                view.updateMemberNameSuc(name);
                break;

            case 21:
                Result<Object> result2 = (Result<Object>) msg.obj;
                String error = result2.error;
                String errorCode = result2.errorCode;
                view.updateMemberNameFail(error, errorCode);
                break;

            case 12:
                view.updateMemberAdminSuc();
                break;

            case 22:
                Result<Object> result3 = (Result<Object>) msg.obj;
                String errorAdminStatus = result3.error;
                String errorCodeStatus = result3.errorCode;
                view.updateMemberAdminStatusFail(errorAdminStatus, errorCodeStatus);
                break;

            case 13:
                // Reports the stored file name, not anything from the message. A second avatar
                // update made before this reply would replace it.
                view.updateMemberAvatarSuc(pendingName);
                break;
            case 23:
                Result<Object> result4 = (Result<Object>) msg.obj;
                String errorAdmin = result4.error;
                String errorCodeAdmin = result4.errorCode;
                view.updateMemberAvatarFail(errorAdmin, errorCodeAdmin);
                break;

            case 14:
                Result<Integer> result5 = (Result<Integer>) msg.obj;
                Integer role = result5.obj;
                // Passes the Integer payload unchanged, null included.
                view.updateMemberRoleSuc(role);
                break;

            case 24:
                Result<Object> resultRole = (Result<Object>) msg.obj;
                String errorRole = resultRole.error;
                String errorCodeRole = resultRole.errorCode;
                view.updateMemberRoleFail(errorRole, errorCodeRole);
                break;

            case 3:
                Result<HashMap> result6 = (Result<HashMap>) msg.obj;
                HashMap deviceLinkHmap = result6.obj;
                // The raw HashMap from the model is handed to the view as is.
                view.getMemberDeviceListSuc(deviceLinkHmap);
                break;

            case 4:
                Result<Object> result7 = (Result<Object>) msg.obj;
                String errorLinkAccount = result7.error;
                String errorCodeLinkAccount = result7.errorCode;
                view.getMemberDeviceListFial(errorLinkAccount, errorCodeLinkAccount);
                break;
        }

        // Every message also goes to RightSettingPresenter.
        return super.handleMessage(msg);
    }

    @Override
    protected IRightSettingModel getSettingModel() {
        // Hands this screen's model to RightSettingPresenter.
        return model;
    }
}
