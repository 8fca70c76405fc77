/*
 * Reports whether the IPC UI theme is on by reading the global boolean "ipc_ui_theme", which
 * defaults to false.
 */
package com.tuya.smart.ipc.camera.debugtool.api.service;

import com.tuya.smart.ipc.debugtool.api.IPCDebugToolService;

import unnamed.GlobalKeyValue;

public class IPCDebugtoolServiceImpl extends IPCDebugToolService {

    @Override
    public boolean isIpcUiThemeEnabled() {
        return GlobalKeyValue.getGlobalBoolean("ipc_ui_theme", false);
    }


}
