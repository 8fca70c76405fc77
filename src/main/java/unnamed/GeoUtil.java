/*
 * Computes the great-circle distance in meters between two longitude/latitude points.
 * distanceMeters treats points at the origin as unset and truncates the result to int.
 * calcDistance turns both points into unit vectors on a sphere and converts the chord between them
 * into an arc length on a sphere of radius R.
 */
package unnamed;

import com.tuya.smart.location.util.LatLngBean;

public class GeoUtil {
    /**
     * 计算地球上任意两点(经纬度)距离
     *
     * @param lng1 第一点的经度
     * @param lat1 第一点的纬度
     * @param lng2 第二点的经度
     * @param lat2 第二点的纬度
     * @return 返回距离 单位：米
     */
    public static int distanceMeters(double lng1, double lat1, double lng2, double lat2) {
        // A point within 1E-6 of (0, 0) on both axes counts as unset, and Integer.MAX_VALUE makes
        // it compare as farther away than any real distance.
        if ((Math.abs(lng1) < 1E-6 && Math.abs(lat1) < 1E-6) || (Math.abs(lng2) < 1E-6 && Math.abs(lat2) < 1E-6)) {
            return Integer.MAX_VALUE;
        }
        LatLngBean latLng1 = new LatLngBean(lng1, lat1);
        LatLngBean latLng2 = new LatLngBean(lng2, lat2);
        // The cast truncates toward zero, so 12.9 m becomes 12.
        return (int) (calcDistance(latLng1, latLng2));
    }

    /**
     * 计算地球上任意两点(经纬度)距离
     *
     * @param latLng1 第一点经纬度
     * @param latLng2 第二点经纬度
     * @return 返回距离 单位：米
     */
    public static float calcDistance(LatLngBean latLng1, LatLngBean latLng2) {
        // A null point yields 0, the same value as two identical points.
        if (latLng1 == null || latLng2 == null) {
            return 0;
        }
        double x1 = latLng1.longitude;
        double y1 = latLng1.latitude;
        double x2 = latLng2.longitude;
        double y2 = latLng2.latitude;

        // 地球平均半径，单位：米
        double R = 6371000.7899272;
        double degrees2radians = 0.01745329251994329;
        double radLon1 = x1 * degrees2radians;
        double radLat1 = y1 * degrees2radians;
        double radLon2 = x2 * degrees2radians;
        double radLat2 = y2 * degrees2radians;

        double sinLon1 = Math.sin(radLon1);
        double sinLat1 = Math.sin(radLat1);
        double cosLon1 = Math.cos(radLon1);
        double cosLat1 = Math.cos(radLat1);

        double sinLon2 = Math.sin(radLon2);
        double sinLat2 = Math.sin(radLat2);
        double cosLon2 = Math.cos(radLon2);
        double cosLat2 = Math.cos(radLat2);

        // Each point becomes the unit vector (cos lat·cos lon, cos lat·sin lon, sin lat); the sum
        // of squared differences below is the squared chord length between them.
        double[] cartesian1 = new double[3];
        cartesian1[0] = cosLon1 * cosLat1;
        cartesian1[1] = cosLat1 * sinLon1;
        cartesian1[2] = sinLat1;

        double[] cartesian2 = new double[3];
        cartesian2[0] = cosLon2 * cosLat2;
        cartesian2[1] = cosLat2 * sinLon2;
        cartesian2[2] = sinLat2;

        double t1 = cartesian1[0] - cartesian2[0];
        double t2 = cartesian1[1] - cartesian2[1];
        double t3 = cartesian1[2] - cartesian2[2];
        double temp = t1 * t1 + t2 * t2 + t3 * t3;

        // With chord c the central angle is 2·asin(c/2), and R times it is the arc length; e.g.
        // two equator points 90 degrees apart give c = √2, angle π/2, about 10,007,544 m.
        return (float) (R * (Math.asin(Math.sqrt(temp) / 2) * 2));
    }
}
