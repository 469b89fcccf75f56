/*
 * Holds a day's behavior track as summary key-value rows plus time-stamped detail entries, each
 * carrying locations and module-labelled groups of rows. initModelData fills an instance with
 * generated sample data built from the two private helpers.
 */
package com.dalrinor.oa.track.model.http.response;

import java.util.ArrayList;
import java.util.List;

public class TrackBehaviorModel {
    /**
     * One group of key-value rows labelled by module.
     */
    public static class TotalDetailItem {
        public String module;
        public List<TrackKeyValueModel> values = new ArrayList<>();
    }

    public static class TotalDetail {
        public String id;
        public String time;
        public List<TrackLocationModel> locations = new ArrayList<>();
        public List<TotalDetailItem> values = new ArrayList<>();
    }

    public List<TrackKeyValueModel> total = new ArrayList<>();
    public List<TotalDetail> detail = new ArrayList<>();

    /**
     * Builds 7 summary rows and 12 details with ids 1 to 12 and times "1:00" to "12:00"; each
     * detail holds 2 locations and 2 item groups.
     */
    public static TrackBehaviorModel initModelData() {
        TrackBehaviorModel target = new TrackBehaviorModel();

        List<TrackKeyValueModel> totalList = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            TrackKeyValueModel item = new TrackKeyValueModel();
            item.key = "概况" + i;
            item.value = "" + i;
            totalList.add(item);
        }
        target.total = totalList;

        List<TotalDetail> detailList = new ArrayList<>();
        TotalDetail detail;
        for (int i = 1; i < 13; i++) {
            detail = new TotalDetail();
            detail.id = String.valueOf(i);
            detail.time = i + ":00";

            for (int j = 0; j < 2; j++) {
                detail.locations.add(initLocation(j));
            }

            for (int j = 0; j < 2; j++) {
                detail.values.add(initDetailItem());
            }
            detailList.add(detail);
        }

        target.detail = detailList;

        return target;
    }

    private static TrackLocationModel initLocation(int j) {
        TrackLocationModel target = new TrackLocationModel();
        // With j=0 this gives 39.93923,116.357428, and j=1 shifts both by 0.01; the doubles are
        // stored as their String.valueOf text.
        target.lat = String.valueOf(39.93923 + j * 0.01);
        target.lon = String.valueOf(116.357428 + j * 0.01);
        target.address = "具体位置" + j;

        return target;
    }

    private static TotalDetailItem initDetailItem() {
        TotalDetailItem target = new TotalDetailItem();

        for (int x = 0; x < 5; x++) {
            // module is reassigned on each of the 5 passes, so it ends as "module4", while values
            // collects all 5 rows.
            target.module = "module" + x;

            TrackKeyValueModel item = new TrackKeyValueModel();
            item.key = "项目明细" + x;
            item.value = "" + x;
            target.values.add(item);
        }

        return target;
    }
}
