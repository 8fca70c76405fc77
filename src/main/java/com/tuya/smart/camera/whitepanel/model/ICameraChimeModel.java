package com.tuya.smart.camera.whitepanel.model;

import com.tuya.smart.ipc.panelmore.model.IPanelMoreModel;

/**
 * 门铃铃声类型选择页的 model
 */
public interface ICameraChimeModel extends IPanelMoreModel {
}
