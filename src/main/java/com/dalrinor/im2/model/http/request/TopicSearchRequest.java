/*
 * Sends a title search term and a group id to /Stick/TopicSearch.
 */
package com.dalrinor.im2.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.im2.utils.UserHelper;

/**
 * 搜索置顶标题
 */

public class TopicSearchRequest extends BasicRequest {

    private String title;
    private String group_id;

    public TopicSearchRequest(String title, String group_id) {
        this.title = title;
        this.group_id = group_id;
    }

    /**
     * The factory keeps the constructor's order of title, then group. Both are strings, so
     * swapping them compiles but sends the wrong values.
     */
    public static TopicSearchRequest searchRequest(String title, String group_id) {
        return new TopicSearchRequest(title, group_id);
    }

    @Override
    public String getHttpRequestPath() {
        StringBuilder sb = urlBuilder.append(UserHelper.getHttpApi2());
        return sb.append("/Stick/TopicSearch").toString();
    }
}
