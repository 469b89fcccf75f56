/*
 * Binds one customer log entry: its insert time split into date and time text, the creator's
 * member name, the content, and a category icon chosen from the entry's active_module. The type
 * accepts any CustomerLogBean.
 */
package com.dalrinor.crm2.sale.controller.type;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.bean.CustomerLogBean;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.UserManager;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

public class CustomerLogItemType extends CustomerDetailBaseType implements ItemViewDelegate<Object> {
    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        CustomerLogBean item = (CustomerLogBean) o;
        // One timestamp is formatted twice with different patterns, giving a yyyy.MM.dd date here
        // and an HH:mm:ss time on the next line.
        holder.setText(R.id.tv_crm_log_date, TimeUtils2.formatTimeWithPattern(item.insert_time, "yyyy.MM.dd"));
        holder.setText(R.id.tv_crm_log_time, TimeUtils2.formatTimeWithPattern(item.insert_time, "HH:mm:ss"));
        // The member name is appended directly after the fixed label with no separator.
        holder.setText(R.id.tv_crm_log_creator, "操作人" + UserManager.getInstance().getUserDataManager().getMemberName(item.create_uid));
        holder.setText(R.id.tv_crm_log_content, item.content);
        // The customer icon is the default and stays for module values the switch does not list,
        // such as 1 or 8.
        int resIcon = R.drawable.log_lab_customer;
        switch (item.active_module) {
            case 2: // contacts
                resIcon = R.drawable.log_lab_contacts;
                break;
            case 3:
                resIcon = R.drawable.log_lab_order;
                break;
            case 4:
                resIcon = R.drawable.log_lab_work;
                break;
            case 5:
                resIcon = R.drawable.log_lab_record;
                break;
            case 6:
                resIcon = R.drawable.log_lab_oportunity;
                break;
            case 7:
                resIcon = R.drawable.log_lab_cost;
                break;
        }
        holder.setImageResource(R.id.iv_crm_log_category, resIcon);
    }

    @Override
    public boolean isForViewType(Object o, int position) {
        return o instanceof CustomerLogBean;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm_customer_detail_log;
    }
}
