// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), which no registry serves.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reverse geocoding answers, on the main thread, the address that the system property
 * "dalrinor.location" gives as its third part ("latitude,longitude,address"); without one the
 * result is RESULT_NOT_FOUND. Its places nearby (getPoiList) are those that the map web service's
 * stand-in (standin.PlaceStandIn, at the system property "dalrinor.mapapi") answers for the point;
 * without that property there are none.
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
        final Runnable deliver = new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        };
        final String service = System.getProperty("dalrinor.mapapi");
        if (service == null || service.isEmpty() || option.location == null) {
            handler.post(deliver);
            return true;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                result.poiList.addAll(places(service, result.location));
                handler.post(deliver);
            }
        }).start();
        return true;
    }

    /** The places that the service's reverse geocoding gives for the point; none when it fails. */
    private static List<PoiInfo> places(String service, LatLng at) {
        List<PoiInfo> found = new ArrayList<>();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(service + "/reverse_geocoding/v3/?output=json&extensions_poi=1&location="
                    + at.latitude + "," + at.longitude).openConnection();
            try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                JsonObject answer = JsonParser.parseReader(in).getAsJsonObject();
                for (JsonElement e : answer.getAsJsonObject("result").getAsJsonArray("pois")) {
                    JsonObject poi = e.getAsJsonObject();
                    PoiInfo info = new PoiInfo();
                    info.name = poi.get("name").getAsString();
                    info.address = poi.get("addr").getAsString();
                    info.uid = poi.get("uid").getAsString();
                    info.location = new LatLng(poi.getAsJsonObject("point").get("y").getAsDouble(), poi.getAsJsonObject("point").get("x").getAsDouble());
                    found.add(info);
                }
            }
        } catch (IOException | RuntimeException e) {
            found.clear();
        }
        return found;
    }

    public void destroy() {
        listener = null;
    }
}
