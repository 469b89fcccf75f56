/*
 * Binds topic messages in the chat list, where a topic content is either a new topic (type 1) or a
 * reply to a topic (type 2). convert runs the shared BaseMessageDelegate binders, attaches click
 * listeners to both the sent and the received topic windows, then fills only the side that matches
 * the message direction. A tap on either window goes through openTopicGroupFor to openTopicGroup,
 * which looks up the group for the delegate's targetId. GroupOpenListener then opens the
 * conversation detail for the topic id or shows a notice.
 */
package com.dalrinor.im2.controller.delegate;

import app.recycler.base.ViewHolder2;
import app.recycler.base.delegate.ItemViewDelegate;
import app.log.LogUtil2;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.database.chat.entity.DBTopicContent;
import com.dalrinor.im2.model.socket.IMGroupManager;

import java.util.List;

public class TopicMessageDelegate extends BaseMessageDelegate implements ItemViewDelegate<ChatMessage> {


    public TopicMessageDelegate(Context context, List<ChatMessage> messages, String sessionId) {
        super(context,messages,sessionId);
    }

    // 供话题点击监听调用
    static void openTopicGroupFor(TopicMessageDelegate delegate, String sessionId, String topicId) {
        // Static entry point that lets the click listener classes reach the private
        // openTopicGroup.
        delegate.openTopicGroup(sessionId, topicId);
    }

    @Override
    public boolean isForViewType(ChatMessage item, int position) {
        return item.isTopic();
    }

    private void bindSentTopic(ViewHolder2 holder, DBTopicContent topicContent) {
        // Logs the whole content at error level on every bind of a sent topic.
        LogUtil2.logError("topic  :" + topicContent);
        LinearLayout issueLly_to = (LinearLayout) holder.getView(R.id.issueLly_to);
        LinearLayout revertLly_to = (LinearLayout) holder.getView(R.id.revertLly_to);
        ImageView icon_develop_send = (ImageView) holder.getView(R.id.icon_develop_send);
        TextView tv_topic_title_send = (TextView) holder.getView(R.id.tv_topic_title_send);
        TextView tv_topic_info_send = (TextView) holder.getView(R.id.tv_topic_info_send);
        // 如果是话题回复
        TextView tv_revert_title_to = (TextView) holder.getView(R.id.tv_revert_title_to);
        TextView tv_revert_info_to = (TextView) holder.getView(R.id.tv_revert_info_to);
        // A null content leaves every topic view untouched, so a recycled row keeps its earlier
        // visibility and text.
        if (topicContent != null) {
            int topicType = topicContent.getTopicType();
            // Only types 1 and 2 are handled; any other value changes no visibility and no text.
            switch (topicType) {
                case 1:
                    // Type 1 shows the issue block with its icon and hides the reply block.
                    issueLly_to.setVisibility(View.VISIBLE);
                    revertLly_to.setVisibility(View.GONE);
                    icon_develop_send.setVisibility(View.VISIBLE);
                    icon_develop_send.setBackgroundResource(R.drawable.topic_2);
                    if (topicContent.getTitle() != null) {
                        // The title is trimmed and wrapped in # marks inside a colored font tag;
                        // for example, a title with surrounding spaces, P, reads #P#.
                        // Html.fromHtml also parses any markup inside the title itself.
                        tv_topic_title_send.setText(Html.fromHtml("<font color = \"#1d1d25\">#" + topicContent.getTitle().trim() + "#</font>"));
                    } else {
                        // Empty text, so a recycled row does not show the previous title.
                        tv_topic_title_send.setText("");
                    }
                    if (topicContent.getText() != null) {
                        tv_topic_info_send.setText(topicContent.getText());
                    } else {
                        // Same reset for the topic body text.
                        tv_topic_info_send.setText("");
                    }
                    break;
                case 2:
                    // 回复类型的
                    icon_develop_send.setVisibility(View.GONE);
                    issueLly_to.setVisibility(View.GONE);
                    revertLly_to.setVisibility(View.VISIBLE);

                    // 标题部分
                    if (topicContent.getTitle() != null) {
                        // The title passes through abbreviate from the base class; a null result
                        // is shown as empty text.
                        String title = abbreviate(topicContent.getTitle());
                        // On the sent side the reply header shows the title without # marks,
                        // unlike the received side.
                        tv_revert_title_to.setText(Html.fromHtml("来自于<font color = \"#00A0FF\">[话题]"
                                + (title == null ? "" : title) + "</font>" + "的回复:"));
                    } else {
                        tv_revert_title_to.setText("");
                    }
                    // 内容部分
                    if (topicContent.getText() != null) {
                        // The reply body is set as plain text, not parsed as HTML.
                        tv_revert_info_to.setText(topicContent.getText());
                    } else {
                        tv_revert_info_to.setText("");
                    }
                    break;
            }
        }
    }

    @Override
    public void convert(ViewHolder2 holder, ChatMessage item, int position) {
        // bind common views
        super.bindBubbleLayout(holder, item);
        super.bindAvatar(holder, item);
        super.bindTimestamp(holder, item);
        super.bindSentStatus(holder, item);
        super.bindFromName(holder, item);

        // bind unique views
        DBTopicContent topicContent = (DBTopicContent) item.getBasicContent();

        // Both windows get a fresh listener on every bind, whichever side is shown, so a recycled
        // row always carries the current message's content.
        LinearLayout develop_window_send = (LinearLayout) holder.getView(R.id.develop_window_send);
        LinearLayout develop_window_receive = (LinearLayout) holder.getView(R.id.develop_window_receive);
        // 话题点击事件
        develop_window_send.setOnClickListener(new TopicSendClickListener(this, topicContent));
        // 话题点击事件
        develop_window_receive.setOnClickListener(new TopicReceiveClickListener(this, topicContent));

        // Message direction decides which of the two side binders runs.
        if (item.isReceive()) {
            bindReceivedTopic(holder, (DBTopicContent) item.getBasicContent());
        } else {
            bindSentTopic(holder, (DBTopicContent) item.getBasicContent());
        }
    }

    /**
     * The group is looked up by sessionId, but the id opened afterwards is topicId, which is
     * passed to GroupOpenListener as its groupId.
     */
    private void openTopicGroup(String sessionId, String topicId) {
        IMGroupManager.getInstance().getGroupInfo(sessionId, new GroupOpenListener(this, topicId));
    }

    /**
     * Mirror of bindSentTopic for the received-side views, with the same rules for null content
     * and for types other than 1 and 2.
     */
    private void bindReceivedTopic(ViewHolder2 holder, DBTopicContent topicContent) {
        LinearLayout issueLly_from = (LinearLayout) holder.getView(R.id.issueLly_from);
        LinearLayout revertLly_from = (LinearLayout) holder.getView(R.id.revertLly_from);
        ImageView icon_develop_receive = (ImageView) holder.getView(R.id.icon_develop_receive);
        TextView tv_topic_title_receive = (TextView) holder.getView(R.id.tv_topic_title_receive);
        TextView tv_topic_info_receive = (TextView) holder.getView(R.id.tv_topic_info_receive);
        // 如果是话题回复
        TextView tv_revert_title_from = (TextView) holder.getView(R.id.tv_revert_title_from);
        TextView tv_revert_info_from = (TextView) holder.getView(R.id.tv_revert_info_from);
        if (topicContent != null) {
            int topicType = topicContent.getTopicType();
            switch (topicType) {
                // Type 1 shows the issue block with its icon and hides the reply block, as on the
                // sent side.
                case 1:
                    revertLly_from.setVisibility(View.GONE);
                    issueLly_from.setVisibility(View.VISIBLE);
                    icon_develop_receive.setVisibility(View.VISIBLE);
                    icon_develop_receive.setBackgroundResource(R.drawable.topic_2);
                    if (topicContent.getTitle() != null) {
                        // Same trimmed title in # marks inside the colored font tag as on the sent
                        // side.
                        tv_topic_title_receive.setText(Html.fromHtml("<font color = \"#1d1d25\">#" + topicContent.getTitle().trim() + "#</font>"));
                    } else {
                        // Empty text, so a recycled row does not show the previous title.
                        tv_topic_title_receive.setText("");
                    }
                    if (topicContent.getText() != null) {
                        tv_topic_info_receive.setText(topicContent.getText());
                    } else {
                        tv_topic_info_receive.setText("");
                    }
                    break;
                case 2:
                    // 回复类型的
                    icon_develop_receive.setVisibility(View.GONE);
                    issueLly_from.setVisibility(View.GONE);
                    revertLly_from.setVisibility(View.VISIBLE);
                    // 标题部分
                    if (topicContent.getTitle() != null) {
                        // abbreviate runs only on a non-null title; its own null result still
                        // becomes empty text.
                        String title = abbreviate(topicContent.getTitle());
                        // The received side wraps the abbreviated title in # marks inside the blue
                        // font tag, so a title T reads #T# before the closing text.
                        tv_revert_title_from.setText(Html.fromHtml("来自于<font color = \"#00A0FF\">[话题]#"
                                + (title == null ? "" : title) + "#" + "</font>" + "的回复:"));
                    } else {
                        tv_revert_title_from.setText("");
                    }
                    if (topicContent.getText() != null) {
                        // The reply body is set as plain text, not parsed as HTML.
                        tv_revert_info_from.setText(topicContent.getText());
                    } else {
                        tv_revert_info_from.setText("");
                    }
                    break;
            }
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_im_chat_topic;
    }
}
