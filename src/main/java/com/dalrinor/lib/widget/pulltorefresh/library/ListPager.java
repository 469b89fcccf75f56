/*
 * Tracks paging state for a list that can be refreshed from the top or extended from the bottom:
 * the current page, whether the next request is a refresh or a load-more, and whether a request is
 * in flight. Callers choose the action, mark the pager running, advance the page, and call reset
 * to return to the starting state.
 */
package com.dalrinor.lib.widget.pulltorefresh.library;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ListPager {
    /**
     * Action codes compared by value in isRefresh and isLoadMore; they are public and non-final,
     * so reassigning one changes every pager.
     */
    public static int COMPLETE = -1;
    public static int REFRESH = 10000;
    public static int LOAD_MORE = 10001;

    private int currentPage = 0;
    private int action = REFRESH;
    private Boolean isDoing = false;
    private Boolean isLastPage = false;
    private int limit = 15;

    /**
     * Returns to page 0 with a refresh pending; isLastPage and limit are left as they were, and
     * moveToFirst sets page 1, not 0.
     */
    public void reset() {
        currentPage = 0;
        action = REFRESH;
        isDoing = false;
    }

    public Boolean isRunning() {
        return isDoing;
    }

    public void setRunning(Boolean doing) {
        isDoing = doing;
    }

    public int getAction() {
        return action;
    }

    public void setRefresh() {
        action = REFRESH;
    }

    public void setLoadMore() {
        action = LOAD_MORE;
    }

    public Boolean isRefresh() {
        return getAction() == REFRESH;
    }

    public Boolean isLoadMore() {
        return getAction() == LOAD_MORE;
    }

    public Boolean isLastPage() {
        return isLastPage;
    }

    public void moveToFirst() {
        currentPage = 1;
    }

    public void moveToNext() {
        setCurrentPage(currentPage + 1);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * True when a fetch filled a whole page: with the default limit of 15, 15 items enables
     * load-more and 14 does not.
     */
    public boolean isPullLoadEnable(int itemCount){
        return itemCount>=this.getLimit();
    }

    /**
     * @return
     * @describe 获取现在的时间
     */
    @SuppressLint("SimpleDateFormat")
    public String getFreshTime() {
        // A new formatter per call, using the device's default time zone and locale, with three
        // spaces between the date and the time.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss");
        String date = sDateFormat.format(new Date());
        return date;
    }
}
