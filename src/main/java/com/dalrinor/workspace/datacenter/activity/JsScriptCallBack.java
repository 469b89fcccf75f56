/*
 * A queued JavaScript call for the data sheet page. execute runs the stored script in the
 * activity's web view by loading a javascript: URL.
 */
package com.dalrinor.workspace.datacenter.activity;

class JsScriptCallBack implements DataSheetActivity.JsCallBack {
        final DataSheetActivity activity;
        final String script;

        JsScriptCallBack(DataSheetActivity activity, String script) {
            this.activity = activity;
            this.script = script;
        }

        @Override
        public void execute() {
            activity.webView.loadUrl("javascript:"+script);
        }
    }
