package com.tuya.smart.map.google.busniess;

import com.tuya.smart.android.network.Business;

/**
 * 地理围栏相关的云端请求
 */
public class GeoBusiness extends Business {
}
