/*
 * Binds a list of UserSalary wage tickets, showing each ticket's name and a status label whose
 * text and color come from the WagesEnum entry for its status code.
 */
package com.dalrinor.hr.controller.adapter;

import android.content.Context;
import android.widget.TextView;

import app.recycler.base.ConvertAdapter;
import app.recycler.base.ViewHolder2;

import com.dalrinor.R;
import com.dalrinor.hr.constant.WagesEnum;
import com.dalrinor.hr.model.bean.UserSalary;

import java.util.List;

public class WagesTicketAdapter extends ConvertAdapter<UserSalary> {

    public WagesTicketAdapter(Context context, List<UserSalary> datas) {
        super(context, R.layout.item_hr_wages_ticket, datas);
    }

    @Override
    protected void convert(ViewHolder2 holder, UserSalary userSalary, int pos) {

        TextView title = holder.getView(R.id.tv_wages_title);
        TextView status = holder.getView(R.id.tv_wages_status);
        title.setText(userSalary.getName());

        String wages = WagesEnum.getWagesEnum(userSalary.getStatus()).getTag();
        // The color is a resource id from WagesEnum, resolved through the base adapter's mContext;
        // the enum is looked up twice for the same status.
        int color = WagesEnum.getWagesEnum(userSalary.getStatus()).getColor();
        status.setText(wages);
        status.setTextColor(mContext.getResources().getColor(color));
    }
}
