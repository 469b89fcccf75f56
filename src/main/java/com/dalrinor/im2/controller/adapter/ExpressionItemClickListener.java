/*
 * Passes a tapped collected expression, and the position captured at bind time, to the adapter's
 * menu listener. The listener is read when the click happens and skipped while it is null.
 */
package com.dalrinor.im2.controller.adapter;

import android.view.View;

import com.dalrinor.im2.model.database.chat.entity.DBExpression;

class ExpressionItemClickListener implements View.OnClickListener {
    final ExpressionCollectAdapter adapter;
    final DBExpression expression;
    final int position;

    ExpressionItemClickListener(ExpressionCollectAdapter adapter, DBExpression expression, int position) {
        this.adapter = adapter;
        this.expression = expression;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.menuClickListener != null) {
            this.adapter.menuClickListener.onItemClick(this.expression, this.position);
        }
    }
}
