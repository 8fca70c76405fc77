// Stand-in for the vendor SIG mesh SDK's ScanRecord: the parsed AD structures of one Bluetooth advertisement.
package com.tuya.sdk.sigmesh.bean;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class ScanRecord {
    private final byte[] bytes;
    private int advertiseFlags = -1;
    private String deviceName;
    private int txPowerLevel = Integer.MIN_VALUE;
    private final Map<Integer, byte[]> serviceData = new LinkedHashMap<Integer, byte[]>();
    private final Map<Integer, byte[]> manufacturerData = new LinkedHashMap<Integer, byte[]>();

    private ScanRecord(byte[] bytes) {
        this.bytes = bytes;
    }

    // Reads [length, type, data...] structures; null when the bytes are not a well-formed advertisement.
    public static ScanRecord parseFromBytes(byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        ScanRecord record = new ScanRecord(scanRecord.clone());
        int offset = 0;
        try {
            while (offset < scanRecord.length) {
                int length = scanRecord[offset++] & 0xFF;
                if (length == 0) {
                    break;
                }
                if (offset + length > scanRecord.length) {
                    return null;
                }
                int type = scanRecord[offset] & 0xFF;
                byte[] data = Arrays.copyOfRange(scanRecord, offset + 1, offset + length);
                switch (type) {
                    case 0x01:
                        record.advertiseFlags = data.length > 0 ? data[0] & 0xFF : -1;
                        break;
                    case 0x08:
                    case 0x09:
                        record.deviceName = new String(data, "UTF-8");
                        break;
                    case 0x0A:
                        record.txPowerLevel = data.length > 0 ? data[0] : Integer.MIN_VALUE;
                        break;
                    case 0x16:
                        if (data.length >= 2) {
                            int uuid = (data[0] & 0xFF) | ((data[1] & 0xFF) << 8);
                            record.serviceData.put(uuid, Arrays.copyOfRange(data, 2, data.length));
                        }
                        break;
                    case 0xFF:
                        if (data.length >= 2) {
                            int company = (data[0] & 0xFF) | ((data[1] & 0xFF) << 8);
                            record.manufacturerData.put(company, Arrays.copyOfRange(data, 2, data.length));
                        }
                        break;
                    default:
                        break;
                }
                offset += length;
            }
        } catch (Exception e) {
            return null;
        }
        return record;
    }

    public byte[] getBytes() { return bytes; }
    public String getDeviceName() { return deviceName; }
    public int getAdvertiseFlags() { return advertiseFlags; }
    public int getTxPowerLevel() { return txPowerLevel; }

    // Service data of a 16-bit service UUID (e.g. 0x1827 mesh provisioning, 0x1828 mesh proxy).
    public byte[] getServiceData(int uuid16) { return serviceData.get(uuid16); }

    public byte[] getManufacturerSpecificData(int companyId) { return manufacturerData.get(companyId); }
}
