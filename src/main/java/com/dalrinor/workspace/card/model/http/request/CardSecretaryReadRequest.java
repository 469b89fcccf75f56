/*
 * Marks secretary entries of one module type as read.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

public class CardSecretaryReadRequest extends BasicRequest {

    /**
     * Public and primitive, so it is 0 when the caller does not set it.
     */
    public int module_type;
    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/secretary/setreadfortype";
    }
}
