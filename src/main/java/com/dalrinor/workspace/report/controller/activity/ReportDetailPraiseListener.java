/*
 * Shows who has liked the report on the detail screen. It replaces the activity's like list with
 * the reply, sets both like icons to the liked image when the current user is in the list,
 * refreshes the avatar adapter, and writes the like count, with the trailing "点赞" drawn in the
 * text_gray colour.
 */
package com.dalrinor.workspace.report.controller.activity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.dalrinor.R;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.report.model.response.CommentLikeBean;
import com.dalrinor.workspace.report.utils.ReportUtils;

import java.util.List;

class ReportDetailPraiseListener implements HttpInterface<HttpResponse<List<CommentLikeBean>>> {
    final WorkReportDetailActivity activity;

    ReportDetailPraiseListener(WorkReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<List<CommentLikeBean>> resoponse) {
        activity.dismissLoading();
        // When the reply has no data, the list, icons and counts all keep their previous state.
        if (resoponse.getData() != null) {
            activity.likeList.clear();
            activity.likeList.addAll(resoponse.getData());
            // Both icons start as not liked and switch only if a match is found, so a user who has
            // unliked goes back to the plain icon.
            activity.tagIcon.setImageResource(R.drawable.praise);
            activity.likeIcon.setImageResource(R.drawable.praise);
            for (int i = 0; i < activity.likeList.size(); i++) {
                // Compares each like's uid with the current user id parsed as an int; the loop
                // does not stop at the first match.
                if (activity.likeList.get(i).getUid() == Integer.parseInt(ReportUtils.getUserId())) {
                    activity.tagIcon.setImageResource(R.drawable.zan);
                    activity.likeIcon.setImageResource(R.drawable.zan);
                }
            }
            activity.headAdapter.refreshItems(activity.likeList, 0);

            String msg = activity.likeList.size() + "人 点赞";
            activity.praiseNumView.setText(activity.likeList.size() + "");
            SpannableStringBuilder builder = new SpannableStringBuilder(msg);
            ForegroundColorSpan greenSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.text_gray));
            // The span covers the last two characters: for 3 likes the text is "3人 点赞", length 5,
            // so the colour covers 3 to 5, the word "点赞".
            builder.setSpan(greenSpan, msg.length() - 2, msg.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            activity.goodNumView.setText(builder);
        }
    }

    @Override
    public void onFail(String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }
}
