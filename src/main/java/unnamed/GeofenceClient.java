package unnamed;

import android.app.PendingIntent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 地理围栏客户端：登记的围栏（按 requestId）与它们的 PendingIntent
 */
public class GeofenceClient {

    private final Map<String, Geofence> geofences = new LinkedHashMap<>();
    private final Map<String, PendingIntent> intents = new LinkedHashMap<>();

    public synchronized Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        for (Geofence geofence : request.getGeofences()) {
            geofences.put(geofence.getRequestId(), geofence);
            intents.put(geofence.getRequestId(), pendingIntent);
        }
        Task<Void> task = new Task<>();
        task.setResult(null);
        return task;
    }

    public synchronized Task<Void> removeGeofences(PendingIntent pendingIntent) {
        for (String id : new ArrayList<>(intents.keySet())) {
            if (intents.get(id) == pendingIntent) {
                intents.remove(id);
                geofences.remove(id);
            }
        }
        Task<Void> task = new Task<>();
        task.setResult(null);
        return task;
    }

    public synchronized Task<Void> removeGeofences(List<String> requestIds) {
        for (String id : requestIds) {
            geofences.remove(id);
            intents.remove(id);
        }
        Task<Void> task = new Task<>();
        task.setResult(null);
        return task;
    }

    /** 已登记的围栏 */
    public synchronized List<Geofence> getGeofences() {
        return new ArrayList<>(geofences.values());
    }
}
