/*
 * Binds company broadcast chat messages to rows of the item_company_broadcast layout, one
 * ChatMessage per row. The base adapter calls convert for each row it shows. convert resets the
 * image and the unread marker, shows weidu with a read count unless the message is a receive, and
 * fills in the time. Only messages with text content also get their content, title, avatar and
 * sender name. The name is loaded asynchronously, so the name view's tag ties each callback to the
 * message it was requested for.
 */
package com.dalrinor.workspace.broadcast.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.database.chat.entity.DBTextContent;
import com.dalrinor.im2.utils.IMUserUtils;
import com.dalrinor.im2.utils.tools.TimeUtil;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.workspace.broadcast.utils.BroadcastUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class CompanyNoticeAdapter extends CommonAdapter<ChatMessage> {

    /**
     * The shared list is handed to the base adapter, together with the row layout that every
     * convert call fills.
     */
    public CompanyNoticeAdapter(Context ct,List<ChatMessage> datas) {
        super(ct, R.layout.item_company_broadcast,datas);
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(ViewHolder viewHolder, ChatMessage item,int position) {
        final TextView name = viewHolder.getView(R.id.tv_broadcast_name);
        final ChatMessage boundItem = item;
        // The row's message is stored on the name view so that the asynchronous name lookup below
        // can tell whether this recycled view has since been bound to another message.
        name.setTag(boundItem);
        TextView time = viewHolder.getView(R.id.tv_broadcast_time);
        ImageView img = viewHolder.getView(R.id.tv_broadcast_image);
        ImageView tag = viewHolder.getView(R.id.imageView4);
        TextView weidu = viewHolder.getView(R.id.tv_broadcast_weidu);
        TextView title = viewHolder.getView(R.id.tv_broadcast_title);
        TextView content = viewHolder.getView(R.id.tv_broadcast_content);
        UserIconImageView circle_image_head_commen = viewHolder.getView(R.id.circle_image_head_commen);
        // The image is hidden on every bind, so a recycled row never keeps an image from its
        // previous message.
        img.setVisibility(View.GONE);
        // The unread marker appears only when the message is both unread and not flagged as sent.
        // Every other combination hides it.
        if (!item.isRead() && !item.isSend()){
            tag.setVisibility(View.VISIBLE);
        } else {
            tag.setVisibility(View.GONE);
        }

        if (item.isReceive()){
            weidu.setVisibility(View.GONE);
        } else {
            weidu.setVisibility(View.VISIBLE);
            // The receipt number fills the %d placeholder, so a receipt number of 3 puts 3 into
            // the label.
            weidu.setText(String.format("已阅%d人",item.getReceiptNum()));
        }
        time.setText(TimeUtil.getCompleteTime(item.getTimestamp()));
        // A null content also fails this instanceof test. In that case, and for any non-text
        // content, the content, title, avatar and name views are left as they were.
        if (item.getBasicContent() instanceof DBTextContent) {
            DBTextContent textContent = (DBTextContent) item.getBasicContent();
            if (textContent != null)
                content.setText(textContent.getText());
            title.setText(TimeUtil.getYearMonthAndDay(item.getTimestamp()) + "    公司广播");
            // getFrom is parsed as a long user id. A value that is not numeric throws
            // NumberFormatException here, before the name lookup starts.
            BroadcastUtils.displayHeadImage(circle_image_head_commen, Long.parseLong(item.getFrom()));
            IMUserUtils.getUserManager().getUserDataManager().getUserInfo(Long.parseLong(item.getFrom()), new DMListener<DBUserInfo>() {
                @Override
                public void onFinish(DBUserInfo data) {
                    // The identity comparison writes the name only if the view is still bound to
                    // the same message instance that started the lookup.
                    if (name.getTag() == boundItem) {
                        name.setText(data.getUsername());
                    }
                }
            });
        }
    }
}
