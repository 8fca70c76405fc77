// Stand-in for the vendor BLE SDK's TuyaBeaconParser: pulls one AD type's data out of a Bluetooth advertisement.
package com.tuya.sdk.ble.core.utils;

import java.io.ByteArrayOutputStream;

public final class TuyaBeaconParser {

    private TuyaBeaconParser() {
    }

    // Walks the advertisement's [length, type, data...] structures and joins the data of every structure of
    // the given AD type (255 = manufacturer specific); null when there is none.
    public static byte[] parserBeanMerge(int adType, byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        boolean found = false;
        int offset = 0;
        while (offset < scanRecord.length) {
            int length = scanRecord[offset] & 0xFF;
            if (length == 0 || offset + length >= scanRecord.length) {
                break;
            }
            int type = scanRecord[offset + 1] & 0xFF;
            if (type == adType) {
                out.write(scanRecord, offset + 2, length - 1);
                found = true;
            }
            offset += length + 1;
        }
        return found ? out.toByteArray() : null;
    }
}
