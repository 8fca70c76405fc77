/*
 * Reuses the device share screen logic for a device group. The view, dialogs, event-bus refresh
 * and onActivityResult flow all come from DevShareUserPresenter. The id source, add-member launch,
 * list query and removal are overridden to work on a group id through ShareBusiness3. Group users
 * arrive as DevShareUserBean and are converted to SharedUserInfoBean, so the same view can show
 * them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.tuya.sdk.personal.bean.DevShareUserBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.sharedevice.ui.AddNewPersonShareActivity;
import com.tuya.smart.sharedevice.view.IDevShareEditView;

import java.util.ArrayList;
import java.util.List;

public class GroupSharePresenter extends DevShareUserPresenter {

    /**
     * Set by loadDevId while the superclass constructor runs. It has no initializer, so that value
     * is kept afterwards. It is -1 when the intent has no group id.
     */
    private long groupId;

    public GroupSharePresenter(Context context, IDevShareEditView view) {
        super(context, view);
    }

    @Override
    protected void loadDevId() {
        groupId = ((Activity) context).getIntent().getLongExtra("intent_groupid", -1);//获取群组的ID,另一个方法用来获取设备的ID
    }

    @Override
    public void addMember() {
        Intent intent = new Intent(context, AddNewPersonShareActivity.class);
        // Unlike the device variant, this passes the single group id as a long under "groups list
        // to share", not a list.
        intent.putExtra("add share user type", 65538);
        intent.putExtra("groups list to share", groupId);
        ((Activity) context).startActivityForResult(intent, 1004);//跳转界面,同时启动一个Activity,等待用户传输信息回来,带回结果.
    }

    @Override
    public void loadShareUsers() {
        L.d("TAG", "mGroupId: " + groupId);
        new ShareBusiness3().queryGroupShareUsers(groupId, new Business.ResultListener<ArrayList>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList groupDevShareResponseBeans, String apiName) {
                // Dismissed on both outcomes, so an in-page loading indicator never outlives the
                // query.
                LoadingDialogHelper.dismissInPageLoading();
                ToastUtil2.showShortToast(context, bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList
                    groupDevShareResponseBeans, String apiName) {
                LoadingDialogHelper.dismissInPageLoading();
                view.updateSharedUsers(convertUsers(groupDevShareResponseBeans));
            }
        });
    }

    @Override
    protected void removeMember(SharedUserInfoBean bean) {//删除群组中的成员
        new ShareBusiness3().removeGroupShareUser(groupId, bean.getMemeberId(), new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean groupDevShareResponseBeans, String apiName) {
                ToastUtil2.showShortToast(context, bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean groupDevShareResponseBeans, String apiName) {
                // A successful response can still carry false. In that case the list is not
                // reloaded and the response's error message is toasted.
                if (groupDevShareResponseBeans)
                    loadShareUsers();
                else {
                    ToastUtil2.showShortToast(context, bizResponse.getErrorMsg());
                }
            }
        });
    }

    /**
     * The listener delivers a raw ArrayList, so every element must really be a DevShareUserBean or
     * the loop throws ClassCastException. An empty input gives an empty list.
     */
    private static List<SharedUserInfoBean> convertUsers(List<DevShareUserBean> originData) {
        List<SharedUserInfoBean> shareUsers = new ArrayList<>();
        for (DevShareUserBean user : originData) {
            shareUsers.add(toSharedUserInfo(user));
        }
        return shareUsers;
    }

    private static SharedUserInfoBean toSharedUserInfo(DevShareUserBean original) {
        // The JSON round trip copies the fields whose names match. The lines below then map the
        // ones that differ: id to member id, headPic to icon URL, name to remark name, username to
        // user name, and gid to home id.
        SharedUserInfoBean parsed = JSON.parseObject(JSON.toJSONString(original), SharedUserInfoBean.class);
        parsed.setMemeberId(original.getId());
        parsed.setIconUrl(original.getHeadPic());
        parsed.setRemarkName(original.getName());
        parsed.setUserName(original.getUsername());
        parsed.setHomeId(original.getGid());
        return parsed;
    }
}
