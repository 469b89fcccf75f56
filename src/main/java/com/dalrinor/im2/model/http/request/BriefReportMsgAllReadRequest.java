/*
 * Describes a call to the brief-report set-read-for-type path that carries no fields of its own;
 * setAllModuleReadRequest is a factory that returns a new, empty instance.
 */
package com.dalrinor.im2.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.im2.utils.UserHelper;

public class BriefReportMsgAllReadRequest extends BasicRequest{

    /**
     *  员工汇报消息全部已读
     */
    public static BriefReportMsgAllReadRequest setAllModuleReadRequest(){
        return new BriefReportMsgAllReadRequest();
    }

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(UserHelper.getHttpApi2())
                .append("/Briefreport/MessageSetReadForType")
                .toString();
    }
}
