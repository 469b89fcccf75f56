/*
 * Orders CommentLikeBean items newest first by insert time, for sorting alongside
 * ReportReadDetailActivity.
 */
package com.dalrinor.workspace.report.controller.activity;

import com.dalrinor.workspace.report.model.response.CommentLikeBean;

import java.util.Comparator;

class CommentLikeTimeComparator implements Comparator<CommentLikeBean> {
    final ReportReadDetailActivity readDetailActivity;

    CommentLikeTimeComparator(ReportReadDetailActivity reportReadDetailActivity) {
        this.readDetailActivity = reportReadDetailActivity;
    }

    @Override
    public int compare(CommentLikeBean first, CommentLikeBean second) {
        // Calling compareTo on second's time with first's reverses the natural order, so a later
        // insert time sorts earlier.
        return second.getInsert_time().compareTo(first.getInsert_time());
    }
}
