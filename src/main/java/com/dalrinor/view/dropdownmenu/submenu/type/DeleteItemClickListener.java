/*
 * Removes one selected user at its bound position and saves the shortened list back under the
 * item's key.
 */
package com.dalrinor.view.dropdownmenu.submenu.type;

import android.view.View;

class DeleteItemClickListener implements View.OnClickListener {
    final SelectedUserAdapter adapter;
    final int position;

    DeleteItemClickListener(SelectedUserAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.userIds.remove(position);
        SelectedUserAdapter adapter1 = this.adapter;
        // When the list becomes empty, saveUserIds removes the key entirely; either way it then
        // reloads the menu.
        adapter1.menuType.saveUserIds(adapter1.userIds, adapter1.item.getKey());
    }
}
