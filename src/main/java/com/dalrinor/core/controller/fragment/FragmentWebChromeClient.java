/*
 * Web page callbacks for the fragment's WebView: JavaScript alerts become a native one-button
 * dialog, and load progress toggles the fragment's loading indicator.
 */
package com.dalrinor.core.controller.fragment;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.flyco.dialog.widget.NormalDialog;

import app.ui.anim.dialog.ZoomInAnimation;

class FragmentWebChromeClient extends WebChromeClient {
    final WebViewBasicFragment fragment;

    FragmentWebChromeClient(WebViewBasicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        //提醒信息
        NormalDialog alterDialog = new NormalDialog(fragment.context);
        alterDialog.showAnim(new ZoomInAnimation());
        // The dialog is shown first and filled in afterward; the result is confirmed at once, so
        // the page's script goes on without waiting for the button tap.
        alterDialog.show();
        alterDialog.title("提示");
        alterDialog.content(message);
        alterDialog.setCanceledOnTouchOutside(false);
        alterDialog.btnNum(1);
        alterDialog.btnText(new String[]{"確定"});
        result.confirm();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Every progress value below 100 shows the indicator again, so showLoading may be called
        // many times in one load.
        if (newProgress == 100) {
            fragment.dismissLoading();
        } else {
            fragment.showLoading();
        }
        super.onProgressChanged(view, newProgress);
    }

}
