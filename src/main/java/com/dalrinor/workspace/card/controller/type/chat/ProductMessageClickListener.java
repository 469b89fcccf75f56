/*
 * Click listener that ProductMessageDelegate sets on the product card bubble of the side being
 * bound, holding that delegate.
 */
package com.dalrinor.workspace.card.controller.type.chat;

import android.view.View;

class ProductMessageClickListener implements View.OnClickListener {
    final ProductMessageDelegate delegate;

    ProductMessageClickListener(ProductMessageDelegate productMessageDelegate) {
        this.delegate = productMessageDelegate;
    }

    @Override
    public void onClick(View view) {
    }
}
