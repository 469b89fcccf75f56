/*
 * Handles a tap in the sticker's long-press menu by turning the tapped position back into its
 * label and running that action on the delegate for the message saved in ExpressionExistCallback.
 */
package com.dalrinor.im2.controller.delegate;

import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;

class MenuItemClickListener implements OnOperItemClickL {

    final MenuLongClickListener parentListener;
    final String[] items;

    MenuItemClickListener(MenuLongClickListener parentListener, String[] items) {
        this.parentListener = parentListener;
        this.items = items;
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Walks the chain menu listener → existence callback to reach the delegate and message.
        ExpressionExistCallback callback = parentListener.parentListener;

        // position indexes the same items array the dialog was built from, so the label matches
        // what was tapped.
        callback.delegate.onMenuItemSelected(items[position], callback.message);
        parentListener.parentListener.delegate.dismissDialog();
    }
}
