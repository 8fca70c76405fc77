/*
 * Parses the raw advertisement of a Bluetooth mesh device into a SearchDeviceBean by walking the
 * scan record with a moving index. It reads a mesh name field and a MAC suffix field, each with a
 * length byte. After those come a MAC prefix, vendor id, sequence number, mesh address, product id
 * and version bytes at fixed positions. Most values are logged under the ble_search tag, and any
 * parse failure, such as a record too short for the offsets, ends in null.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.common.utils.L;

public class BleScanRecordParser {

    /**
     * 解析蓝牙搜索返回信息
     *
     * @param device
     *         设备信息
     * @param scanRecord
     *         广播数据
     * @param address
     *         蓝牙mac 地址
     * @param meshName
     *         mesh 名称
     * @param rssi
     *         信号强度
     */
    public static SearchDeviceBean parseMeshSearchDevice(BluetoothDevice device, byte[] scanRecord,
            String address, String meshName, int rssi) {
        // Only out_of_mesh scans get an explicit null check and a length log; for other names a
        // null record fails inside the try and yields null.
        if (TextUtils.equals(meshName, "out_of_mesh")) {
            if (scanRecord == null) {
                return null;
            }
            L.d("ble_search",address + " length: " + scanRecord.length);
        }
        try {

            // Byte 3 is the length byte of the name field, and its value also counts the type
            // byte, hence the minus one. Example: 0x0B gives len 10, the name is read from index
            // 5, and the next field starts at 15.
            int index = 3;

            int len = (scanRecord[index] & 0xFF) - 1;
            index += 2;//data len,data type;

            // Rejects names longer than the 16-byte buffer, and also a zero length byte, which
            // gives -1.
            if (len > 16 || len < 0) {
                return null;
            }

            byte[] meshNameByte = new byte[16];

            System.arraycopy(scanRecord, index, meshNameByte, 0, len);
            index += len;

            // The MAC suffix field has the same length-then-type layout and must carry at least
            // one data byte.
            len = (scanRecord[index] & 0xFF) - 1;
            index += 2;//data len ,data type
            if (len <= 0) {
                L.d("ble_search", "mac length is " + len);
                return null;
            }

            L.d("ble_search",
                    meshName + "-->   address:" + address + "   "
                            + BleHexFormatter.toHexString(scanRecord, ":"));
            L.e("ble_search", "meshName:" + ByteStringDecoder.decodeTrimmedString(meshNameByte)
                    + "  deviceName:" + meshName);
            byte[] macSuffix = new byte[len];

            System.arraycopy(scanRecord, index, macSuffix, 0, len);
            L.d("ble_search", "macSuffix -->" + BleHexFormatter.toHexString(macSuffix, ":"));

            index += len;

            // Four bytes between the suffix and the prefix are skipped unread.
            index += 4;

            byte[] macPrefix = new byte[6];
            System.arraycopy(scanRecord, index, macPrefix, 0, 6);
            L.d("ble_search", "macPrefix -->" + BleHexFormatter.toHexString(macPrefix, ":"));
            index += 6;

            // The vendor id is read from two bytes, high byte first.
            int vendorId = (scanRecord[index++] << 8) + (scanRecord[index++] & 0xff);
            String vendorIdHex = BleIdFormatter.formatVendorId(vendorId);
            L.d("ble_search", "vendorId -->" + vendorIdHex);
            int meshSequenceNum = scanRecord[index++] & 0xff;
            // The two bytes are combined and masked to the low 8 bits, and the result is stored as
            // the mesh address.
            int gattSupport = ((scanRecord[index++] & 0xff)  + (scanRecord[index++] << 8)) & 0xff;
            byte[] productIdBytes = new byte[8];
            System.arraycopy(scanRecord, index, productIdBytes, 0, 8);
            L.d("ble_search", "productId -->" + BleIdFormatter.formatProductId(productIdBytes) + "  "+ BleHexFormatter.toHexString(productIdBytes, ":"));
            index += 8;
            byte[] productVersionBytes = new byte[3];

            System.arraycopy(scanRecord, index, productVersionBytes, 0, 2);
            L.d("ble_search", "version -->" + BleHexFormatter.toHexString(productVersionBytes, ":"));

            // The two version bytes are taken as characters around a dot, so the bytes '1' and '3'
            // give 1.3; index is not advanced because nothing is read after them.
            char[]  charVertion = new char[3];

            charVertion[0] = (char) (scanRecord[index]);
            charVertion[1] = '.';
            charVertion[2] = (char) (scanRecord[index + 1]);
            String productVersion = new StringBuffer().append(charVertion).toString();


            SearchDeviceBean searchDeviceBean = new SearchDeviceBean();
            searchDeviceBean.setMeshName(ByteStringDecoder.decodeTrimmedString(meshNameByte));
            searchDeviceBean.setRssi(rssi);
            if (device!=null) {
                searchDeviceBean.setDevice(device);
            }
            searchDeviceBean.setScanRecord(scanRecord);
            searchDeviceBean.setMacAdress(address);
            L.d("ble_search", "searchDeviceBean:" + searchDeviceBean.getMacAdress());
            searchDeviceBean.setVendorId(vendorId);
            searchDeviceBean.setMeshAddress(gattSupport);
            searchDeviceBean.setStatus(meshSequenceNum);
            searchDeviceBean.setVersion(productVersion);
            searchDeviceBean.setProductId(productIdBytes);
            return searchDeviceBean;

        } catch (Exception e) {
            // This also catches out-of-range reads from short or malformed records, not only null
            // input.
            L.e("ble_search", "parse scan data error");
            return null;
        }
    }

}
