/*
 * Edits home members through TuyaHomeSdk's member instance and loads the devices linked to each
 * member, adding to the scene and room authorization loads inherited from AbstractRightModel.
 * Every update method builds a MemberWrapperBean that holds the member id plus a chosen subset of
 * fields, and only that subset is sent. The update methods differ only in that subset and in their
 * result codes, and all results arrive asynchronously through resultSuccess or resultError.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.family.bean.MemberBean;
import com.tuya.smart.family.bean.MemberDeviceBean;
import com.tuya.smart.family.model.IFamilyMemberModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.MemberWrapperBean;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FamilyMemberModel extends AbstractRightModel implements IFamilyMemberModel {
    public FamilyMemberModel(Context context, SafeHandler handler) {
        super(context, handler);
    }


    /**
     * Success code 3 carries a map from each key of the SDK result to a parsed MemberDeviceBean
     * list. Failure reports code 4.
     */
    @Override
    public void loadMemberDevices(long homeId) {
        TuyaHomeSdk.getMemberInstance().getMemberDeviceList(homeId, new ITuyaDataCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> result) {
                handleMemberDevices(result);
            }

            private void handleMemberDevices(Map<String, Object> result) {
                Map<String, List<MemberDeviceBean>> map = new HashMap<>();
                for (Map.Entry<String, Object> entry : result.entrySet()) {
                    // Each value arrives as a loosely typed Object, so fastjson serializes it back
                    // to JSON text and parses it again as a MemberDeviceBean array. For example, a
                    // value holding two device objects becomes a two-element list under the same
                    // key.
                    List<MemberDeviceBean> memberDeviceBeans = com.alibaba.fastjson.JSON.
                            parseArray(com.alibaba.fastjson.JSONObject.toJSONString(entry.getValue()), MemberDeviceBean.class);
                    map.put(entry.getKey(), memberDeviceBeans);
                }
                resultSuccess(3, map);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(4, errorCode, errorMessage);
            }
        });
    }


    /**
     *
     * 仅修改成员的角色
     */
    @Override
    public void updateMemberWithRole(final MemberBean memberBean) {
        // Sends the member id, role, nickname and admin flag together. On success, code 11 carries
        // the member name; on failure the code is 21.
        MemberWrapperBean build = new MemberWrapperBean.Builder()
                .setMemberId(memberBean.getMemberId())
                .setRole(memberBean.getRole())
                .setNickName(memberBean.getMemberName())
                .setAdmin(memberBean.isAdmin())
                .build();
        TuyaHomeSdk.getMemberInstance().updateMember(build, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                resultError(21, code, error);
            }

            @Override
            public void onSuccess() {
                resultSuccess(11, memberBean.getMemberName());
            }
        });
    }

    /**
     *
     * 仅修改名字和权限
     */
    @Override
    public void updateMemberNameAndAdmin(final MemberBean memberBean) {
        // Leaves out the role and sends the id, nickname and admin flag. Success code 12 carries
        // an empty string, and failure uses code 22.
        MemberWrapperBean build = new MemberWrapperBean.Builder()
                .setMemberId(memberBean.getMemberId())
                .setNickName(memberBean.getMemberName())
                .setAdmin(memberBean.isAdmin())
                .build();
        TuyaHomeSdk.getMemberInstance().updateMember(build, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                resultError(22, code, error);
            }

            @Override
            public void onSuccess() {
                resultSuccess(12, "");
            }
        });
    }

    /**
     *
     * 仅修改名字和角色
     */
    @Override
    public void updateMemberNameAndRole(final MemberBean memberBean) {
        // Leaves out the admin flag and sends the id, nickname and role. Success code 14 returns
        // the role that was sent, and failure uses code 24.
        MemberWrapperBean build = new MemberWrapperBean.Builder().setMemberId(memberBean.getMemberId()).setNickName(memberBean.getMemberName()).setRole(memberBean.getRole()).build();
        TuyaHomeSdk.getMemberInstance().updateMember(build, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                resultError(24, code, error);
            }

            @Override
            public void onSuccess() {
                resultSuccess(14, memberBean.getRole());
            }
        });
    }

    @Override
    public void updateMemberProfile(final MemberBean memberBean) {
        // Adds the head picture URL to the id, nickname and admin flag. Success code 13 carries an
        // empty string, and failure uses code 23, matching the pattern of the other updates where
        // a 2x error code pairs with a 1x success code.
        MemberWrapperBean build = new MemberWrapperBean.Builder()
                .setMemberId(memberBean.getMemberId())
                .setNickName(memberBean.getMemberName())
                .setHeadPic(memberBean.getHeadUrl())
                .setAdmin(memberBean.isAdmin())
                .build();
        TuyaHomeSdk.getMemberInstance().updateMember(build, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                resultError(23, code, error);
            }

            @Override
            public void onSuccess() {
                resultSuccess(13, "");
            }
        });
    }


    @Override
    public void onDestroy() {

    }
}
