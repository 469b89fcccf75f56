/*
 * Converts a committed category selection into the page reply. The ids from the dialog's result
 * map and the request's isAll flag go into one model, which is sent as JSON through the owning
 * plugin; then the dialog closes.
 */
package com.dalrinor.webbridge.plugin;

import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.crm2.sale.view.ProductCategoryDialog;
import com.dalrinor.webviewplugin.model.js.PickProductCategoryForJsModel;
import com.dalrinor.webviewplugin.model.nati.PickProductCategoryModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

class ProductCategoryCommitListener implements ProductCategoryDialog.OnCommitListener {
    final ProductCategoryDialog dialog;
    final PickProductCategoryModel model;
    final PickProductCategoryPlugin owner;

    ProductCategoryCommitListener(PickProductCategoryPlugin pickProductCategoryPlugin, PickProductCategoryModel pickProductCategoryModel, ProductCategoryDialog productCategoryDialog) {
        owner = pickProductCategoryPlugin;
        model = pickProductCategoryModel;
        dialog = productCategoryDialog;
    }

    @Override
    public void onCommit(Map<String, Object> map) {
        PickProductCategoryForJsModel modle = new PickProductCategoryForJsModel();
        //参数一
        //取data值
        HashSet data = (HashSet) map.get("data");
        List list = new ArrayList();
        list.addAll(data);
        modle.setIdList(list);

        //参数2
        modle.setIsAll(model.getIsAll());

        //执行
        owner.evaluateJavascript(JSONUtils.toJson(modle));
        dialog.dismiss();
    }
}
