/*
 * A MenuPanel whose menu view is a StorageSelectView, kept in a field so a store click listener
 * can be passed to it. show and hide only defer to MenuPanel.
 */
package com.dalrinor.view.dropdownmenu.submenu.view;

import android.content.Context;
import android.util.AttributeSet;

public class StorageSelectPanel extends MenuPanel {
    /**
     * Set from createMenuView during the MenuPanel constructor; it keeps that value because the
     * field has no initializer to run afterwards and overwrite it.
     */
    StorageSelectView storageSelectView;

    public StorageSelectPanel(Context context) {
        super(context);
    }

    public StorageSelectPanel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public StorageSelectPanel(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    protected MenuView createMenuView(Context context) {
        this.storageSelectView = new StorageSelectView(context);
        return this.storageSelectView;
    }

    @Override
    public void hide() {
        super.hide();
    }

    public void setStoreClickListener(StorageSelectView.StoreOnClickClickListener storeOnClickClickListener) {
        // Works only after construction, once createMenuView has set storageSelectView.
        this.storageSelectView.setStoreOnClickListener(storeOnClickClickListener);
    }

    @Override
    public void show() {
        super.show();
    }
}
