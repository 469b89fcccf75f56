package com.dalrinor.workspace.third.kittys.model.bean;

/**
 * One row that failed to import, with the reason.
 */
public class KittyUploadFailBean {

    private String value;
    private String reason;

    public String getValue() {
        return value;
    }

    public String getReason() {
        return reason;
    }
}
