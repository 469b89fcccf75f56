// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), which no registry serves.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Reverse geocoding answers, on the main thread, the address that the system property
 * "dalrinor.location" gives as its third part ("latitude,longitude,address"); without one the
 * result is RESULT_NOT_FOUND.
 */
public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        String setting = System.getProperty("dalrinor.location");
        String[] parts = setting == null ? new String[0] : setting.split(",", 3);
        if (parts.length > 2 && option.location != null) {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.address = parts[2].trim();
            result.addressDetail = new ReverseGeoCodeResult.AddressComponent();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
