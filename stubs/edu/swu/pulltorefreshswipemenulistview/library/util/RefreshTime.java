// Stands in for PullToRefreshSwipeMenuListView's RefreshTime (not served):
// setRefreshTime(context, time) stores the last refresh time, getRefreshTime(context) reads it back.
package edu.swu.pulltorefreshswipemenulistview.library.util;

import android.content.Context;

public class RefreshTime {
    private static final String PREFS = "pull_to_refresh_swipe_menu_list_view";
    private static final String KEY = "refresh_time";

    public static String getRefreshTime(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "");
    }

    public static void setRefreshTime(Context context, String time) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, time).apply();
    }
}
