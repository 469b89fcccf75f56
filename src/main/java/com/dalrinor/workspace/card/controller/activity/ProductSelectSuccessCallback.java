/*
 * First stage of loading selectable products. The server returns the user's products and their
 * product ids are collected. A local query then runs with the selected ids and the filter
 * condition. Its result goes to ProductSelectSaveCallback, which reads this object's checkable
 * flag and selectedProducts to hand everything to the activity. All fields are set once in the
 * constructor and carried unchanged between the two stages.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.product.manager2.ProductManager;
import com.dalrinor.workspace.card.model.bean.MyProduct;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

class ProductSelectSuccessCallback implements HttpInterface<List<MyProduct>> {
    final CardMyProductSelectActivity activity;
    final HashSet selectedIds;
    final ConditionSoreModel condition;
    final boolean checkable;
    final List selectedProducts;


    ProductSelectSuccessCallback(CardMyProductSelectActivity activity,
                                 HashSet selectedIds,
                                 ConditionSoreModel condition,
                                 boolean checkable,
                                 List selectedProducts) {
        this.activity = activity;
        this.selectedIds = selectedIds;
        this.condition = condition;
        this.checkable = checkable;
        this.selectedProducts = selectedProducts;
    }

    @Override
    public void onSuccess(List<MyProduct> data) {
        List<Long> idList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            idList.add(data.get(i).getProduct_id());
        }
        // An empty server list stops here: no query runs and the activity is not called, so the
        // screen keeps what it already shows.
        if (!idList.isEmpty()) {
            ProductManager.getInstance().queryProducts(true,
                    4,
                    selectedIds, idList, condition, new ProductSelectSaveCallback(this));
        }
    }

    @Override
    public void onFail(String str) {
        ToastUtils.showToast(str);
    }
}
