package com.dalrinor.webviewplugin.model.nati;

/**
 * The date pick the page asks for: single or range, the kind of date, the preset and the limits.
 */
public class PickDateModel {

    private int isRange;
    private int mode;
    private Selected selected;
    private long minDate;
    private long maxDate;

    public int getIsRange() {
        return isRange;
    }

    public int getMode() {
        return mode;
    }

    public Selected getSelected() {
        return selected;
    }

    public long getMinDate() {
        return minDate;
    }

    public long getMaxDate() {
        return maxDate;
    }

    public static class Selected {

        private long date;
        private long begin;
        private long end;

        public long getDate() {
            return date;
        }

        public long getBegin() {
            return begin;
        }

        public long getEnd() {
            return end;
        }
    }
}
