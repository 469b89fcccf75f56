package com.dalrinor.utils.badgeutils;

public class ShortcutBadgeException {
}
