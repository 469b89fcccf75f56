/*
 * Renders type-5 website template items as text only: the title and description of the first
 * info-list entry, after super.convert runs. No image is loaded, so getImageWidth plays no part
 * for this row.
 */
package com.dalrinor.workspace.card.adapter.website;

import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.workspace.card.model.bean.WebsiteTemplateBean;
import com.dalrinor.workspace.card.model.bean.WebsiteTemplateInBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class WebsiteTitleDescDelegate extends EditableItemDelegate {
    @Override
    public boolean isForViewType(WebsiteTemplateBean item, int position) {
        return item.getType() == 5;
    }

    @Override
    public void convert(ViewHolder holder, WebsiteTemplateBean item, int position) {
        super.convert(holder, item, position);

        TextView mTextView = (TextView)  holder.getView(R.id.websiteTextView3);
        TextView mSubTextView = (TextView) holder.getView(R.id.websiteSubTextView3);

        // Null content or an empty list leaves both text views unchanged; extra entries are
        // ignored.
        if (item.getContent() != null && item.getContent().getInfoList().size() > 0) {
            WebsiteTemplateInBean bean = item.getContent().getInfoList().get(0);

            mTextView.setText(bean.getTitle());
            mSubTextView.setText(bean.getDescription());
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_website_type3;
    }
}
