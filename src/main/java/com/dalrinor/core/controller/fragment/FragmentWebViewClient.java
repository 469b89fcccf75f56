package com.dalrinor.core.controller.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps web pages inside the fragment's web view and hands other links to the apps for them. */
class FragmentWebViewClient extends WebViewClient {

    final WebViewBasicFragment fragment;
    final View rootView;

    FragmentWebViewClient(WebViewBasicFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            fragment.startActivity(intent);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return true;
    }
}
