/*
 * Shows contacts with their customer name and contact name, plus where the customer belongs: the
 * white list, the recycle state, an open pool title, or the responsible member.
 */
package com.dalrinor.workspace.card.controller.adapter;

import android.content.Context;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.bean.DistinctContactBean;
import com.dalrinor.user.UserManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class WCRelateCustomerAdapter extends CommonAdapter<DistinctContactBean> {
    public WCRelateCustomerAdapter(Context context, List<DistinctContactBean> datas) {
        super(context, R.layout.item_wc_relate_customer, datas);
    }

    @Override
    protected void convert(ViewHolder holder, DistinctContactBean bean, int position) {
        String name = "";
        String desc = "来自";
        // The cases are checked in order, and is_white wins over is_recycle, so a record with both
        // flags shows the white-list text. Otherwise an owner_uid of -1 shows open_sea_title, and
        // any other uid shows that member's name with the label switched to the owner label.
        if(bean.is_white){
            name= "白名单";
        }else if(bean.is_recycle){
            name = "回收站";
        }else{
            if (bean.owner_uid==-1){
                name = bean.open_sea_title;
            }else{
                name = UserManager.getInstance().getUserDataManager().getMemberName(bean.owner_uid);
                desc = "负责人";
            }
        }
        holder.setText(R.id.tv_owner_title, desc);
        holder.setText(R.id.tv_owner, name);
        holder.setText(R.id.tv_customer, bean.customer_name);
        holder.setText(R.id.tv_contact, bean.name);

    }
}
