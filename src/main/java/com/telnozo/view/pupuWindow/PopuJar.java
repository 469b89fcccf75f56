package com.telnozo.view.pupuWindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A popup list of PopuItems shown below an anchor view; a tap on a row reports it and closes
 * the popup.
 */
public class PopuJar {

    private static final int VERTICAL = 1;
    private static final int HORIZONTAL = 0;

    private final Context context;
    private final PopupWindow window;
    private final LinearLayout rootView;
    private OnPopuItemClickListener itemClickListener;
    private OnDismissListener dismissListener;
    private int count;

    public PopuJar(Context context) {
        this(context, VERTICAL);
    }

    public PopuJar(Context context, int orientation) {
        this.context = context;
        rootView = new LinearLayout(context);
        rootView.setOrientation(orientation == HORIZONTAL ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        window = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) dismissListener.onDismiss();
            }
        });
    }

    public void setRootViewBackground(Drawable background) {
        rootView.setBackground(background);
    }

    public void setOnPopuItemClickListener(OnPopuItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void addPopuItem(final PopuItem item) {
        final TextView textView = new TextView(context);
        textView.setText(item.title);
        textView.setGravity(item.gravity);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize);
        textView.setTextColor(item.textColor);
        textView.setBackgroundColor(item.backgroundColor);
        if (item.icon != null) {
            textView.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);
        }
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, 0, padding, 0);
        final int pos = count++;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(PopuJar.this, pos, item.actionId, item.title, textView);
                }
                window.dismiss();
            }
        });
        rootView.addView(textView, new LinearLayout.LayoutParams(item.width, item.height));
    }

    public void show(View anchor) {
        window.showAsDropDown(anchor);
    }

    public interface OnPopuItemClickListener {
        void onItemClick(PopuJar source, int pos, int actionId, String title, TextView textView);
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
