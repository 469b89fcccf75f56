package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

/**
 * Request for one card's detail at "/detail". card_id is set through setCard_id and is 0 until
 * then.
 */
public class CardDetailGetRequestModel extends BasicRequest {

    public long getCard_id() {
        return card_id;
    }

    public void setCard_id(long card_id) {
        this.card_id = card_id;
    }

    private long card_id;

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/detail";
    }
}
