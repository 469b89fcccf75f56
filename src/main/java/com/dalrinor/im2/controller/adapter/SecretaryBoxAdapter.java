/*
 * Lists secretary inbox totals, one row per notification type. Each row has an icon and title
 * chosen by notify type, a dot shown when there are unread items, and the content text. Each row's
 * click goes to SecretaryClickListener with that row's total.
 */
package com.dalrinor.im2.controller.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.foundation.utils.AppContextHolder;
import com.dalrinor.im2.model.database.secretary.entity.DBMessageTotal;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SecretaryBoxAdapter extends CommonAdapter<DBMessageTotal> {
    /**
     * Stores the context given to the constructor; bindTitle reads its string from the application
     * context instead.
     */
    Context context;
    public SecretaryBoxAdapter(Context context, List<DBMessageTotal> datas) {
        super(context, R.layout.item_secetary_box, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, DBMessageTotal dbMessageTotal, int position) {
        ImageView img_box = (ImageView)holder.getView(R.id.img_box);
        TextView tv_title = (TextView)holder.getView(R.id.tv_title);
        TextView tv_describe = (TextView)holder.getView(R.id.tv_describe);
        ImageView iv_red_point = (ImageView)holder.getView(R.id.iv_lab_point_un_read);
        bindTitle(tv_title, img_box, dbMessageTotal);
        bindUnreadBadge(iv_red_point, dbMessageTotal);
        // Null content becomes "" so setText always gets a string.
        tv_describe.setText(dbMessageTotal.getContent() != null ? dbMessageTotal.getContent() : "");
        holder.getConvertView().setOnClickListener(new SecretaryClickListener(this, dbMessageTotal));
    }
    private void bindTitle(TextView titleView, ImageView imageView, DBMessageTotal oldTotal) {
        // Types 1 and 2 share the same icon. A type outside 1 to 5 writes neither icon nor title.
        if(oldTotal.getNotify_type() == 1 || oldTotal.getNotify_type() == 2 ){
            imageView.setBackgroundResource(R.drawable.notifications);
            titleView.setText("");
        }else if (oldTotal.getNotify_type() == 3){
            titleView.setText("");
            imageView.setBackgroundResource(R.drawable.data_report);
        }else if (oldTotal.getNotify_type() == 4){
            titleView.setText(AppContextHolder.getContext().getResources().getString(R.string.company_name_simple) + "");
            imageView.setBackgroundResource(R.drawable.information_secretary_2);
        }else if(oldTotal.getNotify_type() == 5){
            titleView.setText("");
            imageView.setBackgroundResource(R.drawable.icon_card_ai);
        }
    }

    @SuppressLint("")
    private void bindUnreadBadge(ImageView imageView, DBMessageTotal oldTotal) {
        // Only the presence of unread items is shown, not their count: a total of 3 shows the dot
        // and 0 hides it.
        if(oldTotal.getTotal() > 0) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
