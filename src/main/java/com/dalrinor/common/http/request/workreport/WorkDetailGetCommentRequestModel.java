package com.dalrinor.common.http.request.workreport;

import java.io.Serializable;

/**
 * Asks for the comments of a report newer than identity.
 */
public class WorkDetailGetCommentRequestModel implements Serializable {
    private long id;
    private long identity;

    public void setId(long id) {
        this.id = id;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }
}
