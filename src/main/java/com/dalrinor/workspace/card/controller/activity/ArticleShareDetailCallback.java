/*
 * Fills the plain-text article screen with the title, a formatted update time, the introduction
 * and the body. The loading indicator is closed whether the request succeeds or fails.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.workspace.card.model.bean.ArticleShareBean;

class ArticleShareDetailCallback implements HttpInterface<ArticleShareBean> {
    final ArticleShareDetailActivity activity;

    ArticleShareDetailCallback(ArticleShareDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArticleShareBean bean) {
        activity.dismissLoading();
        activity.tvArticleTitle.setText(bean.getTitle());
        // The time pattern starts with a space, and a fixed label is appended after the formatted
        // time.
        activity.tvShareTime.setText(TimeUtils2.formatWithPattern(bean.getUpdate_time(), " yyyy.MM.dd HH:mm:ss") + " 推荐");
        activity.tvIntro.setText(bean.getIntroduce());
        activity.tvContent.setText(bean.getContent());
        // When the introduction wraps past two lines, the show-more control appears and
        // expandIntro is called; otherwise the control is removed from the layout.
        if (activity.tvIntro.getLineCount() > 2) {
            activity.tvShowMore.setVisibility(View.VISIBLE);
            activity.expandIntro();
        } else {
            activity.tvShowMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showToast(message);
        activity.dismissLoading();
    }
}
