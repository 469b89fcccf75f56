/*
 * Reply to the multi-user out-work request; detail lists the per-user tracks and can be null when
 * absent.
 */
package com.dalrinor.workspace.track.model.http.response;

import java.io.Serializable;
import java.util.List;

public class MultiTrackModel implements Serializable {

    private List<SingleTrackOutModel> detail;

    public List<SingleTrackOutModel> getDetail() {
        return detail;
    }

    public void setDetail(List<SingleTrackOutModel> detail) {
        this.detail = detail;
    }
}
