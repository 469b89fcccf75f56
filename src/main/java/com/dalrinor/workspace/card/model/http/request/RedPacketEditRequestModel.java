/*
 * Holds the editable red packet settings plus an id and activity pictures, and targets the same
 * "/redpacket" path as RedPacketAddRequestModel. Apart from id and activity_pic, its fields match
 * that add request one for one. A field added to one class is not picked up by the other.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.common.bean.FilePath;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

import java.util.List;

public class RedPacketEditRequestModel extends BasicRequest {

    /**
     * Stored by reference and null until setActivity_pic runs, and the FilePath entries are passed
     * through unchanged.
     */
    private List<FilePath> activity_pic;

    /**
     * Primitive long, so an edit built without calling setId carries id 0.
     */
    private long id;

    private String title;

    /**
     * Boxed, so it can stay null while the float fields below default to 0.0f.
     */
    private Float recommend_rate;

    private long start_time;
    private long dead_time;

    private float amount;

    private float lowest;

    private float max;

    private String page_switch;

    public List<FilePath> getActivity_pic() {
        return activity_pic;
    }

    public float getAmount() {
        return amount;
    }

    public long getDead_time() {
        return dead_time;
    }

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/redpacket";
    }

    public long getId() {
        return id;
    }

    public float getLowest() {
        return lowest;
    }

    public float getMax() {
        return max;
    }

    public String getPage_switch() {
        return page_switch;
    }

    public Float getRecommend_rate() {
        return recommend_rate;
    }

    public long getStart_time() {
        return start_time;
    }

    public String getTitle() {
        return title;
    }

    public void setActivity_pic(List<FilePath> activity_pic) {
        this.activity_pic = activity_pic;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setDead_time(long dead_time) {
        this.dead_time = dead_time;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLowest(float lowest) {
        this.lowest = lowest;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public void setPage_switch(String page_switch) {
        this.page_switch = page_switch;
    }

    public void setRecommend_rate(Float recommend_rate) {
        this.recommend_rate = recommend_rate;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
