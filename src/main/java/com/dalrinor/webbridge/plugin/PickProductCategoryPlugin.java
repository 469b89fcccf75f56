/*
 * Lets the page pick product categories. The params become a PickProductCategoryModel and a
 * ProductCategoryDialog is shown; ProductCategoryCommitListener turns the committed choice into
 * the page's reply.
 */
package com.dalrinor.webbridge.plugin;

import android.content.Context;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalrinor.crm2.sale.view.ProductCategoryDialog;
import com.dalrinor.webviewplugin.base.BasePlugin;
import com.dalrinor.webviewplugin.model.nati.PickProductCategoryModel;

public class PickProductCategoryPlugin extends BasePlugin {

    public PickProductCategoryPlugin(Context ctx, WebView webView) {
        super(ctx, webView);

    }

    @Override
    public void setParams(String params) {
        Gson gson = new GsonBuilder().create();
        PickProductCategoryModel model = gson.fromJson(params, PickProductCategoryModel.class);
        //显示产品分类选择框
        final ProductCategoryDialog productCategoryDialog = new ProductCategoryDialog(context);
        productCategoryDialog.show();
        //回调
        productCategoryDialog.setCommitListener(new ProductCategoryCommitListener(this, model, productCategoryDialog));

    }
}
