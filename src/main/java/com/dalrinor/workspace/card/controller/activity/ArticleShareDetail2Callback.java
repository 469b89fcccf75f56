/*
 * Renders a fetched shared article as HTML inside the activity's WebView, or shows the error text
 * as a toast; in both cases the loading indicator is closed first.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.bean.ArticleShareBean;

class ArticleShareDetail2Callback implements HttpInterface<ArticleShareBean> {
    final ArticleShareDetailActivity2 activity;

    ArticleShareDetail2Callback(ArticleShareDetailActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArticleShareBean bean) {
        activity.dismissLoading();
        // A style block that stretches every image to full width is put in front of the body.
        // Data-src attributes are rewritten to src so the browser loads those URLs. The text
        // !important is stripped from the body, so only the injected width rule keeps that
        // priority.
        String data = "<head>\n" +
                "\n" +
                "\t<style>\n" +
                "\t img{\n" +
                "\t height: auto;\n" +
                "\t width: 100% !important;\n" +
                "\t }\n" +
                "\t</style>\n" +
                "</head>" + bean.getContent().replace("data-src", "src").replace("!important", "");
        activity.webView.setHorizontalScrollBarEnabled(false);
        activity.webView.getSettings().setJavaScriptEnabled(true);
        activity.webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showToast(message);
        activity.dismissLoading();
    }
}
