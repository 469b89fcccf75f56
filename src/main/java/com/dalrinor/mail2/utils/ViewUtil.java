package com.dalrinor.mail2.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class ViewUtil {
    public static void doSetBadgeView(Context context, int unreadCount, View badgeView, TextView badgeText) {
        //badge view
        if (unreadCount == 0) {
            badgeView.setVisibility(View.GONE);
        } else if (unreadCount > 0 && unreadCount < 100) {
            badgeView.setVisibility(View.VISIBLE);
            badgeText.setText(String.valueOf(unreadCount));
        } else if (unreadCount >= 100) {
            badgeView.setVisibility(View.VISIBLE);
            badgeText.setText("99+");
        }
    }

    public static void doSetBadgeView(int grand, View badgeView) {
        if (grand > 0) {
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }
}
