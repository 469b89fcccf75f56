package com.dalrinor.common.http.response.attendance;

import java.io.Serializable;
import java.util.List;

/**
 * Places near a location, as the map search returns them.
 */
public class LocationPlaceListResponseModel implements Serializable {
    private List<PlaceBean> results;

    public List<PlaceBean> getResults() {
        return results;
    }

    public static class PlaceBean implements Serializable {
    }
}
