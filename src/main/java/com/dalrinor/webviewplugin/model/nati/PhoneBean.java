package com.dalrinor.webviewplugin.model.nati;

/**
 * The number the page asks to call.
 */
public class PhoneBean {

    private String mobile;

    public String getMobile() {
        return mobile;
    }
}
