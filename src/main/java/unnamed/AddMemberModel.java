package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.family.bean.MemberBean;
import com.tuya.smart.family.model.IAddMemberModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomAuthBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加成员：按账号加入家庭（4 成功，带上新成员；3 失败），家庭名（5）
 */
public class AddMemberModel extends AbstractRightModel implements IAddMemberModel {

    public AddMemberModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void addMember(final MemberBean member, final List<RoomAuthBean> rooms, final List<String> scenes) {
        LoadingDialog2.show(mContext, "");
        TuyaHomeSdk.getMemberInstance().addMemberAccount(member.getHomeId(), member.getAccount(), "", member.getRole(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LoadingDialog2.dismiss();
                resultError(3, code, error);
            }

            @Override
            public void onSuccess() {
                loadAddedMember(member, rooms, scenes);
            }
        });
    }

    // 取回新成员（带 memberId），再保存它可用的房间和场景
    private void loadAddedMember(final MemberBean member, final List<RoomAuthBean> rooms, final List<String> scenes) {
        TuyaHomeSdk.getMemberInstance().queryMemberList(member.getHomeId(), new ITuyaGetMemberListCallback() {
            @Override
            public void onSuccess(List<com.tuya.smart.home.sdk.bean.MemberBean> list) {
                LoadingDialog2.dismiss();
                for (com.tuya.smart.home.sdk.bean.MemberBean t : list) {
                    if (TextUtils.equals(t.getAccount(), member.getAccount())) {
                        member.setMemberId(t.getMemberId());
                        member.setUid(t.getUid());
                        member.setMemberName(t.getNickName());
                        member.setAdmin(t.isAdmin());
                        member.setMemberStatus(t.getMemberStatus());
                    }
                }
                saveAuth(member, rooms, scenes);
            }

            @Override
            public void onError(String errorCode, String error) {
                LoadingDialog2.dismiss();
                resultError(3, errorCode, error);
            }
        });
    }

    private void saveAuth(final MemberBean member, List<RoomAuthBean> rooms, List<String> scenes) {
        final int[] pending = {(rooms != null ? 1 : 0) + (scenes != null ? 1 : 0)};
        if (pending[0] == 0) {
            resultSuccess(4, member);
        }
        IResultCallback authCallback = new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (pending[0] > 0) {
                    pending[0] = 0;
                    resultError(3, code, error);
                }
            }

            @Override
            public void onSuccess() {
                if (pending[0] > 0 && --pending[0] == 0) {
                    resultSuccess(4, member);
                }
            }
        };
        if (rooms != null) {
            List<Long> roomIds = new ArrayList<>();
            for (RoomAuthBean room : rooms) {
                roomIds.add(room.getRoomId());
            }
            TuyaHomeSdk.getMemberInstance().saveAuthRoomList(member.getHomeId(), member.getMemberId(), roomIds, authCallback);
        }
        if (scenes != null) {
            TuyaHomeSdk.getMemberInstance().saveAuthSceneList(member.getHomeId(), member.getMemberId(), scenes, authCallback);
        }
    }

    @Override
    public void loadHomeName(long homeId) {
        HomeBean homeBean = TuyaHomeSdk.newHomeInstance(homeId).getHomeBean();
        if (homeBean != null) {
            resultSuccess(5, homeBean.getName());
        } else {
            TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean bean) {
                    resultSuccess(5, bean.getName());
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    resultError(3, errorCode, errorMsg);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
    }
}
