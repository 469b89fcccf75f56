/*
 * Binds a DistinctCustomerBean row: the customer name with the keyword highlighted, the primary
 * contact's name and mobile on one line, and an owner source label. fieldShow masks each field as
 * "***" when its flag is false, and a null fieldShow shows everything. setKeyword changes the
 * highlight from the next bind on.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.text.TextUtils;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.model.bean.DistinctCustomerBean;
import com.dalrinor.crm2.sale.model.bean.DistinctFieldShowBean;
import com.dalrinor.user.UserManager;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class DistinctCustomerItemType extends BaseItemViewType implements ItemViewDelegate<Object> {
    private String keyword;//关键字红色显示
    private DistinctFieldShowBean fieldShow;//显示字段,无则全显示

    public DistinctCustomerItemType(DistinctFieldShowBean fieldShow) {
        this.fieldShow = fieldShow;
    }

    @Override
    public void convert(ViewHolder holder, final Object o, final int position) {
        DistinctCustomerBean bean = (DistinctCustomerBean) o;

        // The highlight is built before masking. When the customer name is hidden, the masked text
        // replaces it entirely.
        CharSequence customerName = matcherString(holder.getConvertView().getContext(), R.color.crm_tag_text_red, bean.name, keyword);
        String contactName = bean.primary_contact_name;
        String contactMobile = bean.primary_contact_mobile;

        if (fieldShow != null) {
            ((TextView) holder.getView(R.id.tv_customer_name)).setText(fieldShow.isShowCustomerName ? customerName : "***");
            contactName = fieldShow.isShowContactName ? bean.primary_contact_name : "***";
            contactMobile = fieldShow.isShowContactMobile ? bean.primary_contact_mobile : "***";
        } else {
            ((TextView) holder.getView(R.id.tv_customer_name)).setText(customerName);
        }

        // The two values are joined with one space and then trimmed, so an empty mobile gives just
        // the name. With both masked, the line reads "*** ***".
        String value = contactName + " " + contactMobile;
        holder.setText(R.id.tv_contact_value, value.trim());

        String ownerName = "";
        // Precedence is whitelist, recycle bin, open sea (uid -1, shown by its title), then the
        // responsible member's name. An unknown member yields an empty label.
        if (bean.is_white)  {
            ownerName = "来自 白名单";
        } else if (bean.is_recycle) {
            ownerName = "来自 回收站";
        }  else if (bean.owner_uid == -1) //公海
        {
            ownerName = "来自 " + bean.open_sea_title;
        } else {
            String name = UserManager.getInstance().getUserDataManager().getMemberName(bean.owner_uid);
            if(!TextUtils.isEmpty(name)) {
                ownerName = "负责人 " + name;
            }
        }

        // The field is cleared when the source is empty, so a reused view keeps no earlier row's
        // source.
        if (!TextUtils.isEmpty(ownerName)){
            holder.setText(R.id.tv_customer_source, "|    "+ownerName);
        } else {
            holder.setText(R.id.tv_customer_source, "");
        }

        holder.getConvertView().setOnClickListener(new DistinctCustomerClickListener(this, o,position));
    }

    @Override
    public boolean isForViewType(Object o, int position) {
        return o instanceof DistinctCustomerBean;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm_customer_distinct_view;
    }
}
