/*
 * Deferred script call that holds an already formatted script and, when executed, runs it in the
 * editor's WebView as a javascript: URL.
 */
package com.dalrinor.view.richtext;

class ScriptCallListener implements RichTextListener {
    final RichTextEditor editor;
    final String script;

    ScriptCallListener(RichTextEditor editor, String script) {
        this.editor = editor;
        this.script = script;
    }

    @Override
    public void execute() {
        editor.webView.loadUrl("javascript:" + script);
    }
}
