package com.dalrinor.workspace.track.model.vo;

import com.dalrinor.workspace.track.model.http.response.TrackOutDetailModel;

/**
 * A track point shown in the list and on the map, with its owner and its display state.
 */
public class TrackOutItemModelModel extends TrackOutDetailModel {

    private Long userId;
    private boolean selected;
    private boolean toggle;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isToggle() {
        return toggle;
    }

    public void setToggle(boolean toggle) {
        this.toggle = toggle;
    }
}
