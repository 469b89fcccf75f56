package com.dalrinor.core.utils;

/** A page query: rows before the cursor start (-1 for the first page), count rows at a time. */
public class QueryCond {
    private long start = -1L;
    private int count = 10;

    public QueryCond(int count) {
        this.count = count;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public int getCount() {
        return count;
    }

    public void reset(int count) {
        start = -1L;
        this.count = count;
    }
}
