// Stand-in for the AMap location SDK 1.x LocationManagerProxy, a device stand-in: it reports the newest
// location Android's LocationManager knows (any provider; under Robolectric a test sets it through
// ShadowLocationManager), with the region names the Geocoder knows, else an AMapLocation carrying an error.
// Each request gives one fix, delivered on the main thread; destroy() drops one not yet delivered.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.core.AMapLocException;

import java.io.IOException;
import java.util.List;

public class LocationManagerProxy {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private LocationManagerProxy(Context context) { this.context = context.getApplicationContext(); }

    public static LocationManagerProxy getInstance(Context context) { return new LocationManagerProxy(context); }

    /**
     * provider, minTime and minDistance are ignored, so every request gives exactly one fix,
     * whereas the SDK repeats fixes when minTime is positive.
     */
    public void requestLocationData(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(locate());
            }
        });
    }

    public void destroy() { handler.removeCallbacksAndMessages(null); }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String p : manager.getAllProviders()) {
                Location l = manager.getLastKnownLocation(p);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
        } catch (SecurityException e) {
            return failed(12, "no location permission");
        }
        if (best == null) return failed(6, "no location known");
        AMapLocation location = new AMapLocation(best);
        try {
            List<Address> found = Geocoder.isPresent() ? new Geocoder(context).getFromLocation(best.getLatitude(), best.getLongitude(), 1) : null;
            if (found != null && !found.isEmpty()) {
                Address a = found.get(0);
                location.province = a.getAdminArea() == null ? "" : a.getAdminArea();
                location.city = a.getLocality() == null ? "" : a.getLocality();
                location.district = a.getSubLocality() == null ? "" : a.getSubLocality();
                location.poiName = a.getFeatureName() == null ? "" : a.getFeatureName();
            }
        } catch (IOException e) {
            // no region names: the coordinates alone are reported
        }
        return location;
    }

    private static AMapLocation failed(int code, String message) {
        AMapLocation location = new AMapLocation("lbs");
        location.setAMapException(new AMapLocException(code, message));
        return location;
    }
}
