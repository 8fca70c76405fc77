package com.tuyasmart.stencil.debug;

import unnamed.MicroService;

/**
 * 调试工具服务：把日志写到文件
 */
public abstract class AbstractDebugConfigService extends MicroService {

    public abstract void writeToFile(String fileName, String content, boolean append);
}
