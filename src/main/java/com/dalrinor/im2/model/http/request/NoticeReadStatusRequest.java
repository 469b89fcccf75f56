/*
 * Points at the notice read-status update path under Stick and holds one stick id. The id is given
 * either to the constructor or to the readStatusRequest factory, which just forwards it.
 */
package com.dalrinor.im2.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.im2.utils.UserHelper;

public class NoticeReadStatusRequest extends BasicRequest{

    private String stick_id;

    public NoticeReadStatusRequest(String stick_id) {
        this.stick_id = stick_id;
    }

    public static NoticeReadStatusRequest readStatusRequest(String stickId){
        return new NoticeReadStatusRequest(stickId);
    }

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(UserHelper.getHttpApi2())
                .append("/Stick/UpdateNoticeReadStatus")
                .toString();
    }
}
