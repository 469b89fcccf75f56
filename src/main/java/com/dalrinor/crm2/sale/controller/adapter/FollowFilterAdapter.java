/*
 * Binds follow-up search results into rows showing customer name, follow-up content and an
 * author-and-date line that FollowUserInfoListener fills once the creator's user info arrives.
 * Keyword and filter type decide highlighting: type 1 colors keyword matches in the customer name,
 * type 4 in the content, and other types or an empty keyword show both plainly.
 */
package com.dalrinor.crm2.sale.controller.adapter;

import app.recycler.base.ConvertAdapter;
import app.recycler.base.ViewHolder2;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.bean.FollowFilterBean;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.utils.HighlightUtils;

import java.util.ArrayList;
import java.util.List;

public class FollowFilterAdapter extends ConvertAdapter<FollowFilterBean> {
    /**
     * Holds the same list the base adapter receives; the row count is taken from it.
     */
    private List<FollowFilterBean> items = new ArrayList<>();
    private Context mContext;
    private String keyword;
    /**
     * Zero until setFilterType is called, which highlights neither field.
     */
    private int filterType;

    public FollowFilterAdapter(Context context, String keyword, List<FollowFilterBean> list) {
        super(context, R.layout.item_crm_follow_filter_view, list);
        this.mContext = context;
        this.items = list;
        this.keyword = keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing.
        return this.items != null ? this.items.size() : 0;
    }

    public void setFilterType(int type) {
        this.filterType = type;
    }

    @Override
    protected void convert(ViewHolder2 holder, FollowFilterBean bean, int position) {
        TextView tvName = (TextView) holder.getView(R.id.tv_customer_name);
        TextView tvContent = (TextView) holder.getView(R.id.tv_active_content);
        TextView updateTimeView = (TextView) holder.getView(R.id.tv_active_update_info);
        // The listener keeps this row's bean and time view and writes the text when the lookup
        // finishes.
        CrmSaleUtils.getUserDataManager2().getUserInfo(bean.create_uid, new FollowUserInfoListener(bean, updateTimeView));
        // Highlighting applies only while a keyword is set; otherwise name and content show plain.
        if (!TextUtils.isEmpty(this.keyword)) {
            if (this.filterType == 1) {
                tvName.setText(buildHighlightText(R.color.crm_tag_text_red, bean.customer_name, this.keyword));
            } else {
                tvName.setText(bean.customer_name);
            }
            if (this.filterType == 4) {
                tvContent.setText(buildHighlightText(R.color.crm_tag_text_red, bean.content, this.keyword));
            } else {
                tvContent.setText(bean.content);
            }
        } else {
            tvName.setText(bean.customer_name);
            tvContent.setText(bean.content);
        }
    }

    private SpannableString buildHighlightText(int colorResId, String name, String keyword) {
        // Both the lowercase and uppercase forms of the keyword are passed as terms; for keyword
        // "Ab" the terms are "ab" and "AB".
        return HighlightUtils.highlight(mContext.getResources().getColor(colorResId), name, new String[]{keyword.toLowerCase(), keyword.toUpperCase()});
    }
}
