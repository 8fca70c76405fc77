/*
 * Hosts the map screen: it builds MapPresenter, places the presenter's map fragment and forwards
 * each lifecycle step to the presenter, which passes it on to its map model. Location access is
 * gated twice, by the runtime permission request with code 10 and by a GPS provider check in
 * onResume, whose settings dialog returns through request code 223. A denial ends in a dialog or a
 * toast and finishes the activity. Most IMapView callbacks have empty bodies here; only closePage
 * and onGpsDisabled act.
 */
package unnamed;

import android.support.v4.content.ContextCompat;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.RelativeLayout;

import com.tuya.smart.map.R;
import com.tuya.smart.map.bean.TuyaLatLonAddress;
import com.tuya.smart.map.mvp.view.IMapView;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.List;

public class MapActivity extends BaseActivity implements IMapView {

    public MapPresenter presenter;
    protected RelativeLayout contentLayout;
    /**
     * Read through shouldRefreshOnResume; when false, onResume resumes the map without asking for
     * new location updates.
     */
    protected boolean refreshOnResume = true;

    protected MapActivity() {

    }

    /**
     * Whether location updates are started again in onResume.
     */
    public boolean shouldRefreshOnResume() {
        return refreshOnResume;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_activity);
        contentLayout = findViewById(R.id.rl_content);
        // Order matters: the presenter must exist before addMapFragment asks it for the fragment,
        // and restoreState runs the model's initialize, which asks that fragment for its map.
        presenter = new MapPresenter(this, this);
        addMapFragment();
        presenter.restoreState(savedInstanceState);
        // If a permission is missing this starts the request, and onResume does nothing until both
        // are granted.
        checkLocationPermission();
    }

    public boolean checkLocationPermission() {
        // Below Android 6.0 permissions are granted at install time, so the method returns true
        // without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result1 = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            int result2 = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            if (result1 != PackageManager.PERMISSION_GRANTED || result2 != PackageManager.PERMISSION_GRANTED) {
                // Request code 10 is matched in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 10);
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        int result1 = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int result2 = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Without both permissions onResume returns early; the result of the request started in
        // onCreate decides what happens next.
        if (result1 != PackageManager.PERMISSION_GRANTED || result2 != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider counts; when it is off the settings dialog is shown instead of
        // resuming the map.
        boolean enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (enabled) {
            presenter.resumeMap();
            if (shouldRefreshOnResume()) {
                presenter.startLocationUpdates();
            }
        } else {
            showLocationSettingsDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // For the Google model this also removes the location updates started in onResume.
        presenter.pauseMap();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.saveMapState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 223 is the code used by showLocationSettingsDialog; on return the presenter checks GPS
        // again and either refreshes the location or asks once more through onGpsDisabled.
        if (requestCode == 223 && resultCode == RESULT_OK) {
            presenter.checkGpsAndRefresh();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 10 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only the first grant result is inspected, which is fine location in the order
            // requested by checkLocationPermission.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //拒绝
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    showPermissionDialog();
                } else {
                    ToastUtil2.showLongToast(this, R.string.ty_request_location_permission_fail);
                    finish();
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void clearLocation() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showAddress(String address) {

    }

    @Override
    public void showRadiusText(String s) {

    }

    @Override
    public void setGeocodeResult(boolean result) {

    }

    /**
     * 用户手动关闭gps 时 提示用户打开
     */
    @Override
    public void onGpsDisabled() {
        showLocationSettingsDialog();
    }

    private void addMapFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("map");
        // A fragment tagged "map" is kept by the fragment manager across recreation, so it is not
        // added a second time.
        if (fragment != null) {
            return;
        }

        // EmptyMapModel returns null, in which case no map is added.
        if (presenter.getMapFragment() != null) {
            fragmentManager.a().b(R.id.rl_map, presenter
                    .getMapFragment(), "map").c(presenter.getMapFragment()).c();
        }
    }

    public void showLocationSettingsDialog() {
        // The app label fills the dialog text; confirm opens the location source settings with
        // code 223, cancel closes the screen.
        final String appName = getAppLabel(this);
        FamilyDialogUtils.showConfirmAndCancelDialog(this,
                getString(R.string.location_permission_title),
                getString(R.string.location_permission_detail_android, appName),
                getString(R.string.ty_confirm),
                getString(R.string.ty_cancel),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(locationIntent, 223);
                    }

                    @Override
                    public void onCancelClick() {
                        finish();
                    }
                });
    }

    private void showPermissionDialog() {
        final String appName = getAppLabel(this);
        FamilyDialogUtils.showConfirmAndCancelDialog(this,
                getString(R.string.ty_gprs_locate),
                getString(R.string.ty_request_fail_to_open, appName),
                getString(R.string.ty_confirm),
                getString(R.string.ty_cancel),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        // Application settings are opened and this screen finishes right away
                        // rather than waiting for a result.
                        Intent locationIntent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
                        startActivity(locationIntent);
                        finish();
                    }

                    @Override
                    public void onCancelClick() {
                        finish();
                    }
                });
    }

    /**
     * Application label.
     */
    private synchronized String getAppLabel(Context context) {
        // Any failure, such as a label without a resource id, is printed and gives an empty label.
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(),
                    0);
            int lableRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(lableRes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    @Override
    public void showPoiList(List<TuyaLatLonAddress> latLonAddressList) {

    }

    @Override
    protected String getPageName() {
        return "";
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Guarded because presenter is only assigned in onCreate.
        if (presenter != null) {
            presenter.onLowMemory();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
