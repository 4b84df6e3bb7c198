/*
 * A started service that looks for a location once and then stops. It first asks the location
 * manager for the network provider's last known fix. If there is none, it registers itself for
 * updates on the main looper. The first fix goes to onLocationChanged, which broadcasts it inside
 * the app's own package, unregisters and stops the service.
 */
package org.cocos2dx.exten;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Looper;

/**
 * 定位服务：取得设备位置后发送"location_action"广播（getLatitude、getLongitude），然后停止。
 */
public class LocationSvc extends Service implements LocationListener {
    private LocationManager locationManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Set here and not in onCreate, so onLocationChanged may run only after onStartCommand has
        // run.
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                onLocationChanged(location);
            } else {
                // A minimum time and distance of 0 ask for every update, and the first one stops
                // the service anyway.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this, Looper.getMainLooper());
            }
        } catch (RuntimeException e) {
            // 没有定位权限或没有网络定位
            e.printStackTrace();
            // The service stops without any broadcast, so a receiver waiting for location_action
            // gets nothing in this case.
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        Intent intent = new Intent("location_action");
        intent.setPackage(getPackageName());
        intent.putExtra("getLatitude", location.getLatitude());
        intent.putExtra("getLongitude", location.getLongitude());
        sendBroadcast(intent);
        // Also reached on the cached-fix path, where no updates were requested.
        locationManager.removeUpdates(this);
        stopSelf();
    }
}
