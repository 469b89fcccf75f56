package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

/**
 * Request that sends a form's new status and remark. id is placed in the path, so id 7 yields
 * ".../userform/7/status".
 */
public class CardFormPutRequestModel extends BasicRequest {

    public Long id;
    public Integer status;
    public String remark;

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/userform/" + this.id + "/status";
    }
}
