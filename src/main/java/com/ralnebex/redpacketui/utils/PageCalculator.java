package com.ralnebex.redpacketui.utils;

/**
 * Counts the pages of a record list; the lists load PAGE_SIZE records a page.
 */
public class PageCalculator {

    public static final int PAGE_SIZE = 12;

    private static final PageCalculator INSTANCE = new PageCalculator();

    public static PageCalculator getInstance() {
        return INSTANCE;
    }

    /**
     * For example 25 records give 3 pages, and 0 records give 0.
     */
    public int calculatePages(int count) {
        if (count <= 0) {
            return 0;
        }
        return (count + PAGE_SIZE - 1) / PAGE_SIZE;
    }
}
