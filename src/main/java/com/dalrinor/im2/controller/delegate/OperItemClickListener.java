package com.dalrinor.im2.controller.delegate;

import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;

/**
 * Row tap in the message operation menu: hands the tapped label to the delegate, then closes the
 * menu.
 */
class OperItemClickListener implements OnOperItemClickL {

    final MessageOperationLongClickListener parentListener;
    final String[] items;

    OperItemClickListener(MessageOperationLongClickListener parentListener, String[] items) {
        this.parentListener = parentListener;
        this.items = items;
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes the same array the menu was built from.
        parentListener.delegate.onMenuItemSelected(items[position], parentListener.message);
        parentListener.delegate.dismissDialog();
    }
}
