package com.telnozo.view.dropdown;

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

/**
 * A drop-down of DropdownMenuItems shown below an anchor; a tap reports the row and closes it. The
 * three DropdownMenu classes (dropdown, popup, menu) are this menu, each reporting a tap through
 * the listener shape its callers implement.
 */
public abstract class BaseDropdownMenu {

    private final Context context;
    private final PopupWindow window;
    private final LinearLayout itemLayout;
    private final ImageView arrowView;
    private int count;
    private DismissListener dismissListener;

    protected BaseDropdownMenu(Context context, int orientation) {
        this.context = context;
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        arrowView = new ImageView(context);
        arrowView.setVisibility(View.GONE);
        container.addView(arrowView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(orientation == LinearLayout.HORIZONTAL ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        // as wide as its rows: added match_parent beside the wrap_content arrow, a vertical LinearLayout would leave
        // the rows' width out of its own and the window would be as narrow as the arrow
        container.addView(itemLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        window = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) dismissListener.onDismiss();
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
                notifyClick(position, item.id, item.title, textView);
            }
        });
        itemLayout.addView(textView, new LinearLayout.LayoutParams(item.width, item.height));
    }

    public void show(View anchor) {
        window.showAsDropDown(anchor);
    }

    public void setPopupBackground(Drawable background) {
        itemLayout.setBackground(background);
    }

    public void setArrowDrawable(Drawable arrow) {
        arrowView.setImageDrawable(arrow);
        arrowView.setVisibility(arrow == null ? View.GONE : View.VISIBLE);
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public void setOnDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    /** Tells the subclass's listener of a tap on the row at position. */
    protected abstract void notifyClick(int position, int id, String title, TextView view);

    public interface DismissListener {
        void onDismiss();
    }

    public interface OnDismissListener extends DismissListener {
    }
}
