/*
 * Notifies listeners when one user's expressions or the expression packs change; the two constants
 * equal the callback method names.
 */
package com.dalrinor.im2.model.interfaces;

public interface IMExpression {

    String OBSERVER_METHOD_ON_EXPRESSION_CHANGE = "onExpressionDidChange";
    String OBSERVER_METHOD_ON_EXPRESSION_PACK_CHANGE = "onExpressionPackDidChange";

    interface OnExpressionListener {
        void onExpressionDidChange(Long userId);
    }

    interface OnExpressionPackListener {
        void onExpressionPackDidChange();
    }
}
