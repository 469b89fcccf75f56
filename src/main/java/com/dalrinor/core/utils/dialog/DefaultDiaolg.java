/*
 * Builds a FlycoDialog ActionSheetDialog from a single item, a list or an array, gives it a 16sp
 * black title, and shows it straight away through the static show overloads, since every
 * constructor is private. When a listener is passed, tapping an item first dismisses the sheet and
 * then reports the tapped position together with that item's text. With no listener, no item
 * handler is attached here.
 */
package com.dalrinor.core.utils.dialog;

import android.content.Context;

import com.flyco.dialog.widget.ActionSheetDialog;

import java.util.List;

public class DefaultDiaolg extends ActionSheetDialog {
    /**
     * Single-item form: the only position is 0, so the callback is handed the item itself rather
     * than an indexed lookup.
     */
    private DefaultDiaolg(Context context, String item, String title, final OnMenuItemClickListener menuItemClickListener) {
        super(context, new String[]{item}, null);
        title(title).titleTextSize_SP(16).titleTextColor(0xff000000);
        if (menuItemClickListener != null)
            setOnOperItemClickL((parent, view, position, id) -> {
                dismiss();
                menuItemClickListener.onMenuItemClick(position, item);
            });
    }

    /**
     * The list is copied into an array for display, but the tapped text is read back from the list
     * at click time, so the list should not change while the sheet is open.
     */
    private DefaultDiaolg(Context context, List<String> items, String title, final OnMenuItemClickListener menuItemClickListener) {
        super(context, items.toArray(new String[]{}), null);
        title(title).titleTextSize_SP(16).titleTextColor(0xff000000);
        if (menuItemClickListener != null) {
            setOnOperItemClickL((parent, view, position, id) -> {
                dismiss();
                menuItemClickListener.onMenuItemClick(position, items.get(position));
            });
        }
    }

    private DefaultDiaolg(Context context, String[] items, String title, final OnMenuItemClickListener menuItemClickListener) {
        super(context, items, null);
        title(title).titleTextSize_SP(16).titleTextColor(0xff000000);
        if (menuItemClickListener != null) {
            setOnOperItemClickL((parent, view, position, id) -> {
                dismiss();
                menuItemClickListener.onMenuItemClick(position, items[position]);
            });
        }
    }

    /**
     * Receives the zero-based tapped position and the text shown at that position.
     */
    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, String title);
    }

    public static void show(Context context, String item, String title, OnMenuItemClickListener menuItemClickListener) {
        DefaultDiaolg dialog = new DefaultDiaolg(context, item, title, menuItemClickListener);
        dialog.show();
    }

    public static void show(Context context, List<String> items, String title, OnMenuItemClickListener menuItemClickListener) {
        DefaultDiaolg dialog = new DefaultDiaolg(context, items, title, menuItemClickListener);
        dialog.show();
    }

    public static void show(Context context, String[] items, String title, OnMenuItemClickListener menuItemClickListener) {
        new DefaultDiaolg(context, items, title, menuItemClickListener).show();
    }
}
