/*
 * Describes the track catalog: one entry per track kind, each with a name and key-value summary
 * rows. Helpers turn an entry into an icon, a title and a one-line description. An entry counts as
 * outwork only when its name equals TRACK_TYPE_OUTWORK; every other name, including null, falls
 * back to the behavior icon and title. initDefaultCatalogData gives a two-entry starting list, and
 * updateTrackCatalogData swaps fetched entries into an existing list.
 */
package com.dalrinor.oa.track.model.http.response;

import android.text.TextUtils;

import com.dalrinor.R;

import java.util.ArrayList;
import java.util.List;

public class TrackCatalogModel {
    public final static String TRACK_TYPE_BEHAVIOR = "behavior";
    public final static String TRACK_TYPE_OUTWORK = "outwork";

    public static class TrackCatalogDetail {
        public String name;
        public List<TrackKeyValueModel> values = new ArrayList<>();

        /**
         * Null and empty names give false; the emptiness check keeps equals from being called on
         * null.
         */
        public boolean isOutWorkTrack() {
            boolean flag = false;
            if (!TextUtils.isEmpty(name) && name.equals(TrackCatalogModel.TRACK_TYPE_OUTWORK)) {
                flag = true;
            }

            return flag;
        }

        public int getCatalogResId() {
            int resID = R.drawable.behavior;
            if (isOutWorkTrack()) {
                resID = R.drawable.out;
            }
            return resID;
        }

        public String getCatalogName() {
            String catalogName = "行为轨迹";
            if (isOutWorkTrack()) {
                catalogName = "外出轨迹";
            }
            return catalogName;
        }

        /**
         * Joins rows as "key value" separated by commas and then strips the trailing comma, so
         * rows (a,1),(b,2) give "a 1,b 2". A null or empty list gives a fixed placeholder text
         * instead.
         */
        public String getCatalogDesc() {
            String catalogDesc = "";
            if (this.values != null && this.values.size() > 0) {
                for (TrackKeyValueModel obj : this.values) {
                    catalogDesc += obj.key + " " + obj.value + ",";
                }
                catalogDesc = catalogDesc.substring(0, catalogDesc.length() - 1);
            } else {
                catalogDesc = "今日无轨迹记录";
            }

            return catalogDesc;
        }
    }

    public List<TrackCatalogDetail> detail = new ArrayList<>();

    /**
     * The entries have names but empty value lists, so getCatalogDesc returns the placeholder for
     * each of them.
     */
    public static List<TrackCatalogDetail> initDefaultCatalogData() {
        List<TrackCatalogDetail> catalogList = new ArrayList<>();

        TrackCatalogDetail behavior = new TrackCatalogDetail();
        behavior.name = TRACK_TYPE_BEHAVIOR;
        catalogList.add(behavior);

        TrackCatalogDetail outwork = new TrackCatalogDetail();
        outwork.name = TRACK_TYPE_OUTWORK;
        catalogList.add(outwork);

        return catalogList;
    }

    /**
     * 更新轨迹section列表数据
     *
     * @param currentData 当前列表数据
     * @param targetList  更新后列表数据
     */
    public static void updateTrackCatalogData(List<TrackCatalogDetail> currentData, List<TrackCatalogDetail> targetList) {
        // Replaces the contents only when both lists exist and the new one is at least as long. A
        // shorter result, say 1 entry against the 2 defaults, leaves currentData untouched.
        // currentData keeps its identity, so anything holding that list sees the change.
        if (targetList != null && currentData != null && targetList.size() >= currentData.size()) {
            currentData.clear();
            currentData.addAll(targetList);
        }
    }

    /**
     * The second entry is named "orbit", which isOutWorkTrack treats as behavior. Each entry gets
     * 7 rows with values 10 to 70.
     */
    public static TrackCatalogModel initModelData() {
        TrackCatalogModel target = new TrackCatalogModel();

        List<TrackCatalogDetail> catalogList = new ArrayList<>();

        TrackCatalogDetail behavior = new TrackCatalogDetail();
        behavior.name = TRACK_TYPE_BEHAVIOR;
        behavior.values = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            TrackKeyValueModel item = new TrackKeyValueModel();
            item.key = "项目" + i;
            item.value = "" + (i + 1) * 10;
            behavior.values.add(item);
        }
        catalogList.add(behavior);

        TrackCatalogDetail orbit = new TrackCatalogDetail();
        orbit.name = "orbit";

        orbit.values = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            TrackKeyValueModel item = new TrackKeyValueModel();
            item.key = "项目" + i;
            item.value = "" + (i + 1) * 10;
            orbit.values.add(item);
        }
        catalogList.add(orbit);

        target.detail = catalogList;

        return target;
    }
}
