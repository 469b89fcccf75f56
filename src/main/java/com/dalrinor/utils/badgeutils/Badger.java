/*
 * Contract for badge implementations: report supported launchers and apply a count to a component,
 * possibly throwing ShortcutBadgeException.
 */
package com.dalrinor.utils.badgeutils;

import android.content.ComponentName;
import android.content.Context;

import com.dalrinor.utils.shortcutbadger.ShortcutBadgeException;

import java.util.List;

public interface Badger {
    List<String> getSupportLaunchers();

    void executeBadge(Context context,ComponentName componentName,int badgeCount)throws ShortcutBadgeException;
}
