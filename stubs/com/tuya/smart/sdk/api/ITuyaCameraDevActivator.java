// Stand-in for the vendor SDK's ITuyaCameraDevActivator: camera pairing that can also show the Wi-Fi QR code.
package com.tuya.smart.sdk.api;

public interface ITuyaCameraDevActivator extends ITuyaActivator {
    void createQRCode();
}
