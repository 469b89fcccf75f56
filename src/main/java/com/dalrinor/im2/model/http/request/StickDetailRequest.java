/*
 * Describes a paged fetch from /Stick/StickDetail for one stick. The static factory uses the
 * implicit no-argument constructor, fills stick_id, type and last_time through setters, and fixes
 * limit at 10. The factory never sets start, so it stays 0. Callers may change paging afterwards
 * through setStart or setLimit.
 */
package com.dalrinor.im2.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.im2.utils.UserHelper;

/**
 * 置顶详情接口
 */

public class StickDetailRequest extends BasicRequest {

    private int type;
    private String stick_id;
    private int start;
    private long last_time;
    private int limit;

    public static StickDetailRequest createDetailRequest(String stick_id, int type, long last_time) {
        StickDetailRequest request = new StickDetailRequest();
        request.setStick_id(stick_id);
        request.setType(type);
        request.setLast_time(last_time);
        // The factory fixes the page size at 10; a caller needing another size must call setLimit
        // afterwards.
        request.setLimit(10);
        return request;
    }

    @Override
    public String getHttpRequestPath() {
        StringBuilder sb = urlBuilder.append(UserHelper.getHttpApi2());
        return sb.append("/Stick/StickDetail").toString();
    }

    public long getLast_time() {
        return last_time;
    }

    public int getLimit() {
        return limit;
    }

    public int getStart() {
        return start;
    }

    public String getStick_id() {
        return stick_id;
    }

    public int getType() {
        return type;
    }

    public void setLast_time(long last_time) {
        this.last_time = last_time;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setStick_id(String stick_id) {
        this.stick_id = stick_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Example: createDetailRequest("s1", 2, 500) prints StickDetailRequest{type=2,
        // stick_id='s1', start=0, last_time=500, limit=10}.
        return "StickDetailRequest{" +
                "type=" + type +
                ", stick_id='" + stick_id + '\'' +
                ", start=" + start +
                ", last_time=" + last_time +
                ", limit=" + limit +
                '}';
    }
}
