/*
 * Queries the secretary list using identity, identity type, module type, a limit and an optional
 * read flag, set through setters. The path is built with the urlBuilder inherited from
 * BasicRequest rather than by plain concatenation.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

/**
 * 小秘书
 */

public class CardSecretaryIncrementRequest extends BasicRequest {

    private long identity;
    private int identity_type;
    private long module_type;
    private int limit;
    /**
     * Boxed so that "not set" can be told apart from 0 here, though getIs_read reports both as 0.
     */
    private Integer is_read;

    @Override
    public String getHttpRequestPath() {
        // Appends the base URL and /secretary/list to the inherited urlBuilder and returns the
        // result as a string.
        return urlBuilder.append(CurrentUser.getBaseUrl()).append("/secretary/list").toString();
    }

    public long getIdentity() {
        return identity;
    }

    public int getIdentity_type() {
        return identity_type;
    }

    /**
     * A null is_read is returned as 0, so the getter never throws when unboxing.
     */
    public int getIs_read() {
        return is_read == null ? 0 : is_read;
    }

    public int getLimit() {
        return limit;
    }

    public long getModule_type() {
        return module_type;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }

    public void setIdentity_type(int identity_type) {
        this.identity_type = identity_type;
    }

    /**
     * Takes a primitive int, so once this setter is called is_read can no longer return to null
     * through it.
     */
    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setModule_type(long module_type) {
        this.module_type = module_type;
    }
}
