/*
 * Holds a day's outwork track: summary key-value rows and a list of details, each with time, name,
 * title, tags, locations and items. The getters substitute a default when the stored value is null
 * or empty: an empty string, "00:00" for time, or a fixed placeholder for tags. initModelData
 * fills twelve details with only id and time set, as sample data.
 */
package com.dalrinor.oa.track.model.http.response;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrackOutworkModel implements Serializable {
    /**
     * One item within a detail; every getter returns "" for a null or empty field.
     */
    public static class OutTrackItem implements Serializable {
        private String id;
        private String key;
        private String module;
        private String moduleName;

        public String getKey() {
            return TextUtils.isEmpty(key) ? "" : key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getModule() {
            return TextUtils.isEmpty(module) ? "" : module;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public String getModuleName() {
            return TextUtils.isEmpty(moduleName) ? "" : moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public String getId() {
            return TextUtils.isEmpty(id) ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * id is public as well as wrapped by getId, so it can be set directly, as initModelData does.
     */
    public static class OutTrackDetail implements Serializable {
        public String id;
        private String name;
        private String title;
        private String time;
        private String tags;

        /**
         * Null or empty tags yield a fixed placeholder text rather than "".
         */
        public String getTags() {
            return TextUtils.isEmpty(tags) ? "空" : tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getId() {
            return TextUtils.isEmpty(id) ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Falls back to "00:00" when unset; stored times are returned as they are, so "1:00" stays
         * unpadded.
         */
        public String getTime() {
            return TextUtils.isEmpty(time) ? "00:00" : time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getName() {
            return TextUtils.isEmpty(name) ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return TextUtils.isEmpty(title) ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<TrackLocationModel> locations = new ArrayList<>();
        public List<OutTrackItem> values = new ArrayList<>();
    }


    public List<TrackKeyValueModel> total = new ArrayList<>();
    public List<OutTrackDetail> detail = new ArrayList<>();

    public static final String OUTWORK_TYPE_ATTENDANCE = "outwork_attendance";
    public static final String OUTWORK_TYPE_ACTIVE_CUSTOMER = "outwork_active_customer";

    /**
     * Writes the private time field directly rather than through setTime. Details 1 to 12 get
     * times "1:00" to "12:00" and empty locations and values, so getTags returns its placeholder
     * for each.
     */
    public static TrackOutworkModel initModelData() {
        TrackOutworkModel target = new TrackOutworkModel();

        List<OutTrackDetail> detailList = new ArrayList<>();
        OutTrackDetail detail;
        for (int i = 1; i < 13; i++) {
            detail = new OutTrackDetail();
            detail.id = String.valueOf(i);
            detail.time = i + ":00";
            detailList.add(detail);
        }

        target.detail = detailList;

        return target;
    }
}
