package com.telnozo.view.menu;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnozo.view.dropdown.BaseDropdownMenu;

/** A BaseDropdownMenu whose tap goes to a DropdownMenuListener's onItemSelected. */
public class DropdownMenu extends BaseDropdownMenu {

    private DropdownMenuListener listener;

    public DropdownMenu(Context context) {
        super(context, LinearLayout.VERTICAL);
    }

    public void setItemSelectListener(DropdownMenuListener listener) {
        this.listener = listener;
    }

    public void setOnItemClickListener(DropdownMenuListener listener) {
        this.listener = listener;
    }

    @Override
    protected void notifyClick(int position, int id, String title, TextView view) {
        if (listener != null) listener.onItemSelected(this, position, id, title, view);
    }

    public interface DropdownMenuListener {
        void onItemSelected(DropdownMenu menu, int index, int id, String title, TextView view);
    }
}
