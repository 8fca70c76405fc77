// Stand-in for the vendor SDK's com.tuya.smart.interior.config.bean.ActiveTokenBean (activation token answer).
package com.tuya.smart.interior.config.bean;

public class ActiveTokenBean {
}
