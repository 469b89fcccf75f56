package com.telnozo.view.dropdown;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A BaseDropdownMenu whose tap goes to a DropdownMenuListener's onItemClick. */
public class DropdownMenu extends BaseDropdownMenu {

    private DropdownMenuListener listener;

    public DropdownMenu(Context context) {
        this(context, LinearLayout.VERTICAL);
    }

    public DropdownMenu(Context context, int orientation) {
        super(context, orientation);
    }

    public void setListener(DropdownMenuListener listener) {
        this.listener = listener;
    }

    @Override
    protected void notifyClick(int position, int id, String title, TextView view) {
        if (listener != null) listener.onItemClick(this, position, id, title, view);
    }

    public interface DropdownMenuListener {
        void onItemClick(DropdownMenu menu, int position, int id, String title, TextView view);
    }
}
