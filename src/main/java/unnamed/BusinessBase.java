/*
 * Empty subclass of the network Business base that adds no behaviour of its own.
 */
package unnamed;

import com.tuya.smart.android.network.Business;

public class BusinessBase extends Business {
}
