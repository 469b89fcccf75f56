package com.dalrinor.workspace.third.kittys.model.http;

/**
 * The id of the import record created by an upload.
 */
public class KittyUploadResponse {

    private Long id;

    public Long getId() {
        return id;
    }
}
