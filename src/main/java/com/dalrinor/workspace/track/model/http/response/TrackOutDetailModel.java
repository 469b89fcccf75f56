package com.dalrinor.workspace.track.model.http.response;

import com.dalrinor.workspace.track.model.vo.TrackOutItemModelModel;
import com.dalrinor.workspace.track.model.vo.Transform;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One point of an outwork track: where and when it was recorded and the records made there.
 */
public class TrackOutDetailModel implements Serializable, Transform<TrackOutItemModelModel> {

    private String name;
    private String title;
    private String tags;
    private String time;
    private String realtime;

    public List<TrackLocationModel> locations = new ArrayList<>();
    public List<OutTrackItem> values = new ArrayList<>();

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getTags() {
        return tags;
    }

    public String getTime() {
        return time;
    }

    public String getRealtime() {
        return realtime;
    }

    /**
     * Copies this point into a list item, which shares the location and record lists.
     */
    @Override
    public TrackOutItemModelModel transform() {
        TrackOutItemModelModel model = new TrackOutItemModelModel();
        TrackOutDetailModel copy = model;
        copy.name = name;
        copy.title = title;
        copy.tags = tags;
        copy.time = time;
        copy.realtime = realtime;
        copy.locations = locations;
        copy.values = values;
        return model;
    }

    /**
     * One record made at the point: its module, the module's name, its id and a short text.
     */
    public static class OutTrackItem implements Serializable {
        private String key;
        private String module;
        private String moduleName;
        private String id;

        public String getKey() {
            return key;
        }

        public String getModule() {
            return module;
        }

        public String getModuleName() {
            return moduleName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
