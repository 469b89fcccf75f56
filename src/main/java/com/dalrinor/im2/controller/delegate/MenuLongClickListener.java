/*
 * Opens the sticker's long-press menu and picks one of the delegate's two item arrays from the
 * flag it was made with. It registers a MenuItemClickListener holding the same array so taps map
 * back to labels.
 */
package com.dalrinor.im2.controller.delegate;

import android.view.View;

class MenuLongClickListener implements View.OnLongClickListener {

    final ExpressionExistCallback parentListener;
    /**
     * Holds the existence result from ExpressionExistCallback; it is unboxed in onLongClick, so a
     * null would throw NullPointerException.
     */
    final Boolean sent;

    MenuLongClickListener(ExpressionExistCallback parentListener, Boolean sent) {
        this.parentListener = parentListener;
        this.sent = sent;
    }


    @Override
    public boolean onLongClick(View v) {


        String[] items;

        if (sent) {
            items = parentListener.delegate.expressionMenuItems;
        } else {
            items = parentListener.delegate.expressionMenuItemsAlt;
        }

        parentListener.delegate.showMenuDialog(items).setOnOperItemClickL(new MenuItemClickListener(this, items));

        // Returning true marks the long-press as handled.
        return true;
    }
}
