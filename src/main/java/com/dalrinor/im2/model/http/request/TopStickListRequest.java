/*
 * Describes a paged list fetch from /Stick/Stick for one group. The static factory builds through
 * the implicit no-argument constructor and sets group, last_time, type and my_stick from its
 * arguments. It fixes limit at 10, and start keeps its default 0. Every field has a getter and a
 * setter, so callers can change paging after creation.
 */
package com.dalrinor.im2.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.im2.utils.UserHelper;

/**
 * 置顶列表
 */

public class TopStickListRequest extends BasicRequest {

    private int type;
    private String group_id;
    private int start;
    private long last_time;
    private int limit;
    private int my_stick;

    /**
     * The parameter order (group_id, type, last_time, my_stick) differs from the order in which
     * the setters run. That order has no effect, since each setter only assigns its own field.
     */
    public static TopStickListRequest stickListRequest(String group_id, int type, long last_time, int my_stick) {
        TopStickListRequest request = new TopStickListRequest();
        request.setGroup_id(group_id);
        request.setLast_time(last_time);
        request.setLimit(10);
        request.setType(type);
        request.setMy_stick(my_stick);
        return request;
    }

    public String getGroup_id() {
        return group_id;
    }

    @Override
    public String getHttpRequestPath() {
        StringBuilder sb = urlBuilder.append(UserHelper.getHttpApi2());
        return sb.append("/Stick/Stick").toString();
    }

    public long getLast_time() {
        return last_time;
    }

    public int getLimit() {
        return limit;
    }

    public int getMy_stick() {
        return my_stick;
    }

    public int getStart() {
        return start;
    }

    public int getType() {
        return type;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setLast_time(long last_time) {
        this.last_time = last_time;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setMy_stick(int my_stick) {
        this.my_stick = my_stick;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Example: stickListRequest("g1", 1, 0, 1) prints TopStickListRequest{type=1,
        // group_id='g1', start=0, last_time=0, limit=10, my_stick=1}.
        return "TopStickListRequest{" +
                "type=" + type +
                ", group_id='" + group_id + '\'' +
                ", start=" + start +
                ", last_time=" + last_time +
                ", limit=" + limit +
                ", my_stick=" + my_stick +
                '}';
    }
}
