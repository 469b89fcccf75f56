/*
 * Wraps one brief-report id in a list for the brief-report set-read path.
 */
package com.dalrinor.im2.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.im2.utils.UserHelper;

import java.util.ArrayList;
import java.util.List;

// 设置员工汇报消息阅读状态--已读
public class BriefReportMsgSingleReadRequest extends BasicRequest {

    /**
     * Starts empty, and the only constructor adds exactly one entry, so the list always holds a
     * single id; a null argument is stored as a null element.
     */
    private List<String> briefreport_id = new ArrayList<>();

    public BriefReportMsgSingleReadRequest(String briefreportId) {
        this.briefreport_id.add(briefreportId);
    }

    public static BriefReportMsgSingleReadRequest setSingleMsgRead(String briefreportId){
        return new BriefReportMsgSingleReadRequest(briefreportId);
    }

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(UserHelper.getHttpApi2())
                .append("/Briefreport/MessageSetRead")
                .toString();

    }
}
