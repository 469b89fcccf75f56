package com.dalrinor.workspace.third.kittys.model.bean;

/**
 * The contact of a company found by the search.
 */
public class KittyDataContactBean {

    private String mobile;

    public String getMobile() {
        return mobile;
    }
}
