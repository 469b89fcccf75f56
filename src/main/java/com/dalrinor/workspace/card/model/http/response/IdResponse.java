package com.dalrinor.workspace.card.model.http.response;

/**
 * The id of the record just created.
 */
public class IdResponse {

    private Long id;

    public Long getId() {
        return id;
    }
}
