/*
 * Receives a shared image post, stores it on the activity, shows its text, and builds one pager
 * page per image URL before refreshing the pager. The loading indicator is closed on success and
 * on failure.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;
import android.widget.ImageView;

import com.dalrinor.R;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.bean.ArticleShareBean;

class ImageShareDetailCallback implements HttpInterface<ArticleShareBean> {
    final ImageShareDetailActivity activity;

    ImageShareDetailCallback(ImageShareDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArticleShareBean bean) {
        activity.dismissLoading();
        activity.shareBean = bean;
        activity.imageUrls = activity.shareBean.getImages();
        activity.etContent.setText(bean.getContent());
        // Pages are rebuilt only when the image list has entries; an empty list leaves the earlier
        // pages in place and only shows a toast.
        if (!ListUtils.isEmpty(activity.imageUrls)) {
            // Clearing first stops pages from an earlier response from piling up. The adapter is
            // notified only after all pages are added, and the title is first set for page 0.
            activity.pageViews.clear();
            for (int i = 0; i < activity.imageUrls.size(); i++) {
                View item = activity.getLayoutInflater().inflate(R.layout.item_image_share_detail, null);
                ImageView view = (ImageView) item.findViewById(R.id.iv_top);
                ImageUtils.display(activity, view, activity.imageUrls.get(i));
                activity.pageViews.add(item);
            }
            activity.updatePageTitle(0);
            activity.pagerAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast("暂无图片");
        }
    }

    @Override
    public void onFail(String message) {
        activity.dismissLoading();
        ToastUtils.showToast(message);
    }
}
