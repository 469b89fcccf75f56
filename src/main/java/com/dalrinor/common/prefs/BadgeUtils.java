/*
 * Sets or clears the launcher icon badge count through the ShortcutBadger library and returns
 * whether the count was applied.
 */
package com.dalrinor.common.prefs;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgeUtils {
	public static boolean setBadgeCount(Context context, int badgeCount) {
		return ShortcutBadger.applyCount(context, badgeCount);
	}

	public static boolean resetBadge(Context context) {
		return setBadgeCount(context, 0);
	}
}
