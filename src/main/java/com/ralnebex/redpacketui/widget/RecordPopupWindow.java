package com.ralnebex.redpacketui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralnebex.redpacketui.R;

/**
 * The records screen's menu: "sent" and "received" records. Both items go to the one click
 * listener, which tells them apart by id.
 */
public class RecordPopupWindow extends PopupWindow {

    public RecordPopupWindow(Context context, View.OnClickListener itemClickListener) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.addView(createItem(context, R.id.tv_choose_send, R.string.money_send_text, itemClickListener));
        layout.addView(createItem(context, R.id.tv_choose_received, R.string.money_received_text, itemClickListener));
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static TextView createItem(Context context, int id, int text, View.OnClickListener listener) {
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density + 0.5f);
        TextView item = new TextView(context);
        item.setId(id);
        item.setText(text);
        item.setTextColor(Color.BLACK);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setPadding(padding * 2, padding, padding * 2, padding);
        item.setOnClickListener(listener);
        return item;
    }
}
