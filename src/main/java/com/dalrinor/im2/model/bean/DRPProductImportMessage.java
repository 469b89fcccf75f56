package com.dalrinor.im2.model.bean;

/**
 * The extra of a product import notice: the import id.
 */
public class DRPProductImportMessage {

    private long id;

    public long getId() {
        return id;
    }
}
