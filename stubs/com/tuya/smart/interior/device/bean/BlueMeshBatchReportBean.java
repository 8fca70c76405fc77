// Stand-in for the vendor SDK's BlueMeshBatchReportBean: one node report in a batch the mesh delivers (only passed around here).
package com.tuya.smart.interior.device.bean;

public class BlueMeshBatchReportBean {
}
