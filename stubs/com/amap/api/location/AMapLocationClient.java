// Stand-in for the AMap location SDK's client: fixes from Android's LocationManager.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

/** Asks the GPS and network providers for updates and hands each fix to the listener. */
public class AMapLocationClient {
    private static final long INTERVAL_MS = 2000;
    private static final int ERROR_NO_PERMISSION = 1;
    private static final int ERROR_NO_PROVIDER = 2;
    private static final String[] PROVIDERS =
            {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context context;
    private final LocationManager manager;
    private final LocationListener updates = this::deliver;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        List<String> providers = manager.getAllProviders();
        boolean requested = false;
        for (String provider : PROVIDERS) {
            if (!providers.contains(provider)) {
                continue;
            }
            try {
                manager.requestLocationUpdates(provider, INTERVAL_MS, 0f, updates,
                        Looper.getMainLooper());
                requested = true;
            } catch (SecurityException e) {
                report(new AMapLocation(provider, ERROR_NO_PERMISSION, String.valueOf(e)));
                return;
            }
        }
        if (!requested) {
            report(new AMapLocation(PROVIDERS[0], ERROR_NO_PROVIDER, "no location provider"));
        }
    }

    public void stopLocation() {
        manager.removeUpdates(updates);
    }

    private void deliver(Location fix) {
        Address place = null;
        // Place names come only from Android's Geocoder, so without one, or when its lookup fails,
        // the fix keeps an empty country, city and address, whereas the AMap SDK fills them in
        // from its own service.
        if (Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context)
                        .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    place = found.get(0);
                }
            } catch (IOException | IllegalArgumentException e) {
                // no place names for this fix
            }
        }
        report(new AMapLocation(fix, place));
    }

    private void report(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
