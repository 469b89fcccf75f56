/*
 * Lists secretary card notices from the local database using the item_company_broadcast layout.
 * Each row shows a chat-style time, a module icon chosen by the message's module type, the title,
 * a formatted date, the content, an unread marker and a fixed interaction label. A click on the
 * row goes to a SecretaryItemClickListener built with this adapter and the bound message. The
 * listener given to setOnclickItemListener is held in a package-visible field.
 */
package com.dalrinor.workspace.card.controller.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.utils.PushModuleEnum;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.card.model.db.bean.DBSecretaryCardMessage;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CardSecretaryAdapter extends CommonAdapter<DBSecretaryCardMessage> {
    /**
     * Row-click callback; it stays null until setOnclickItemListener is called.
     */
    OnclickItemListener listener;

    public void setOnclickItemListener(OnclickItemListener listener) {
        this.listener = listener;
    }

    public interface OnclickItemListener {
        void onClickItem(DBSecretaryCardMessage message);
    }

    public CardSecretaryAdapter(Context context, List<DBSecretaryCardMessage> datas) {
        super(context, R.layout.item_company_broadcast, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final DBSecretaryCardMessage bean, int position) {
        TextView time = (TextView) holder.getView(R.id.tv_broadcast_time);
        time.setText(TimeUtils2.formatChatTime(bean.getInsertTime()));

        UserIconImageView icon = (UserIconImageView) holder.getView(R.id.circle_image_head_commen);
        // The icon comes from the PushModuleEnum mapping of the module type, so the module type
        // must be non-null for intValue to succeed.
        icon.setImageResource(PushModuleEnum.getDrawable(bean.getModuleType().intValue()));
        ((TextView) holder.getView(R.id.tv_broadcast_title)).setText(bean.getTitle());
        ((TextView) holder.getView(R.id.tv_broadcast_name)).setText(CommonUtils.formatDate(bean.getInsertTime()));
        ((TextView) holder.getView(R.id.tv_broadcast_weidu)).setVisibility(View.GONE);
        // The unread marker is hidden only when isRead equals 1; any other value, such as 0, shows
        // it.
        ImageView imageView = (ImageView) holder.getView(R.id.imageView4);
        if (bean.getIsRead().intValue() == 1) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
        ((ImageView) holder.getView(R.id.tv_broadcast_image)).setVisibility(View.GONE);
        TextView tv_broadcast_content = (TextView) holder.getView(R.id.tv_broadcast_content);
        TextView interact_tv = (TextView) holder.getView(R.id.textView8);
        tv_broadcast_content.setText(bean.getContent());
        setInteractLabel(interact_tv, bean);
        // A new listener is built on each bind, so a click always carries the message currently
        // shown in this recycled view.
        holder.getConvertView().setOnClickListener(new SecretaryItemClickListener(this, bean));

    }


    /**
     * Every message gets the same fixed label, and the message argument is not read.
     */
    private void setInteractLabel(TextView interact_tv, DBSecretaryCardMessage message) {
        String label = "留言互动";
        interact_tv.setText(label);

    }


}
