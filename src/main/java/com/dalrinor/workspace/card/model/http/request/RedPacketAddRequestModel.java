/*
 * Bundles the settings for a new red packet and points at the "/redpacket" path under
 * CurrentUser's base URL. RedPacketDetailGetRequestModel and RedPacketEditRequestModel build the
 * same path. Every field is set through its own setter and read back unchanged by its getter.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

public class RedPacketAddRequestModel extends BasicRequest {

    private String title;

    /**
     * recommend_rate is a boxed Float, so it stays null when never set, while the primitive float
     * fields default to 0.0f.
     */
    private Float recommend_rate;

    /**
     * Both times are primitive longs that default to 0 if their setters are not called, and each
     * is stored exactly as given.
     */
    private long start_time;
    private long dead_time;

    private float amount;

    private float lowest;

    private float max;

    private String page_switch;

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

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setDead_time(long dead_time) {
        this.dead_time = dead_time;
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
