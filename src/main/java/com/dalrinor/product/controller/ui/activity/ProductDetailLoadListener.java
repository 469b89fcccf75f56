/*
 * Receives the result of a database load for one product. A successful result is cast to a List
 * and handed to ProductDetailActivity.onFieldsLoaded together with the product id captured at
 * construction; errors go to DatabaseCallbackUtils.
 */
package com.dalrinor.product.controller.ui.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

import java.util.List;

public final class ProductDetailLoadListener implements DMListener {
    private final ProductDetailActivity activity;
    private final long productId;

    public ProductDetailLoadListener(ProductDetailActivity activity, long productId) {
        this.activity = activity;
        this.productId = productId;
    }

    public final void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }

    public final void onFinish(Object field) {
        // The result must be a List or the cast throws.
        this.activity.onFieldsLoaded(this.productId, (List) field);
    }
}
