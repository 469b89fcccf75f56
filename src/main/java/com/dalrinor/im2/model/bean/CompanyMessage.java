package com.dalrinor.im2.model.bean;

/**
 * The extra of a company push: the company's new organization type, id and text.
 */
public class CompanyMessage {

    private Integer type_id;
    private String type_text;

    public Integer getType_id() {
        return type_id;
    }

    public String getType_text() {
        return type_text;
    }
}
