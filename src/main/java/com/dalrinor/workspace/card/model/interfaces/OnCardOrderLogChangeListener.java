/*
 * No-argument callback for order log changes; the constant holds its method name.
 */
package com.dalrinor.workspace.card.model.interfaces;

public interface OnCardOrderLogChangeListener {

    String OnCardOrderLogChange = "onCardOrderLogChange";

    void onCardOrderLogChange();

}
