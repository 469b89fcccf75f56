/*
 * Switches a reminder's notify flag through a PUT to host/remind_id/status, carrying is_remind in
 * the body.
 */
package com.dalrinor.remind.model.request;

import com.dalrinor.remind.host.RemindHostUtils;
import com.dalrinor.core.model.http.entity.BasicRequest;

public class RemindStatusRequest extends BasicRequest {

    public Long remind_id;
    public Integer is_remind;

    @Override
    public String getHttpRequestPath() {
        return RemindHostUtils.getRemindHost() + "/" + remind_id + "/status";
    }
}
