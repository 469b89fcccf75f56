/*
 * Consumes long presses on product rows by returning true, with no further action.
 */
package com.dalrinor.workspace.card.controller.adapter;

import android.view.View;

// 产品长按点击
class ProductLongClickListener implements View.OnLongClickListener {
    final MyProductAdapter adapter;
 
    ProductLongClickListener(MyProductAdapter adapter) {
        this.adapter = adapter;
    }
 
    @Override
    public boolean onLongClick(View view) {
        return true;
    }
 
}
