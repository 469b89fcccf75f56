/*
 * Renders vote chat messages in a recycler list. convert binds the shared bubble, avatar,
 * timestamp, send status and sender name through the base class. It then wires click listeners on
 * both vote containers and fills either the receive or the send views from the message's
 * DBVoteContent. In both directions voteType picks one of three layouts: 1 shows the vote title
 * and its first two options decoded from JSON, 2 shows a reply quoting the vote title, and 3 shows
 * a notice of taking part in the vote.
 */
package com.dalrinor.im2.controller.delegate;

import app.recycler.base.delegate.ItemViewDelegate;
import app.recycler.base.ViewHolder2;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.database.chat.entity.DBVoteContent;

import java.util.LinkedHashMap;
import java.util.List;

public class VoteMessageDelegate extends BaseMessageDelegate implements ItemViewDelegate<ChatMessage> {
    public VoteMessageDelegate(Context context, List<ChatMessage> chatMessages, String channelID) {
        super(context, chatMessages, channelID);
    }

    @Override
    public boolean isForViewType(ChatMessage message, int position) {
        // Claims every message whose isVote() is true, and convert then assumes its basic content
        // is a DBVoteContent.
        return message.isVote();
    }

    @Override
    public void convert(ViewHolder2 holder, ChatMessage chatMessage, int position) {
        super.bindBubbleLayout(holder, chatMessage);
        super.bindAvatar(holder, chatMessage);
        super.bindTimestamp(holder, chatMessage);
        super.bindSentStatus(holder, chatMessage);
        super.bindFromName(holder, chatMessage);

        LinearLayout voteFrom = (LinearLayout) holder.getView(R.id.vote_window_send);
        LinearLayout votedTo = (LinearLayout) holder.getView(R.id.vote_window_receive);

        // The cast throws ClassCastException if a vote message carries any other content type.
        DBVoteContent basicContent = (DBVoteContent) chatMessage.getBasicContent();
        voteFrom.setOnClickListener(new VoteDetailClickListener2(VoteMessageDelegate.this, basicContent));
        // Both listeners are set on every bind, whatever the direction, so a recycled row never
        // keeps listeners holding an earlier message's content.
        votedTo.setOnClickListener(new VoteCardClickListener(
                VoteMessageDelegate.this, basicContent));
        // Only the views for the matching direction are filled; the other side's views are not
        // touched here.
        if (chatMessage.isReceive()) {
            bindReceiveVote(holder, (DBVoteContent) chatMessage.getBasicContent());
        } else {
            bindSendVote(holder, (DBVoteContent) chatMessage.getBasicContent());
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_im_chat_vote;
    }

    private void bindSendVote(ViewHolder2 holder, DBVoteContent voteContent) {
        // Null content leaves every vote view as it was, including state from a recycled row.
        if (voteContent == null) {
            return;
        }
        LinearLayout message_issue = (LinearLayout) holder.getView(R.id.vote_issueLly_to);
        LinearLayout message_vote_convert = (LinearLayout) holder.getView(R.id.vote_revertLly_to);

        ImageView icon_vote = (ImageView) holder.getView(R.id.icon_vote_send);
        TextView tv_vote_title = (TextView) holder.getView(R.id.tv_vote_title_send);
        TextView tv_vote_content_one = (TextView) holder.getView(R.id.tv_vote_content_one_send);
        TextView tv_vote_content_two = (TextView) holder.getView(R.id.tv_vote_content_two_send);

        TextView tv_revert_title_to = (TextView) holder.getView(R.id.tv_revert_title_to);
        TextView tv_revert_info_to = (TextView) holder.getView(R.id.tv_revert_info_to);

        int votetype = voteContent.getVoteType();

        // Any voteType other than 1, 2 or 3 matches no case and leaves the views unchanged.
        switch (votetype) {
            // Type 1, the vote itself: the issue block shows and the reply block hides.
            case 1:
                message_issue.setVisibility(View.VISIBLE);
                message_vote_convert.setVisibility(View.GONE);

                icon_vote.setVisibility(View.VISIBLE);
                icon_vote.setBackgroundResource(R.drawable.vote_2);
                tv_vote_title.setText(String.format("[投票]%s", voteContent.getTitle()));
                if (voteContent.getText() != null) {
                    Gson gson = new Gson();
                    // Text is a JSON object keyed by option number. For {"1":"Yes","2":"No"}, Gson
                    // converts the keys to Integer 1 and 2, so the two lines show Yes and No, and
                    // any further options are dropped.
                    LinkedHashMap<Integer, String> result = gson.fromJson(voteContent.getText(), new LinkedHashMapTypeTokenAlt(VoteMessageDelegate.this).getType());
                    if (result != null && !result.isEmpty()) {
                        // A missing key yields null, which TextView shows as empty text.
                        tv_vote_content_one.setText(result.get(1));
                        tv_vote_content_two.setText(result.get(2));
                    }
                }
                break;
            // Type 2, a reply to a vote: the header quotes the vote title in a colored span, and
            // the body shows the reply text.
            case 2:
                message_issue.setVisibility(View.GONE);
                message_vote_convert.setVisibility(View.VISIBLE);

                icon_vote.setVisibility(View.GONE);
                tv_revert_info_to.setVisibility(View.VISIBLE);

                // abbreviate comes from the base class; a null result is rendered as an empty
                // title rather than the text null.
                String title = abbreviate(voteContent.getTitle());
                tv_revert_title_to.setText(Html.fromHtml("来自于" +
                        "<font color = \"#00A0FF\">" +
                        "[" + "投票" + "]" +
                        (title == null ? "" : title) +
                        "</font>" +
                        "的回复:"));

                tv_revert_info_to.setText(voteContent.getText());
                break;
            // Type 3, taking part in a vote: only the header shows, with the vote title
            // unabbreviated, and the reply body is hidden.
            case 3:
                message_issue.setVisibility(View.GONE);
                message_vote_convert.setVisibility(View.VISIBLE);
                icon_vote.setVisibility(View.GONE);
                tv_revert_info_to.setVisibility(View.GONE);
                tv_revert_title_to.setText(Html.fromHtml("参与了" +
                        "<font color = \"#00A0FF\">" +
                        "[" + "投票" + "]</font>" +
                        "<font color = \"#1d1d25\">" +
                        voteContent.getTitle() +
                        "</font>"));
                break;
        }
    }

    /**
     * Mirror of bindSendVote for received messages, using the receive-side view ids. Here the
     * views are looked up before the null check, so null content still performs the lookups but
     * changes nothing.
     */
    private void bindReceiveVote(ViewHolder2 holder, DBVoteContent voteContent) {
        LinearLayout message_issue = (LinearLayout) holder.getView(R.id.vote_issueLly_from);

        LinearLayout message_vote_convert = (LinearLayout) holder.getView(R.id.vote_revertLly_from);

        ImageView icon_vote = (ImageView) holder.getView(R.id.icon_vote_receive);
        TextView tv_vote_title = (TextView) holder.getView(R.id.tv_vote_title_receive);
        TextView tv_vote_content_one = (TextView) holder.getView(R.id.tv_vote_content_one_receive);
        TextView tv_vote_content_two = (TextView) holder.getView(R.id.tv_vote_content_two_receive);

        TextView tv_revert_title_from = (TextView) holder.getView(R.id.tv_revert_title_from);
        TextView tv_revert_info_from = (TextView) holder.getView(R.id.tv_revert_info_from_vote);

        if (voteContent == null) {
            return;
        }

        int votetype = voteContent.getVoteType();

        switch (votetype) {
            case 1:
                message_issue.setVisibility(View.VISIBLE);
                message_vote_convert.setVisibility(View.GONE);

                icon_vote.setVisibility(View.VISIBLE);
                icon_vote.setBackgroundResource(R.drawable.vote_2);
                tv_vote_title.setText(String.format("[投票]%s", voteContent.getTitle()));
                if (voteContent.getText() != null) {
                    Gson gson = new Gson();
                    // Same decoding as the send side, but the map Type comes from
                    // LinkedHashMapTypeToken rather than the Alt token.
                    LinkedHashMap<Integer, String> result = gson.fromJson(voteContent.getText(), new LinkedHashMapTypeToken(VoteMessageDelegate.this).getType());
                    if (result != null && !result.isEmpty()) {
                        tv_vote_content_one.setText(result.get(1));
                        tv_vote_content_two.setText(result.get(2));
                    }
                }
                break;
            case 2:
                message_issue.setVisibility(View.GONE);
                message_vote_convert.setVisibility(View.VISIBLE);

                icon_vote.setVisibility(View.GONE);
                tv_revert_info_from.setVisibility(View.VISIBLE);

                String title = abbreviate(voteContent.getTitle());
                tv_revert_title_from.setText(Html.fromHtml("来自于" +
                        "<font color = \"#00A0FF\">" +
                        "[" + "投票" + "]" +
                        (title == null ? "" : title) +
                        "</font>" +
                        "的回复:"));

                tv_revert_info_from.setText(voteContent.getText());
                break;
            case 3:
                message_issue.setVisibility(View.GONE);
                message_vote_convert.setVisibility(View.VISIBLE);
                icon_vote.setVisibility(View.GONE);
                tv_revert_info_from.setVisibility(View.GONE);
                tv_revert_title_from.setText(Html.fromHtml("参与了" +
                        "<font color = \"#00A0FF\">" +
                        "[" + "投票" + "]</font>" +
                        "<font color = \"#1d1d25\">" +
                        voteContent.getTitle() +
                        "</font>"));
                break;
        }
    }


}
