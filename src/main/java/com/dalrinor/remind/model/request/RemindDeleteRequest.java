/*
 * Deletes reminders by an id string, which the manager fills with one id, sent as DELETE to the
 * base host path.
 */
package com.dalrinor.remind.model.request;

import com.dalrinor.remind.host.RemindHostUtils;
import com.dalrinor.core.model.http.entity.BasicRequest;

/**
 * 删除一个提醒
 */
public class RemindDeleteRequest extends BasicRequest {

    /**
     * Private with only a setter, so it is set solely through setRemind_ids.
     */
    private String remind_ids;//提醒id(单个)

    @Override
    public String getHttpRequestPath() {
        return RemindHostUtils.getRemindHost();
    }

    public void setRemind_ids(String remind_ids) {
        this.remind_ids = remind_ids;
    }
}
