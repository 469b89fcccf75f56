/*
 * Request that sends under_uids, held as a single String, to the "/Task/UnderTask" path under the
 * API base URL.
 */
package com.dalrinor.workspace.task.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.utils.AppUtils2;

public class TaskSubordinatesRequestModel extends BasicRequest {

    /**
     * A String here, whereas ModuleTotalRequestModel declares under_uids as a long.
     */
    private String under_uids;

    public String getUnder_uids() {
        return under_uids;
    }

    public void setUnder_uids(String under_uids) {
        this.under_uids = under_uids;
    }


    @Override
    public String getHttpRequestPath() {
        return AppUtils2.getHttpApiUrl() + "/Task/UnderTask";
    }

}
