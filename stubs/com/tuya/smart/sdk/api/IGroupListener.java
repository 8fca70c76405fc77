// Stand-in for the vendor SDK's IGroupListener: reports of one group (dp changes, info, removal).
package com.tuya.smart.sdk.api;

import java.util.Map;

public interface IGroupListener {
    void onDpUpdate(long groupId, String dps);

    void onGroupInfoUpdate(long groupId);

    void onGroupRemoved(long groupId);

    void onDpCodeUpdate(long groupId, Map<String, Object> map);
}
