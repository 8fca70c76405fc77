// Stand-in for the vendor SDK's ITuyaGroup: commands to one device group and its reports.
package com.tuya.smart.sdk.api;

import java.util.List;

public interface ITuyaGroup {
    void registerGroupListener(IGroupListener listener);

    void unRegisterGroupListener();

    void publishDps(String dps, IResultCallback callback);

    void renameGroup(String name, IResultCallback callback);

    void updateDeviceList(List<String> devIds, IResultCallback callback);

    void dismissGroup(IResultCallback callback);

    void onDestroy();
}
