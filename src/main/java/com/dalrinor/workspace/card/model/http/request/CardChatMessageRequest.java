package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

/**
 * Request for chat records at "/im/getrecord", filled in through setters for direct, limit,
 * relation_id, skip and timestamp.
 */
public class CardChatMessageRequest extends BasicRequest {
    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/im/getrecord";
    }
    /**
     * The int fields default to 0 when their setters are never called.
     */
    private int direct;
    private int limit;
    private String relation_id;
    private int skip;
    /**
     * timestamp is a Long, so unlike the int fields it can be left null.
     */
    private Long timestamp;

    public int getDirect() {
        return direct;
    }

    public int getLimit() {
        return limit;
    }

    public String getRelation_id() {
        return relation_id;
    }

    public int getSkip() {
        return skip;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setRelation_id(String relation_id) {
        this.relation_id = relation_id;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
