/*
 * Reuses the product picker but fills its list from the user's own products: requestProducts is
 * overridden to load through CardDataManager.getMyProduct and passes the caller's arguments on to
 * the success callback.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.app.Activity;
import android.content.Intent;

import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;

public class CardMyProductSelectActivity extends CardProductSelectActivity {
    public static void startForResult2(Activity context, int requestCode, int type, List<Long> ids, int limit) {
        Intent intent = new Intent(context, CardMyProductSelectActivity.class);
        intent.putExtra("type_from", type);
        // The ID list must be Serializable at runtime, such as an ArrayList, or this cast fails.
        intent.putExtra("data", (Serializable) ids);
        // A limit of zero or below leaves out the max extra.
        if (limit > 0) {
            intent.putExtra("max", limit);
        }
        context.startActivityForResult(intent, requestCode);
    }
    @Override
    protected void requestProducts(HashSet<Long> ids, ConditionSoreModel consumeSoreModel, boolean isNewType, List listWorkRelevantBeen) {
        CardDataManager.getInstance().getMyProduct(new ProductSelectSuccessCallback(this, ids, consumeSoreModel, isNewType, listWorkRelevantBeen));
    }
}
