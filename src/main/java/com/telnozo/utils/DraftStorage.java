package com.telnozo.utils;

import android.content.Context;

public class DraftStorage {

    public static class Density {

        public static int dpToPx(Context context, float dpValue) {
            return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
