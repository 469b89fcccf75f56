package com.telnozo.view.menu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A drop-down of DropdownMenuItems shown below an anchor; a tap reports the row and closes it. */
public class DropdownMenu {

    private final Context context;
    private final PopupWindow window;
    private final LinearLayout container;
    private final LinearLayout itemLayout;
    private final ImageView arrowView;
    private int count;

    public DropdownMenu(Context context) {
        this(context, LinearLayout.VERTICAL);
    }

    private DropdownMenu(Context context, int orientation) {
        this.context = context;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        arrowView = new ImageView(context);
        arrowView.setVisibility(View.GONE);
        container.addView(arrowView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(orientation == LinearLayout.HORIZONTAL ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        container.addView(itemLayout);
        window = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                notifyDismiss();
            }
        });
    }

    public void addItem(final DropdownMenuItem item) {
        final TextView textView = new TextView(context);
        textView.setText(item.title);
        textView.setGravity(item.gravity);
        textView.setTextColor(item.textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        if (item.icon != null) {
            textView.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);
        }
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, 0, padding, 0);
        final int position = count++;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                notifyClick(position, item, textView);
            }
        });
        itemLayout.addView(textView, new LinearLayout.LayoutParams(item.width, item.height));
    }

    public void show(View anchor) {
        window.showAsDropDown(anchor);
    }

    private DropdownMenuListener listener;
    private DismissListener dismissListener;

    public void setItemSelectListener(DropdownMenuListener listener) {
        this.listener = listener;
    }

    public void setOnItemClickListener(DropdownMenuListener listener) {
        this.listener = listener;
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public void setOnDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    private void notifyClick(int position, DropdownMenuItem item, TextView view) {
        if (listener != null) listener.onItemSelected(this, position, item.id, item.title, view);
    }

    private void notifyDismiss() {
        if (dismissListener != null) dismissListener.onDismiss();
    }

    public interface DropdownMenuListener {
        void onItemSelected(DropdownMenu menu, int index, int id, String title, TextView view);
    }

    public interface DismissListener {
        void onDismiss();
    }
}
