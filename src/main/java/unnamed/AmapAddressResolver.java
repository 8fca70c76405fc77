/*
 * Reverse-geocodes a list of GPS points one at a time on an executor task and builds one address
 * record per point, in input order. For each point it first converts the coordinates with
 * CoordinateConverter. It then starts an asynchronous regeocode search and blocks on the latch
 * field until the search callback counts it down or 20 seconds pass. The finished list goes to the
 * listener on the activity's UI thread, but only if the activity is not finishing.
 */
package unnamed;

import android.app.Activity;

import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.StreetNumber;
import com.tuya.smart.android.common.task.TuyaExecutor;
import com.tuya.smart.map.bean.TuyaLatLonAddress;
import com.tuya.smart.map.bean.TuyaLatLonPoint;
import com.tuya.smart.map.callback.OnTuyaGeocodeSearchListener;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class AmapAddressResolver {
    /* IO线程上，需要阻塞 */
    private CountDownLatch latch;

    public void reverseGeocode(final Activity activity, final List<TuyaLatLonPoint> points, final OnTuyaGeocodeSearchListener listener) {
        // Sized to the point count and filled in input order; an empty points list still delivers
        // an empty result list.
        final List<TuyaLatLonAddress> latLonAddresses = new ArrayList<>(points.size());
        TuyaExecutor.getInstance().excutorCallerRunsPolicy(
            new Runnable() {
                @Override
                public void run() {
                    for (TuyaLatLonPoint point : points) {
                        latch = new CountDownLatch(1);

                        // Each record starts with only coordinates; the search callback fills in
                        // the text fields later, so a record can reach the result with coordinates
                        // alone.
                        final TuyaLatLonAddress address = new TuyaLatLonAddress();
                        CoordinateConverter converter = new CoordinateConverter();
                        converter.from(CoordinateConverter.CoordType.GPS);
                        CoordinateConverter pointConverter = converter.coord(new LatLng(point.latitude, point.longitude));
                        LatLng latLng = null;
                        // If convert throws, the exception is only printed and latLng stays null,
                        // which selects the fallback below.
                        try {
                            latLng = pointConverter.convert();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The converted position is preferred; when conversion fails, the record
                        // keeps the raw GPS values, so every point still yields an entry.
                        if (latLng != null) {
                            address.setLatitude(latLng.latitude);
                            address.setLongitude(latLng.longitude);
                        } else {
                            address.setLatitude(point.latitude);
                            address.setLongitude(point.longitude);
                        }

                        // The search is given the unconverted input point, tagged with the "gps"
                        // coordinate type and a radius of 200, not the converted latLng stored in
                        // the record above.
                        LatLonPoint mLatLonPoint = new LatLonPoint(point.latitude, point.longitude);
                        RegeocodeQuery query = new RegeocodeQuery(mLatLonPoint, 200, "gps");

                        // Each point gets its own GeocodeSearch and its own listener, bound to
                        // that point's record through the final address variable.
                        GeocodeSearch mGeocodeSearch = new GeocodeSearch(TuyaSdk.getApplication());
                        mGeocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

                            @Override
                            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                                // A null result or address component leaves the record's text
                                // fields unset, but the latch is still counted down below.
                                if (regeocodeResult != null) {
                                    RegeocodeAddress addressComponent = regeocodeResult.getRegeocodeAddress();
                                    if (addressComponent != null) {
                                        String formatAddress = addressComponent.getFormatAddress();
                                        if (formatAddress != null) {
                                            address.setAddress(formatAddress);
                                        }

                                        // The sub-address is a plain concatenation with no
                                        // separators; for example district "A", township "B",
                                        // street "C", direction "" and number "5" give "ABC5".
                                        String sub = "";
                                        String district = addressComponent.getDistrict();
                                        if (district != null) {
                                            sub += district;
                                        }

                                        String township = addressComponent.getTownship();
                                        if(township != null) {
                                            sub += township;
                                        }

                                        StreetNumber streetNumber = addressComponent.getStreetNumber();
                                        if (streetNumber != null) {
                                            sub += streetNumber.getStreet();
                                            sub += streetNumber.getDirection();
                                            sub += streetNumber.getNumber();
                                        }
                                        address.setSubAddress(sub);
                                    }
                                }
                                // Runs on every callback, whatever the result code, so the waiting
                                // loop moves on to the next point.
                                latch.countDown();
                            }

                            @Override
                            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                            }
                        });
                        mGeocodeSearch.getFromLocationAsyn(query);
                        try {
                            // Waits at most 20 seconds; on timeout the record is added with
                            // whatever fields are set so far, and the loop continues.
                            latch.await(20, TimeUnit.SECONDS);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            // On interrupt, onSearchFailed is called on this worker thread, and
                            // the loop still goes on and can later deliver results as well.
                            listener.onSearchFailed();
                        }
                        latLonAddresses.add(address);
                    }
                    // A finishing activity means the listener receives no callback at all for this
                    // run.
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
