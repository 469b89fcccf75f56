package com.telnozo.view.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnozo.view.dropdown.BaseDropdownMenu;

/** A BaseDropdownMenu whose tap goes to a DropdownMenuListener's onMenuItemClick. */
public class DropdownMenu extends BaseDropdownMenu {

    private DropdownMenuListener listener;

    public DropdownMenu(Context context) {
        super(context, LinearLayout.VERTICAL);
    }

    public void setArrowImage(Drawable arrow) {
        setArrowDrawable(arrow);
    }

    public void setOnMenuItemClickListener(DropdownMenuListener listener) {
        this.listener = listener;
    }

    @Override
    protected void notifyClick(int position, int id, String title, TextView view) {
        if (listener != null) listener.onMenuItemClick(this, position, id, title, view);
    }

    public interface DropdownMenuListener {
        void onMenuItemClick(DropdownMenu menu, int position, int code, String title, TextView itemTextView);
    }
}
