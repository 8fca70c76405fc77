// Stand-in for Google Maps' map: keeps camera, zoom limits and my-location state, and reports camera moves on the main looper.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class GoogleMap {
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private float minZoom = 2f;
    private float maxZoom = 21f;
    private boolean myLocationEnabled;
    private OnCameraIdleListener idleListener;
    private OnCameraMoveListener moveListener;
    private OnCameraChangeListener changeListener;
    private View view;

    GoogleMap() {
    }

    void attachView(View view) {
        this.view = view;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public CameraPosition a() {
        return getCameraPosition();
    }

    public void animateCamera(CameraUpdate update) {
        CameraPosition next = update.applyTo(camera);
        float zoom = Math.max(minZoom, Math.min(maxZoom, next.zoom));
        camera = new CameraPosition(next.target, zoom, next.tilt, next.bearing);
        if (view != null) {
            view.postInvalidate();
        }
        final CameraPosition position = camera;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (moveListener != null) {
                    moveListener.onCameraMove();
                }
                if (changeListener != null) {
                    changeListener.onCameraChange(position);
                }
                if (idleListener != null) {
                    idleListener.onCameraIdle();
                }
            }
        });
    }

    public void b(CameraUpdate update) {
        animateCamera(update);
    }

    public void setMinZoomPreference(float zoom) {
        minZoom = zoom;
        if (maxZoom < minZoom) {
            maxZoom = minZoom;
        }
    }

    public void a(float zoom) {
        setMinZoomPreference(zoom);
    }

    public void setMaxZoomPreference(float zoom) {
        maxZoom = zoom;
        if (minZoom > maxZoom) {
            minZoom = maxZoom;
        }
    }

    public void b(float zoom) {
        setMaxZoomPreference(zoom);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void d(boolean enabled) {
        setMyLocationEnabled(enabled);
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public UiSettings b() {
        return getUiSettings();
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        moveListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        changeListener = listener;
    }
}
