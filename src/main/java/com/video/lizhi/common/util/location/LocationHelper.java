package com.video.lizhi.common.util.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/** Takes GPS fixes from the system LocationManager and hands them to one callback. */
public class LocationHelper implements LocationListener {
    private static LocationHelper instance;
    private final LocationManager manager;
    private LocationCallback callback;

    public interface LocationCallback {
        void onLocationChanged(double lon, double lat);

        void onLocationError(int errorCode, String errorMessage);
    }

    private LocationHelper(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context);
        }
        return instance;
    }

    public void setLocationCallback(LocationCallback callback) {
        this.callback = callback;
    }

    @SuppressLint("MissingPermission")
    public void start() {
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this, Looper.getMainLooper());
    }

    public void stop() {
        manager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        if (callback != null) {
            callback.onLocationChanged(location.getLongitude(), location.getLatitude());
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        if (callback != null) {
            callback.onLocationError(-1, provider + " disabled");
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }
}
