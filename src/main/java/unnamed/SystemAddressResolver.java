/*
 * Reverse-geocodes points with the platform Geocoder on an executor task, building one address
 * record per point in input order and delivering the list on the UI thread. Any exception ends the
 * whole run: the listener gets onSearchFailed instead, and the results gathered so far are
 * dropped.
 */
package unnamed;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;

import com.tuya.smart.android.common.task.TuyaExecutor;
import com.tuya.smart.map.bean.TuyaLatLonAddress;
import com.tuya.smart.map.bean.TuyaLatLonPoint;
import com.tuya.smart.map.callback.OnTuyaGeocodeSearchListener;

import java.util.ArrayList;
import java.util.List;

public class SystemAddressResolver {

    public void reverseGeocode(final Activity activity, final List<TuyaLatLonPoint> points, final OnTuyaGeocodeSearchListener listener) {
        final List<TuyaLatLonAddress> latLonAddresses = new ArrayList<>(points.size());
        TuyaExecutor.getInstance().excutorCallerRunsPolicy(
            new Runnable() {
                @Override
                public void run() {
                    for (TuyaLatLonPoint point : points) {
                        Geocoder geocoder = new Geocoder(activity);

                        TuyaLatLonAddress address = new TuyaLatLonAddress();
                        // Coordinates are set before the lookup, so a point with no match still
                        // yields a record with coordinates only.
                        address.setLatitude(point.latitude);
                        address.setLongitude(point.longitude);
                        try {
                            // Asks for at most one match; a null or empty list leaves the text
                            // fields unset but the record is still added.
                            List<Address> addresses = geocoder.getFromLocation(address.latitude, address.longitude, 1);
                            if (addresses != null && addresses.size() > 0) {
                                final Address addr = addresses.get(0);
                                int addrCount = addr.getMaxAddressLineIndex() + 1;
                                StringBuilder sb = new StringBuilder();
                                for (int i = 0; i < addrCount; i++) {
                                    sb.append(addr.getAddressLine(i));
                                    if (i < addrCount -1) {
                                        sb.append(" ");
                                    }
                                }
                                address.setAddress(sb.toString());

                                // Nulls become "", and trim removes only the outer spaces; for
                                // example null, "Main St", "12" give "Main St 12", while "A",
                                // null, "3" give "A  3" with two inner spaces.
                                address.setSubAddress(((addr.getSubLocality() == null ? "" : addr.getSubLocality()) + " " + (addr.getThoroughfare() == null ? "" : addr.getThoroughfare()) + " " + (addr.getSubThoroughfare() == null ? "" : addr.getSubThoroughfare())).trim());
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            // On failure the listener is told only if the activity is not
                            // finishing, and return stops the remaining points.
                            if (!activity.isFinishing()) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onSearchFailed();
                                    }
                                });
                            }
                            return;
                        }
                        latLonAddresses.add(address);
                    }
                    // A finishing activity means the listener receives no callback for this run.
                    if (!activity.isFinishing()) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSearchResult(latLonAddresses);
                            }
                        });
                    }
                }
            }
        );
    }
}
