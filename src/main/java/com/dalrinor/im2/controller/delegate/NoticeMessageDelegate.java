/*
 * Renders a group notice message row, choosing the received or the sent half of a single layout by
 * message direction. convert runs the shared binders and attaches taps to both bubbles that open
 * NoticeDetailActivity for the notice id. It then hands the DBNoticeContent to bindReceiveNotice
 * or bindSendNotice. Both binders switch on the notice type: 1 shows the publish block with the
 * announcement icon, 2 shows a reply line naming the notice, and 3 shows a confirmation line with
 * an optional note. The two binders share this logic and differ only in the view ids they look up.
 */
package com.dalrinor.im2.controller.delegate;

import app.recycler.base.ViewHolder2;
import app.recycler.base.delegate.ItemViewDelegate;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.database.chat.entity.DBNoticeContent;
import app.log.LogUtil2;

import java.util.List;

public class NoticeMessageDelegate extends BaseMessageDelegate implements ItemViewDelegate<ChatMessage> {

    public NoticeMessageDelegate(Context context, List<ChatMessage> data, String sessionId) {
        super(context, data, sessionId);
    }

    /**
     * 发送的群公告
     */
    private void bindSendNotice(ViewHolder2 helper, DBNoticeContent item) {
        // Logs the content at warning level before the null check, so a null content also appears
        // in the log.
        LogUtil2.logWarning("groupNotice  :"+item);
        if (item != null) {
            LinearLayout issue = helper.getView(R.id.issueLly_to_notice);
            LinearLayout recevie = helper.getView(R.id.revertLly_notice_to);
            ImageView gpIcon = helper.getView(R.id.icon_gp_notice_send);
            //发布
            TextView issue_t = helper.getView(R.id.tv_issue_notice_send);
            //回复
            TextView revert_title = helper.getView(R.id.tv_revert_notice_title_to);
            TextView revert_info = helper.getView(R.id.tv_revert_notice_info_to);

            // The abbreviated title is used only in the reply case; the confirmation case prints
            // the full title.
            String name = abbreviate(item.getTitle());

            // Any noticeType other than 1, 2 or 3 matches no case, so no view is changed.
            switch (item.getNoticeType()) {
                case 1: //发布
                    //隐藏布局
                    issue.setVisibility(View.VISIBLE);
                    recevie.setVisibility(View.GONE);
                    gpIcon.setVisibility(View.VISIBLE);
                    gpIcon.setBackgroundResource(R.drawable.announcement_2);
                    //赋值
                    issue_t.setText(item.getText());

                    break;
                // For a reply, the notice name (or an empty string when abbreviate returns null)
                // is shown in blue after the "[notice]" label, and the reply body is always made
                // visible.
                case 2://回复
                    //隐藏布局
                    issue.setVisibility(View.GONE);
                    recevie.setVisibility(View.VISIBLE);
                    gpIcon.setVisibility(View.GONE);
                    //赋值
                    revert_title.setText(Html.fromHtml("来自于<font color = \"#00A0FF\">[通知]"
                            + ((name == null) ? "" : name)
                            + "</font>" + "的回复:"));

                    revert_info.setVisibility(View.VISIBLE);
                    revert_info.setText(item.getText());

                    break;
                // For a confirmation, the title line is capped at three lines ending in an
                // ellipsis; the body shows only when non-empty and is hidden otherwise, so it
                // cannot keep an earlier row's text.
                case 3://确认
                    //隐藏布局
                    issue.setVisibility(View.GONE);
                    recevie.setVisibility(View.VISIBLE);
                    gpIcon.setVisibility(View.GONE);
                    //赋值
                    revert_title.setMaxLines(3);
                    revert_title.setEllipsize(TextUtils.TruncateAt.END);
                    revert_title.setText(Html.fromHtml("确认了<font color = \"#00A0FF\">[通知]</font><font color = \"#1d1d25\">" + item.getTitle() + "</font>"));
                    if (!TextUtils.isEmpty(item.getText())) {
                        revert_info.setVisibility(View.VISIBLE);
                        revert_info.setText(item.getText());
                    } else {
                        revert_info.setVisibility(View.GONE);
                    }

                    break;
            }

        }

    }

    @Override
    public boolean isForViewType(ChatMessage item, int position) {
        return item.isNotice();
    }


    @Override
    public void convert(ViewHolder2 holder, ChatMessage msg, int position) {
        super.bindBubbleLayout(holder, msg);
        super.bindAvatar(holder, msg);
        super.bindTimestamp(holder, msg);
        super.bindSentStatus(holder, msg);
        super.bindFromName(holder, msg);
        DBNoticeContent noticeMessage = (DBNoticeContent) msg.getBasicContent();
        LogUtil2.logWarning(" DBNoticeContent ==> " + noticeMessage);
        LinearLayout llyTxtSend = holder.getView(R.id.notice_window_send);
        LinearLayout llyTxtReceive = holder.getView(R.id.notice_window_receive);

        // Both bubbles get a listener even though only one side is shown; each listener captures
        // this row's content.
        llyTxtSend.setOnClickListener(new NoticeSendClickListener(this, noticeMessage));
        llyTxtReceive.setOnClickListener(new NoticeReceiveClickListener( this, noticeMessage));

        // Received messages fill the receive-side views and all others fill the send-side views;
        // each binder does nothing when the content is null.
        if (msg.isReceive()) {
            bindReceiveNotice(holder, (DBNoticeContent) msg.getBasicContent());
        } else {
            bindSendNotice(holder, (DBNoticeContent) msg.getBasicContent());
        }

    }

    /**
     * Mirrors bindSendNotice for the receive-side view ids, with the same three notice types,
     * texts and visibility rules.
     */
    private void bindReceiveNotice(ViewHolder2 helper, DBNoticeContent item) {
        if (item != null) {
            //发布
            LinearLayout issue = helper.getView(R.id.issueLly_from_notice);
            LinearLayout recevie = helper.getView(R.id.revertLly_from_notice);
            ImageView gpIcon = helper.getView(R.id.icon_gp_notice_receive);
            TextView issue_t = helper.getView(R.id.tv_issue_notice_receive);
            //回复
            TextView revert_title = helper.getView(R.id.tv_revert_notice_title_from);
            TextView revert_info = helper.getView(R.id.tv_revert_notice_info_from);

            String name = abbreviate(item.getTitle());

            switch (item.getNoticeType()) {
                case 1://发布
                    //隐藏布局
                    issue.setVisibility(View.VISIBLE);
                    recevie.setVisibility(View.GONE);
                    gpIcon.setVisibility(View.VISIBLE);
                    gpIcon.setBackgroundResource(R.drawable.announcement_2);
                    //赋值
                    issue_t.setText(item.getText());

                    break;
                case 2://回复
                    //隐藏布局
                    issue.setVisibility(View.GONE);
                    recevie.setVisibility(View.VISIBLE);
                    gpIcon.setVisibility(View.GONE);
                    //赋值
                    revert_title.setText(Html.fromHtml("来自于<font color = \"#00A0FF\">[通知]"
                            + ((name == null) ? "" : name)
                            + "</font>" + "的回复:"));

                    revert_info.setVisibility(View.VISIBLE);
                    revert_info.setText(item.getText());

                    break;
                case 3://确认
                    //隐藏布局
                    issue.setVisibility(View.GONE);
                    recevie.setVisibility(View.VISIBLE);
                    gpIcon.setVisibility(View.GONE);
                    //赋值
                    revert_title.setMaxLines(3);
                    revert_title.setEllipsize(TextUtils.TruncateAt.END);
                    revert_title.setText(Html.fromHtml("确认了<font color = \"#00A0FF\">[通知]</font><font color = \"#1d1d25\">" + item.getTitle() + "</font>"));
                    if (!TextUtils.isEmpty(item.getText())) {
                        revert_info.setVisibility(View.VISIBLE);
                        revert_info.setText(item.getText());
                    } else {
                        revert_info.setVisibility(View.GONE);
                    }

                    break;
            }
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_im_chat_group_notice;
    }
}
