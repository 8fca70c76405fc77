package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.SupportMapFragment;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.google.android.gms.location.Geofence;
import com.tuya.smart.family.activity.AddFamilyActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.map.AbsGeoFenceService;
import com.tuya.smart.map.bean.LocationInfo;
import com.tuya.smart.map.callback.OnTuyaGeoFenceStatusListener;
import com.tuya.smart.map.ui.GeoFenceActivity;
import com.tuya.smart.map.ui.MapLocationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 家庭位置与地图选点、地理围栏：路由进入真实的地图页，高德地图替身上移动镜头（等同用户拖动地图）后保存
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyMapTest {

    @Before
    public void setUp() {
        new FamilyTest().login();
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** 用户把地图拖到某一点 */
    private static void dragMapTo(MapActivity activity, double lat, double lng) {
        SupportMapFragment fragment = (SupportMapFragment) activity.presenter.getMapFragment();
        fragment.getMap().moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(lat, lng), 17f, 0f, 0f)));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void editHomeLocationSavesThePickedPointOnTheHome() {
        HomeBean home = FamilyTest.homes().get(0);
        Activity caller = FamilyTest.start(Activity.class, new Intent());
        // DashBoardPresenter.editHomeLocation 的请求
        SchemeRequest request = new SchemeRequest(caller, "family_location_setting");
        Bundle bundle = new Bundle();
        bundle.putString("familyName", home.getName());
        bundle.putLong("homeId", home.getHomeId());
        bundle.putBoolean("is_family_location", true);
        request.putExtras(bundle);
        SchemeNavigator.openScheme(request);
        Intent intent = FamilyTest.nextStarted(caller);
        assertEquals(MapLocationActivity.class.getName(), intent.getComponent().getClassName());

        MapLocationActivity map = FamilyTest.start(MapLocationActivity.class, intent);
        // 地图从家庭现有的位置开始
        LocationInfo start = map.presenter.getLocationInfo();
        assertEquals(home.getLat(), start.getLat(), 1e-6);
        assertEquals(home.getLon(), start.getLng(), 1e-6);

        dragMapTo(map, 31.23, 121.47);
        FamilyTest.click(map, "Save");
        assertTrue(map.isFinishing());
        HomeBean saved = TuyaHomeSdk.newHomeInstance(home.getHomeId()).getHomeBean();
        assertEquals(31.23, saved.getLat(), 1e-6);
        assertEquals(121.47, saved.getLon(), 1e-6);
    }

    @Test
    public void newHomeTakesItsLocationFromTheMapPicker() {
        AddFamilyActivity add = FamilyTest.start(AddFamilyActivity.class, new Intent());
        FamilyTest.click(add, add.getString(com.tuya.smart.family.R.string.family_location));
        Intent intent = FamilyTest.nextStarted(add);
        assertEquals(MapLocationActivity.class.getName(), intent.getComponent().getClassName());

        MapLocationActivity map = FamilyTest.start(MapLocationActivity.class, intent);
        dragMapTo(map, 39.9, 116.4);
        FamilyTest.click(map, "Save");
        ShadowActivity shadow = Shadows.shadowOf(map);
        assertEquals(10001, shadow.getResultCode());
        Intent data = shadow.getResultIntent();
        assertEquals(39.9, data.getDoubleExtra("lat", 0), 1e-6);
        assertEquals(116.4, data.getDoubleExtra("lng", 0), 1e-6);

        Shadows.shadowOf(add).receiveResult(intent, 10001, data);
        FamilyTest.findEdit(add.getWindow().getDecorView(), "Home name").setText("Beach house");
        FamilyTest.click(add, "Save");
        HomeBean created = FamilyTest.home("Beach house");
        assertNotNull(created);
        assertEquals(39.9, created.getLat(), 1e-6);
        assertEquals(116.4, created.getLon(), 1e-6);
    }

    @Test
    public void geofencePickerReturnsCentreAndRadius() {
        Activity caller = FamilyTest.start(Activity.class, new Intent());
        Bundle bundle = new Bundle();
        bundle.putDouble("lat", 30.28);
        bundle.putDouble("lng", 120.15);
        bundle.putInt("radius", 300);
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(caller, "map_geofence", bundle, 56789));
        Intent intent = FamilyTest.nextStarted(caller);
        assertEquals(GeoFenceActivity.class.getName(), intent.getComponent().getClassName());

        GeoFenceActivity map = FamilyTest.start(GeoFenceActivity.class, intent);
        dragMapTo(map, 30.3, 120.2);
        FamilyTest.click(map, "Save");
        ShadowActivity shadow = Shadows.shadowOf(map);
        assertEquals(56789, shadow.getResultCode());
        assertEquals(30.3, shadow.getResultIntent().getDoubleExtra("lat", 0), 1e-6);
        assertEquals(120.2, shadow.getResultIntent().getDoubleExtra("lng", 0), 1e-6);
        assertEquals(300, shadow.getResultIntent().getIntExtra("radius", 0));
    }

    @Test
    public void geofenceServiceAddsAndRemovesFences() {
        AbsGeoFenceService service = ServiceLocator2.getInstance().getService(AbsGeoFenceService.class.getName());
        LocationInfo info = new LocationInfo();
        info.setGeoFenceId("cond-1");
        info.setLat(30.28);
        info.setLng(120.15);
        info.setGeoFenceRadius(200);
        final boolean[] ok = new boolean[2];
        service.addGeoFence(1, info, new OnTuyaGeoFenceStatusListener() {
            @Override
            public void onFailure(Exception e) {
            }

            @Override
            public void onSuccess() {
                ok[0] = true;
            }
        });
        ShadowLooper.idleMainLooper();
        assertTrue(ok[0]);
        List<Geofence> fences = GeofenceClientFactory.getGeofencingClient(RuntimeEnvironment.getApplication()).getGeofences();
        assertEquals(1, fences.size());
        assertEquals("cond-1", fences.get(0).getRequestId());

        service.removeGeoFence("cond-1", new OnTuyaGeoFenceStatusListener() {
            @Override
            public void onFailure(Exception e) {
            }

            @Override
            public void onSuccess() {
                ok[1] = true;
            }
        });
        ShadowLooper.idleMainLooper();
        assertTrue(ok[1]);
        assertTrue(GeofenceClientFactory.getGeofencingClient(RuntimeEnvironment.getApplication()).getGeofences().isEmpty());
    }

    @Test
    public void foreignAccountPicksTheGeofenceOnGoogleMapsWithItsRadius() throws Exception {
        // 海外账号用谷歌地图；半径由镜头缩放换算
        com.tuya.smart.home.sdk.CloudState.get().currentUser().getDomain().setRegionCode("EU");
        try {
            pickGeofenceOnGoogleMaps();
        } finally {
            com.tuya.smart.home.sdk.CloudState.get().currentUser().getDomain().setRegionCode("AY");
        }
    }

    private void pickGeofenceOnGoogleMaps() {
        Activity caller = FamilyTest.start(Activity.class, new Intent());
        Bundle bundle = new Bundle();
        bundle.putDouble("lat", 30.28);
        bundle.putDouble("lng", 120.15);
        bundle.putInt("radius", 300);
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(caller, "map_geofence", bundle, 56789));
        GeoFenceActivity map = FamilyTest.start(GeoFenceActivity.class, FamilyTest.nextStarted(caller));
        assertTrue(map.presenter.getMapFragment() instanceof com.google.android.gms.maps.SupportMapFragment);
        ShadowLooper.idleMainLooper();
        // 半径 300 换算成缩放级别再换算回来（取整可能少 1 米）
        String radiusText = ((android.widget.TextView) map.findViewById(com.tuya.smart.map.R.id.tv_map_radius)).getText().toString();
        assertTrue(radiusText, radiusText.matches("Radius: (299|300)m"));

        FamilyTest.click(map, "Save");
        assertEquals(56789, Shadows.shadowOf(map).getResultCode());
        assertEquals(300, Shadows.shadowOf(map).getResultIntent().getIntExtra("radius", 0), 1);
    }
}
