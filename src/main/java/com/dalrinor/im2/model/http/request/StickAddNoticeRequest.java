/*
 * Sends a group id and notice content to /Stick/AddNotice. Both values come from the constructor
 * or the static factory and can be changed later through setters.
 */
package com.dalrinor.im2.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.im2.utils.UserHelper;

/**
 * 置顶公告
 */

public class StickAddNoticeRequest extends BasicRequest {

    private String group_id;
    private String content;

    /**
     * Neither value is checked, so null or empty group ids and content pass through unchanged.
     */
    public StickAddNoticeRequest(String group_id, String content) {
        this.group_id = group_id;
        this.content = content;
    }

    public static StickAddNoticeRequest addNoticeRequest(String group_id, String content) {
        return new StickAddNoticeRequest(group_id,content);
    }

    public String getContent() {
        return content;
    }

    public String getGroup_id() {
        return group_id;
    }

    @Override
    public String getHttpRequestPath() {
        StringBuilder sb = urlBuilder.append(UserHelper.getHttpApi2());
        return sb.append("/Stick/AddNotice").toString();
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    @Override
    public String toString() {
        // Example: group "g1" with content "hi" prints StickAddNoticeRequest{group_id='g1',
        // content='hi'}; a null value prints as null inside the quotes.
        return "StickAddNoticeRequest{" +
                "group_id='" + group_id + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
