package com.dalrinor.workspace.card.adapter.website;

import android.widget.ImageView;

import com.dalrinor.R;
import com.dalrinor.workspace.card.model.bean.WebsiteTemplateBean;
import com.dalrinor.workspace.card.model.bean.WebsiteTemplateInBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Template block of a single image, taken from the first info entry.
 */
public class WebsiteTemplateDelegate extends EditableItemDelegate {
    @Override
    public boolean isForViewType(WebsiteTemplateBean item, int position) {
        return item.getType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, WebsiteTemplateBean item, int position) {
        super.convert(holder, item, position);

        ImageView mImageView = (ImageView) holder.getView(R.id.websiteImageType0);
        if (item.getContent() != null && item.getContent().getInfoList().size() > 0) {
            WebsiteTemplateInBean bean = item.getContent().getInfoList().get(0);
            loadImage(mImageView.getContext(), bean.getImg(), mImageView);
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_website_type0;
    }
}
