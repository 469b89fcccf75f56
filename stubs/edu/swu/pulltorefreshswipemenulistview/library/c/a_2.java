// Stands in for PullToRefreshSwipeMenuListView's RefreshTime under an obfuscated name (not served):
// a(context, time) stores the last refresh time, a(context) reads it back.
package edu.swu.pulltorefreshswipemenulistview.library.c;

import android.content.Context;

public class a_2 {
    private static final String PREFS = "pull_to_refresh_swipe_menu_list_view";
    private static final String KEY = "refresh_time";

    public static String a(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "");
    }

    public static void a(Context context, String time) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, time).apply();
    }
}
