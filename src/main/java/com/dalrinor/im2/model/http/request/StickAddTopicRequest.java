package com.dalrinor.im2.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.im2.utils.UserHelper;

/**
 * 话题
 */
public class StickAddTopicRequest extends BasicRequest {

    private String title;
    private String share;
    private String content;

    public StickAddTopicRequest(String title, String share, String content) {
        this.title = title;
        this.share = share;
        this.content = content;
    }

    public static StickAddTopicRequest addTopicRequest(String title, String share, String content) {
        return new StickAddTopicRequest(title, share, content);
    }

    @Override
    public String getHttpRequestPath() {
        StringBuilder sb = urlBuilder.append(UserHelper.getHttpApi2());
        return sb.append("/Stick/AddTopic").toString();
    }
}
