package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.InvalidParameter;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

/**
 * Request for one order. Its id, fixed in the constructor, becomes the last path segment, so id 42
 * gives ".../order/42".
 */
public class CardOrderDetailRequest extends BasicRequest {

    @InvalidParameter
    private long id;

    public CardOrderDetailRequest(long id) {
        this.id = id;
    }

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/order/" + id;
    }
}
