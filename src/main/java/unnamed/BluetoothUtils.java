/*
 * Reports whether the default Bluetooth adapter is switched on. The adapter is looked up once and
 * cached in a static field.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;

public class BluetoothUtils {

  private static BluetoothAdapter adapter;

  /**
   * 判断是否开启了蓝牙
   * true :表示蓝牙已经打开
   * false:表示蓝牙没有打开
   */
  public static boolean isBluetoothEnabled() {
    return getBluetoothState() == BluetoothAdapter.STATE_ON;
  }

  @SuppressLint("MissingPermission")
  private static int getBluetoothState() {
    // Returns 0 when there is no adapter or getState throws. 0 never equals STATE_ON, so
    // isBluetoothEnabled reports false in those cases.
    try {
      BluetoothAdapter targetAdapter = getAdapter();
      if (targetAdapter != null) {
        return targetAdapter.getState();
      }
      return 0;
    } catch (Exception e) {
      e.printStackTrace();
      return 0;
    }

  }

  public static BluetoothAdapter getAdapter() {
    // A null result is not cached, so the lookup runs again on the next call.
    if (adapter == null) {
      adapter = BluetoothAdapter.getDefaultAdapter();
    }
    return adapter;
  }

}
