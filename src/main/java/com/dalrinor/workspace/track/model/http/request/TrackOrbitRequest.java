package com.dalrinor.workspace.track.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.utils.AppUtils2;

/**
 * Track of the given users on one day (yyyyMMdd) for one module: catalog, behaviour or outwork.
 */
public class TrackOrbitRequest extends BasicRequest {

    private String ids;
    private String timeValue;
    private String module;
    private String newapi;

    @Override
    public String getHttpRequestPath() {
        return AppUtils2.getHttpApiUrl() + "/Track/Orbit";
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setTimeValue(String timeValue) {
        this.timeValue = timeValue;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setNewapi(String newapi) {
        this.newapi = newapi;
    }

    public enum TrackModule {
        NAVIGATION("navigation"),
        BEHAVIOR("behavior"),
        OUTWORK("outwork");

        private final String key;

        TrackModule(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
