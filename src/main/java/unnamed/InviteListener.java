package unnamed;

import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener;

/**
 * 收到家庭邀请（云端告知：邀请加入的家庭 id 与家庭名）
 */
public interface InviteListener extends ITuyaHomeChangeListener {
    void onHomeInvite(long inviterId, String homeName);
}
