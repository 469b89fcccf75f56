package com.dalrinor.workspace.attendance.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the Baidu place search: the places found for the query.
 */
public class LocationPlaceListResponseModel {

    private List<PlaceBean> results;

    public List<PlaceBean> getResults() {
        return results;
    }

    public static class PlaceBean implements Serializable {

        private String name;
        private String address;
        private LocationBean location;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public LocationBean getLocation() {
            return location;
        }

        public static class LocationBean implements Serializable {

            private double lat;
            private double lng;

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }
        }
    }
}
