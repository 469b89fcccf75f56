/*
 * Serializable response model for the outwork track screen: a list of key/value totals and a list
 * of details, each carrying its addresses and linked items. Getters replace null or empty strings
 * with fixed defaults, so the adapter can display or compare them without null checks.
 * `initModelData` builds a sample model with twelve details.
 */
package com.dalrinor.workspace.track.model.http.response;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrackOutworkModel implements Serializable {
    public static final String OUTWORK_TYPE_ATTENDANCE = "outwork_attendance";//外勤打卡记录
    public static final String OUTWORK_TYPE_ACTIVE_CUSTOMER = "outwork_active_customer";//活跃顾客登记

    /**
     * Both lists start empty, so a newly constructed model can be iterated without null checks.
     */
    public List<TrackKeyValueModel> total = new ArrayList<>();
    public List<OutTrackDetail> detail = new ArrayList<>();

    /**
     * Produces ids "1" to "12" and times "1:00" to "12:00"; tags, locations and values stay at
     * their defaults, so each row shows "空" with both panels hidden.
     */
    public static TrackOutworkModel initModelData(){
        TrackOutworkModel target = new TrackOutworkModel();
        List<OutTrackDetail> detailList = new ArrayList<>();
        for(int i= 1;i<13;i++){
            OutTrackDetail detail = new OutTrackDetail();
            detail.id = String.valueOf(i);
            detail.time = i+":00";
            detailList.add(detail);
        }
        target.detail = detailList;
        return target;
    }

    public static class OutTrackDetail implements Serializable{
        private String name;//名称
        public String id;//id
        private String title;//报告 or 拜访
        private String tags;//铺货验收、活动现场、QQ群推广
        private String time;//时间

        /**
         * Read directly by the adapter: `locations` fills the address panel and `values` fills the
         * item panel.
         */
        public List<TrackLocationModel> locations = new ArrayList<>();
        public List<OutTrackItem> values = new ArrayList<>();

        /**
         * Null or empty tags display as "空" rather than a blank title.
         */
        public String getTags() {
            return TextUtils.isEmpty(tags) ? "空" : tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getId() {
            // Never returns null, which lets the adapter call `equals` on it safely.
            return TextUtils.isEmpty(id) ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTime() {
            // A missing time displays as "00:00".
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
    }

    /**
     * One linked record inside a detail: `module` selects the icon and the click target,
     * `moduleName` is the title and `key` is the description line.
     */
    public static class OutTrackItem implements Serializable {
        private String key;//现状：想购买
        private String module;//ModuleTrack.report
        private String moduleName;//汇报
        private String id;//105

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
            // Like `OutTrackDetail.getId`, maps null or empty to "".
            return TextUtils.isEmpty(id) ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
