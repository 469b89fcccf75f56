/*
 * Marks secretary entries as read by their ids, listed in a public list.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 按id设置已读
 */

public class CardSecretaryIdsReadRequest extends BasicRequest {
    /**
     * Starts as an empty list so callers can add ids directly without creating the list first.
     */
    public List<String> secretary_id = new ArrayList<>();

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/secretary/setread";
    }
}
