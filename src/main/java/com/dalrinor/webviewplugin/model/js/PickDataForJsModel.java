package com.dalrinor.webviewplugin.model.js;

/**
 * The picked dates given back to the page.
 */
public class PickDataForJsModel {

    private Long start;
    private Long end;
    private Long type;

    public PickDataForJsModel(Long start, Long end, Long type) {
        this.start = start;
        this.end = end;
        this.type = type;
    }
}
