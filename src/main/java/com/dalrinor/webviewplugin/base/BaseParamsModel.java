package com.dalrinor.webviewplugin.base;

/**
 * What the page sends: the parameters and the name of the function to call back.
 */
public class BaseParamsModel {

    private Object params;
    private String callback;

    public Object getParams() {
        return params;
    }

    public String getCallback() {
        return callback;
    }
}
