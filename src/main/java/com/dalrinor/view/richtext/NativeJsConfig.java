/*
 * Format templates for calls into the editor page's $.webview object. RichText.loadUrl fills each
 * %s with encoded text and runs the result after a javascript: prefix.
 */
package com.dalrinor.view.richtext;

public class NativeJsConfig {
    private static final String JS_WEBVIEW = "$.webview.";
    public static final String JS_SET_CONTENT = JS_WEBVIEW + "setContent(\"%s\");";
    public static final String JS_APPEND_CONTENT = JS_WEBVIEW + "appendContent(\"%s\");";
    /**
     * Here %s carries a callback token, not content.
     */
    public static final String JS_GET_CONTENT = JS_WEBVIEW + "getContent(\"%s\");";
    /**
     * These templates have no %s, so the argument passed to String.format is ignored.
     */
    public static final String JS_SET_FOCUS = JS_WEBVIEW + "setFocus();";
    public static final String JS_ON_BLUR = JS_WEBVIEW + "onBlur();";
    public static final String JS_SET_ENABLED = JS_WEBVIEW + "setEnabled();";
    public static final String JS_SET_DISABLED = JS_WEBVIEW + "setDisabled();";
    public static final String JS_SET_IMAGE = JS_WEBVIEW + "setImage(\"%s\");";

    public static final String JS_SET_BODY_MARGIN_TOP = JS_WEBVIEW + "setBodyMarginTop(\"%s\")";
}
