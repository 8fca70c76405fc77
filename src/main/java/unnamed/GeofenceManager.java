/*
 * Registers and removes circular geofences through a GeofenceClient, with transitions sent to
 * GeoFenceReceiver through one cached broadcast PendingIntent. addGeoFence builds a single
 * never-expiring fence from a LocationInfo, checks fine-location permission, and reports the
 * asynchronous outcome to an optional listener. Removal works either by the cached intent,
 * covering every fence registered with it, or by a single request id. Add and remove-all rely on
 * getPendingIntent returning the same instance.
 */
package unnamed;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.map.bean.LocationInfo;
import com.tuya.smart.map.callback.OnTuyaGeoFenceStatusListener;
import com.tuya.smart.map.google.geofencing.GeoFenceReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用Google API 进行地理围栏的处理
 */

public class GeofenceManager {

    private static final String TAG = "dmv";

    /**
     * Created on first use and reused, so fences added earlier can later be removed by this same
     * intent.
     */
    private PendingIntent pendingIntent;
    private Context context;
    private GeofenceClient geofencingClient;

    public GeofenceManager(Context context) {
        this.context = context;
        // The client is obtained once here; the removal methods fetch it again if it is null.
        geofencingClient = GeofenceClientFactory.getGeofencingClient(context);
    }

    public void addGeoFence(final int initTrigger, final LocationInfo locationInfo, final OnTuyaGeoFenceStatusListener listener) {
        // The list always holds the one given LocationInfo, so the loop builds exactly one fence.
        final List<LocationInfo> list = new ArrayList<>();
        list.add(locationInfo);
        final List<Geofence> geofenceList = new ArrayList<>();
        for (final LocationInfo info : list) {
            // The request id comes from locationInfo, which is the same object as info here;
            // removeGeoFence needs this id to remove the fence singly.
            geofenceList.add(new Geofence.Builder()
                .setRequestId(locationInfo.getGeoFenceId())
                .setCircularRegion(info.getLat(), info.getLng(), info.getGeoFenceRadius())
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .a(initTrigger)
                .build());
        }
        // Without the permission only an error is logged, and the listener gets no callback of
        // either kind.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            geofencingClient.addGeofences(buildGeofencingRequest(geofenceList), getPendingIntent())
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        L.d(TAG, locationInfo.getGeoFenceId() + " geofence add success");
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // The listener, if present, receives the exception from the geofencing
                        // task; the failure is also logged with the fence id.
                        L.d(TAG, locationInfo.getGeoFenceId() + " geofence add fail " + e.toString());
                        if (listener != null) {
                            listener.onFailure(e);
                        }
                    }
                });

        } else {
            L.e(TAG, Manifest.permission.ACCESS_FINE_LOCATION + " is denied");
        }
    }

    private PendingIntent getPendingIntent() {
        // Reusing the cached intent keeps add and remove-all working against the same
        // registration.
        if (pendingIntent != null) {
            return pendingIntent;
        }
        Intent geofenceIntent = new Intent(context, GeoFenceReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT returns a PendingIntent matching any earlier one
        // for this receiver, updating its extras.
        pendingIntent = PendingIntent.getBroadcast(context, 0, geofenceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    /**
     * Removes every fence registered with this manager's PendingIntent; statusListener may be
     * null.
     */
    public void removeGeoFences(final OnTuyaGeoFenceStatusListener statusListener) {
        if (geofencingClient == null) {
            geofencingClient = GeofenceClientFactory.getGeofencingClient(context);
        }
        geofencingClient.removeGeofences(getPendingIntent()).addOnFailureListener(
            new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    if (statusListener != null) {
                        statusListener.onFailure(e);
                    }
                    L.d(TAG, "geofence remove fail" + e.toString());
                }
            }
        ).addOnSuccessListener(
            new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    if (statusListener != null) {
                        statusListener.onSuccess();
                    }
                    L.d(TAG, "geofence remove success");
                }
            }
        );
    }

    /**
     * Removes only the fence with the given request id, wrapped in a one-element list.
     */
    public void removeGeoFence(String fenceId, final OnTuyaGeoFenceStatusListener statusListener) {
        if (geofencingClient == null) {
            geofencingClient = GeofenceClientFactory.getGeofencingClient(context);
        }
        List<String> listIds = new ArrayList<>();
        listIds.add(fenceId);
        geofencingClient.removeGeofences(listIds).addOnFailureListener(
            new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    if (statusListener != null) {
                        statusListener.onFailure(e);
                    }
                    L.d(TAG, "geofence remove fail" + e.toString());
                }
            }
        ).addOnSuccessListener(
            new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    if (statusListener != null) {
                        statusListener.onSuccess();
                    }
                    L.d(TAG, "geofence remove success");
                }
            }
        );
    }

    private GeofencingRequest buildGeofencingRequest(List<Geofence> geofenceList) {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // With INITIAL_TRIGGER_ENTER an enter event fires at once if the device is already inside
        // the fence when it is added; this is set for every request, whatever initTrigger was
        // passed.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
        builder.addGeofences(geofenceList);
        return builder.build();
    }
}
