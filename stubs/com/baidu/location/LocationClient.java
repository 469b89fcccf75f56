// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Answers the position that the system property "dalrinor.location" gives, as
 * "latitude,longitude[,address]"; without it every request fails with TypeCriteriaException.
 * Results go to the listeners on the main thread, once per start or requestLocation, and every
 * scan span (1000 ms or more) while started.
 */
public class LocationClient {
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            deliver();
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(tick);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public boolean isStarted() {
        return started;
    }

    public int requestLocation() {
        if (!started) {
            return 6;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliver();
            }
        });
        return 0;
    }

    private void deliver() {
        BDLocation location = current();
        for (Object l : listeners) {
            if (l instanceof BDLocationListener) {
                ((BDLocationListener) l).onReceiveLocation(location);
            } else {
                ((BDAbstractLocationListener) l).onReceiveLocation(location);
            }
        }
    }

    /** The configured position, or a failed location when none is set. */
    static BDLocation current() {
        BDLocation location = new BDLocation();
        String setting = System.getProperty("dalrinor.location");
        if (setting == null || setting.trim().isEmpty()) {
            return location;
        }
        String[] parts = setting.split(",", 3);
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            return location;
        }
        location.setRadius(10f);
        location.setLocType(BDLocation.TypeGpsLocation);
        if (parts.length > 2) {
            location.setAddrStr(parts[2].trim());
            location.setAddr(new Address.Builder().address(parts[2].trim()).build());
        }
        return location;
    }
}
