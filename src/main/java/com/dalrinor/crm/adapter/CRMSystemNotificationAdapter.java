/*
 * Renders a numbered list of notified customers. The message source code given at construction
 * decides how each row's reason line is handled. Each row reads "n." plus the name, where n is the
 * one-based position.
 */
package com.dalrinor.crm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.crm.bean.SecNotifyCustomerBean;

import java.util.ArrayList;
import java.util.List;

public class CRMSystemNotificationAdapter extends BaseAdapter {
    private Context context;
    private List<SecNotifyCustomerBean> msgList = new ArrayList<>();
    /**
     * Fixed for the life of the adapter and checked in getView for every row.
     */
    private int msgSourceType;

    public CRMSystemNotificationAdapter(Context context, int msgSourceType, List<SecNotifyCustomerBean> msgList) {
        this.context = context;
        this.msgList = msgList;
        this.msgSourceType = msgSourceType;
    }

    @Override
    public int getCount() {
        return msgList.size();
    }

    @Override
    public Object getItem(int position) {
        return msgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_crm_sys_notification, null);
            holder.mTvCusName = convertView.findViewById(R.id.tv_customer_name);
            holder.mTvMsgReason = convertView.findViewById(R.id.tv_msg_reason);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SecNotifyCustomerBean sec = (SecNotifyCustomerBean) getItem(position);
        // Positions start at 0, so position 2 is shown as "3." followed by the name.
        holder.mTvCusName.setText((position+1) + "." + sec.getName());

        // Codes 9005 and 9021 show the reason after a fixed label prefix. Code 9002 and any other
        // code hide the reason view. Because the code is the same for every row, a recycled view
        // is never switched between hidden and shown.
        switch (msgSourceType) {
            case 9002:
                holder.mTvMsgReason.setVisibility(View.GONE);
                break;
            case 9005:
                holder.mTvMsgReason.setText("公海收回原因：" + sec.getReason());
                break;
            case 9021:
                holder.mTvMsgReason.setText("公海收回原因：" + sec.getReason());
                break;
            default:
                holder.mTvMsgReason.setVisibility(View.GONE);
                break;
        }
        return convertView;
    }

    static class ViewHolder {
        TextView mTvCusName;
        TextView mTvMsgReason;
    }
}
