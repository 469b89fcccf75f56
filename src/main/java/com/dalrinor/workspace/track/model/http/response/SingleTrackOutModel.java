package com.dalrinor.workspace.track.model.http.response;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One user's outwork track of a day: the totals shown in the header and the track points.
 */
public class SingleTrackOutModel implements Serializable {

    public long userId;
    public Map<String, TotalItem> total;
    public List<TrackOutDetailModel> detail;

    /**
     * One header total: its count and what is counted.
     */
    public static class TotalItem implements Serializable {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
