package com.dalrinor.im2.model.bean;

/**
 * The extra of a work report notice: the report id.
 */
public class ReportMessage {

    private int id;

    public int getId() {
        return id;
    }
}
