/*
 * Binds ArticleShareDetailActivity2's webView field to the R.id.web_view view when constructed,
 * and clears it again in unbind. The target field is non-null only while the bindings are live.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class ArticleShareDetailActivity2_ViewBinding implements Unbinder {
    private ArticleShareDetailActivity2 target;

    @UiThread
    public ArticleShareDetailActivity2_ViewBinding(ArticleShareDetailActivity2 articleShareDetailActivity2, View view) {
        target = articleShareDetailActivity2;
        // This is a required lookup, so a layout without R.id.web_view fails here during
        // construction and the field is never left unset.
        articleShareDetailActivity2.webView = Utils.findRequiredViewAsType(view, R.id.web_view, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticleShareDetailActivity2 articleShareDetailActivity2 = target;
        // A second unbind finds target already null and throws here instead of clearing twice.
        if (articleShareDetailActivity2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        articleShareDetailActivity2.webView = null;
    }
}
