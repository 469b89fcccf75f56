/*
 * Binds each ChatMessage in a list to one company-broadcast row built from the
 * item_company_broadcast layout. convert fills the row's views from the message: an unread dot, a
 * read-count line, the time, HTML-rendered text, a fixed title and the sender's avatar and name.
 * The sender name arrives through an asynchronous user lookup, so the row is tagged with its
 * message to guard against late answers.
 */
package com.dalrinor.oa.broadcast.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.database.chat.entity.DBTextContent;
import com.dalrinor.im2.utils.IMUserUtils;
import com.dalrinor.im2.utils.tools.TimeUtil;
import com.dalrinor.workspace.broadcast.utils.BroadcastUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * 公告消息 适配器 ，自己发的 对方发的
 */

public class CompanyNoticeAdapter extends CommonAdapter<ChatMessage> {

    public CompanyNoticeAdapter(Context ct, List<ChatMessage> datas) {
        super(ct, R.layout.item_company_broadcast, datas);
    }


    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(ViewHolder viewHolder, ChatMessage item, int position) {

        TextView name = viewHolder.getView(R.id.tv_broadcast_name); //名字
        TextView time = viewHolder.getView(R.id.tv_broadcast_time); //时间
        ImageView img = viewHolder.getView(R.id.tv_broadcast_image); //图片
        ImageView tag = viewHolder.getView(R.id.imageView4); //红点
        TextView weidu = viewHolder.getView(R.id.tv_broadcast_weidu); //已读未读
        TextView title = viewHolder.getView(R.id.tv_broadcast_title); //标题
        TextView content = viewHolder.getView(R.id.tv_broadcast_content); //消息

        UserIconImageView circle_image_head_commen = viewHolder.getView(R.id.circle_image_head_commen);//头像


        // The image view is never used for broadcasts, so it is hidden on every bind; recycled
        // rows would otherwise keep an old visibility.
        img.setVisibility(View.GONE);

        // The red dot shows only when the message is neither read nor one this user sent.
        if (item.isRead() || item.isSend()) {
            tag.setVisibility(View.GONE);
        } else {
            tag.setVisibility(View.VISIBLE);
        }

        // For messages that are not received ones, the row shows the receipt count. For example, a
        // receipt number of 3 gives "已阅3人".
        if (item.isReceive()) {
            weidu.setVisibility(View.GONE);
        } else {
            weidu.setVisibility(View.VISIBLE);
            weidu.setText(String.format("已阅%d人", item.getReceiptNum()));
        }

        time.setText(TimeUtil.getCompleteTime(item.getTimestamp()));

        // The cast assumes every broadcast carries a DBTextContent; any other content type throws
        // ClassCastException. A null content clears the text so a recycled row does not show old
        // text.
        DBTextContent textContent = (DBTextContent) item.getBasicContent();
        if (textContent != null) {
            content.setText(Html.fromHtml(textContent.getText()));
        } else {
            content.setText("");
        }


        //标题固定为 公司广播
        title.setText("公司广播");

        // getFrom must hold a numeric user id, or Long.parseLong throws NumberFormatException.
        BroadcastUtils.displayHeadImage(circle_image_head_commen, Long.parseLong(item.getFrom()));

        // The name is cleared and the row tagged with this message before the lookup starts. The
        // callback writes the name only if the tag is still this message, so a late answer for a
        // recycled row cannot overwrite the name of a different message.
        name.setText("");
        name.setTag(item);
        IMUserUtils.getUserManager().getUserDataManager().getUserInfo(Long.parseLong(item.getFrom()), new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo data) {
                if (name.getTag() == item) {
                    name.setText(data.getUsername());
                }
            }
        });

    }


}
