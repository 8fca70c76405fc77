/*
 * Collects result entries in a React Native WritableMap and sends that map to JavaScript through a
 * bridge Callback. The put methods add entries to the current map without sending anything.
 * setCustomButton, setCancelled and setError each replace the map with a fresh one, write a single
 * key and invoke the callback at once.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;

public class ImagePickerResponse {

    /**
     * Shared by every put and set call until reset swaps in a new map; invokeCallback sends
     * whatever it holds at that moment.
     */
    private WritableMap map = Arguments.createMap();

    
    public void reset() {
        map = Arguments.createMap();
    }

    
    public void putString(@NonNull final String key, @NonNull final String value) {
        map.putString(key, value);
    }

    
    public void putInt(@NonNull final String key, final int value){
        map.putInt(key,value);
    }



    public void putBoolean(@NonNull final String key, final boolean value) {
        map.putBoolean(key, value);
    }

    
    public void putDouble(@NonNull final String key, final double value) {
        map.putDouble(key, value);
    }

    
    public void setCustomButton(@NonNull final Callback callback, @NonNull final String name) {
        // Resetting first means the callback sees only the customButton key, not values put
        // earlier.
        reset();
        map.putString("customButton", name);
        invokeCallback(callback);
    }

    
    public void setCancelled(@NonNull final Callback callback) {
        reset();
        map.putBoolean("didCancel", true);
        invokeCallback(callback);
    }

    
    public void setError(@NonNull final Callback callback, @NonNull final String err) {
        reset();
        map.putString("error", err);
        invokeCallback(callback);
    }

    
    /**
     * Does nothing when callback is null. The map is not reset afterwards, so a second call sends
     * the same entries again.
     */
    public void invokeCallback(@NonNull final Callback callback) {
        if (callback != null) {
            callback.invoke(map);
        }
    }
}
