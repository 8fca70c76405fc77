// Stand-in for the vendor SDK's DpsParseBean: how a legacy mesh vendor id encodes one dp (no table is shipped here).
package com.tuya.smart.android.blemesh.bean;

public class DpsParseBean {
}
