/*
 * Parses SIG mesh scan results. The service data is scanned as advertisement structures made of a
 * length, a type and data, looking for the mesh beacon field of type 0x2B. That field becomes an
 * unprovisioned or secure network beacon. The payload supplies the MAC, product type and product
 * key, and the filled bean is returned only when the payload is long enough.
 */
package unnamed;

import com.tuya.sdk.sigmesh.bean.SecureNetworkBeacon;
import com.tuya.sdk.sigmesh.bean.UnprovisionedBeacon;
import com.tuya.smart.android.blemesh.bean.MeshBeacon;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.blemesh.bean.SigMeshSearchDeviceBean;
import com.tuya.smart.android.common.utils.L;

import java.nio.ByteBuffer;

public class SigMeshScanParser {

    /**
     * 解析sig mesh 搜索返回结果
     */
    public static SearchDeviceBean parseSigMeshSearchDevice(byte[] mServiceData, byte[] payload,
            String address, String extraName, int rssi) {
        SigMeshSearchDeviceBean sigMeshSearchDeviceBean = new SigMeshSearchDeviceBean();
        sigMeshSearchDeviceBean.setType(1);
        sigMeshSearchDeviceBean.setMacAdress(address);
        sigMeshSearchDeviceBean.setScanRecord(mServiceData);
        sigMeshSearchDeviceBean.setRssi(rssi);
        // The beacon is null when the service data is null or has no mesh beacon field; the bean
        // is still returned if the payload is valid.
        MeshBeacon meshBeacon = parseMeshBeacon(mServiceData);
        sigMeshSearchDeviceBean.setMeshBeacon(meshBeacon);
        sigMeshSearchDeviceBean.setMeshName(extraName);

        // Payload layout: bytes 0-5 are the MAC, 6-7 the product type and 8-15 the product key;
        // shorter payloads give null.
        if (payload != null && payload.length >= 16) {
            byte[] mac = new byte[6];
            byte[] type = new byte[2];
            byte[] pidKey = new byte[8];
            System.arraycopy(payload, 0, mac, 0, 6);
            System.arraycopy(payload, 6, type, 0, 2);
            System.arraycopy(payload, 8, pidKey, 0, 8);
            String macStr = BleHexFormatter.toHexString(mac, ":");
            // The type bytes are stored low byte first and printed high byte first, so the bytes
            // 0x01 0x02 give "0201".
            String prodType = String.format("%02x", type[1] & 0xff) + String.format("%02x", type[0] & 0xff);
            L.d("sig_ble_search", "mac:" + macStr + "  type:" + prodType + "  pidkey:" + BleIdFormatter.formatProductId(pidKey));
            sigMeshSearchDeviceBean.setProductId(pidKey);
            sigMeshSearchDeviceBean.setCategory(prodType);
            return sigMeshSearchDeviceBean;
        }
        return null;
    }

    public static MeshBeacon parseMeshBeacon(byte[] advertisementData) {
        MeshBeacon meshBeacon = null;

        if (advertisementData != null) {
            byte[] data = SigMeshScanParser.extractMeshAdvData(advertisementData);
            if (data != null) {
                // Any first byte other than 0 or 1 leaves the beacon null.
                final byte type = data[0];
                if (type == 0) {//未绑定
                    meshBeacon = new UnprovisionedBeacon(data);
                } else if (type == 1) {//已绑定
                    meshBeacon = new SecureNetworkBeacon(data);
                }
            } else {
                meshBeacon = null;

            }
        }

        return meshBeacon;
    }

    public static byte[] extractMeshAdvData(byte[] advertisementData) throws IllegalArgumentException {
        if (advertisementData == null) {
            throw new IllegalArgumentException("Advertisement data cannot be null");
        }

        // The presence check runs first because it stops at a zero length byte, which the loop
        // below does not.
        if (containsMeshAdvData(advertisementData)) {
            int offset = 0;
            int length;
            int type;
            byte[] data;

            while (offset < advertisementData.length) {
                // Each structure is a length byte that counts the type byte, then the type byte,
                // then length - 1 data bytes.
                length = toUnsignedByte(advertisementData[offset++]);
                type = toUnsignedByte(advertisementData[offset++]);
                if (type == 0x2B) {
                    // Copies only the data after the type byte; for example, length 5 gives a
                    // 4-byte array read from offset.
                    data = new byte[length - 1];

                    ByteBuffer buffer = ByteBuffer.wrap(advertisementData);
                    buffer.position(offset);
                    buffer.get(data, 0, length - 1);
                    return data;
                }

                // Skips the data of a non-matching structure so that offset lands on the next
                // length byte.
                offset += (length - 1);
            }
        }
        return null;
    }


    public static boolean containsMeshAdvData(byte[] advBytes) throws IllegalArgumentException {
        if (advBytes == null) {
            throw new IllegalArgumentException("Advertisement data cannot be null");
        }

        boolean foundIt = false;
        int offset = 0;
        int length;
        int type;

        while (offset < advBytes.length) {
            length = toUnsignedByte(advBytes[offset++]);
            // A zero length byte ends the significant data, so the rest of the array is ignored.
            if (length == 0) {
                break;
            }
            type = toUnsignedByte(advBytes[offset++]);
            if (type == 0x2B) {
                foundIt = true;
                break;
            }

            offset += (length - 1);
        }


        return foundIt;
    }

    public static int toUnsignedByte(byte b) {
        return b & 0xFF;
    }


}
