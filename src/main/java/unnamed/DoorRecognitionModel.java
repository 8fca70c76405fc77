/*
 * Fetches the member list of the current family from the home SDK and passes it on through the
 * inherited result codes, 5 on success and 6 on error. The family id comes from
 * SceneTextUtils.getFamilyId. Members with status 3 are logged and left out along the way.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;

import java.util.ArrayList;
import java.util.List;

public class DoorRecognitionModel extends BaseModel {

    public DoorRecognitionModel(Context ctx, SafeHandler handler) {
        super(ctx, handler);
    }

    public void queryMembers() {
        TuyaHomeSdk.getMemberInstance().queryMemberList(SceneTextUtils.getFamilyId(), new ITuyaGetMemberListCallback() {
            @Override
            public void onSuccess(List<MemberBean> memberBeans) {

                List<MemberBean> memberList = new ArrayList<>();
                for (MemberBean memberBean : memberBeans) {
                    // Members with status 3 are logged by account and skipped, and the rest keep
                    // their order; e.g. statuses [1,3,2] yield two members.
                    if (memberBean.getMemberStatus() == 3) {
                        L.i("DOORRECOGINITION", "update Member data member account=" + memberBean.getAccount() + " is refuseStatus so filter");
                        continue;
                    }
                    memberList.add(memberBean);
                }
                // Reported even when the filtered list is empty.
                resultSuccess(5, memberList);
            }

            @Override
            public void onError(String errorCode, String error) {
                resultError(6, errorCode, error);
            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
