package com.tuya.smart.ipc.debugtool.api;

import unnamed.MicroService;

/**
 * 摄像头 P2P 调试工具
 */
public abstract class IPCP2PDebugToolService extends MicroService {
}
