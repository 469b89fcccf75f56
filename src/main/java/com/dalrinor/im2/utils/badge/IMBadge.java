package com.dalrinor.im2.utils.badge;

/**
 * The chat's unread badge.
 */
public class IMBadge {

    /** Told the unread count of the conversations, and that of the muted ones apart. */
    public interface OnBadgeChangeListener {
        void updateTotalBadge(Integer totalBadge, Integer exemptBadge);
    }
}
