// Stand-in for the vendor SDK's SigMeshBean: one SIG (Bluetooth standard) mesh network of a home.
package com.tuya.smart.sdk.bean;

public class SigMeshBean extends BlueMeshBean {
}
