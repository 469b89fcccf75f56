/*
 * Fills a ListView with contact search results, showing the customer name, contact name and mobile
 * plus an optional call icon. The caller's highlight type picks at most one of the three texts in
 * which to color the keyword, and each row's call icon gets a new click listener bound to that
 * row's contact. The setters only store values, so the list must be redrawn for a change to show.
 */
package com.dalrinor.crm2.sale.controller.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.bean.ContactFilterBean;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.utils.HighlightUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactFilterListAdapter extends BaseAdapter {

    /**
     * Replaced by the constructor's list, which is read directly.
     */
    private List<ContactFilterBean> contacts = new ArrayList<>();
    private boolean showCallIcon;
    Context context;
    private String keyword;
    private int highlightType;

    public ContactFilterListAdapter(Context context, String keyword, List<ContactFilterBean> conatcts) {
        this.context = context;
        this.contacts = conatcts;
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_crm_contact_filter_view, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        ContactFilterBean bean = contacts.get(position);
        // The bean's mobile is replaced by the result of CommonUtils.normalizeListString each time
        // its row is drawn, so the stored ContactFilterBean changes too.
        bean.mobile = CommonUtils.normalizeListString(bean.mobile);
        // customer
        if (highlightType == 1) {
            SpannableString customerName = highlightText(R.color.crm_tag_text_red, bean.customer_name, keyword);
            viewHolder.tvCustomerName.setText(customerName);
        } else {
            viewHolder.tvCustomerName.setText(bean.customer_name);
        }
        // contact
        if (highlightType == 2) {
            SpannableString title = highlightText(R.color.crm_tag_text_red, bean.name, keyword);
            viewHolder.tvContactName.setText(title);
        } else {
            viewHolder.tvContactName.setText(bean.name);
        }
        // mobile
        if (highlightType == 3) {
            SpannableString title = highlightText(R.color.crm_tag_text_red, bean.mobile, keyword);
            viewHolder.tvContactMobile.setText(title);
        } else {
            viewHolder.tvContactMobile.setText(bean.mobile);
        }

        viewHolder.ivContactMobile.setVisibility(showCallIcon ? View.VISIBLE : View.GONE);
        // The listener is made again on every bind, so a recycled row acts on its current contact
        // and not on the one it showed before.
        viewHolder.ivContactMobile.setOnClickListener(new ContactMobileClickListener(ContactFilterListAdapter.this,bean));

        return convertView;
    }

    public void setShowCallIcon(boolean showCallIcon) {
        this.showCallIcon = showCallIcon;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setHighlightType(int highlightType) {
        this.highlightType = highlightType;
    }

    /**
     * 高亮显示关键字
     */
    private SpannableString highlightText(int colorId, String text, String keyword) {
        // The keyword must not be null while highlight type is 1, 2 or 3, since both its
        // lower-case and upper-case forms are built here.
        int color = context.getResources().getColor(colorId);
        return HighlightUtils.highlight(color, text, new String[]{
                keyword.toLowerCase(), keyword.toUpperCase()
        });
    }

    static class ViewHolder {
        TextView tvCustomerName;
        TextView tvContactName;
        TextView tvContactMobile;
        ImageView ivContactMobile;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
