// Stand-in for the vendor SDK's IDevSceneListUpdateListener: told the new scene list of a home when it changes.
package com.tuya.smart.sdk.api;

import com.tuya.smart.home.sdk.bean.scene.SceneBean;

import java.util.List;

public interface IDevSceneListUpdateListener {
    void onDevSceneListUpdate(List<SceneBean> list);
}
