package unnamed;

import android.content.Context;

/**
 * 定位与地理围栏客户端（应用内一个围栏客户端）
 */
public class GeofenceClientFactory {

    private static GeofenceClient geofencingClient;

    public static FusedLocationClient create(Context context) {
        return new FusedLocationClient(context);
    }

    public static synchronized GeofenceClient getGeofencingClient(Context context) {
        if (geofencingClient == null) {
            geofencingClient = new GeofenceClient();
        }
        return geofencingClient;
    }
}
