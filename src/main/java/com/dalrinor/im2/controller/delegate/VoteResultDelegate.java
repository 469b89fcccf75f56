/*
 * Draws a vote-result message: the shared avatar and name binds, a time header, the vote title,
 * and up to three option names with their vote counts. A tap on the vote area opens the details
 * through VoteDetailClickListener.
 */
package com.dalrinor.im2.controller.delegate;

import app.recycler.base.delegate.ItemViewDelegate;
import app.recycler.base.ViewHolder2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.database.chat.entity.DBVoteResultContent;
import com.dalrinor.im2.model.database.chat.entity.DBVoteResultDetail;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.view.UserIconImageView;

import java.util.List;

public class VoteResultDelegate extends BaseMessageDelegate implements ItemViewDelegate<ChatMessage> {

    /**
     * The same list passed to the base class; here it is indexed by adapter position, not by
     * indexOf.
     */
    private List<ChatMessage> messages2;

    public VoteResultDelegate(Context context, List<ChatMessage> messages, String targetId) {
        super(context, messages, targetId);
        this.messages2 = messages;
    }

    @Override
    public boolean isForViewType(ChatMessage item, int position) {
        // Claims any message whose isVoteResult() is true.
        return item.isVoteResult();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void convert(ViewHolder2 holder, ChatMessage chatMessage, int position) {
        super.bindAvatar(holder, chatMessage);
        super.bindFromName(holder, chatMessage);

        UserIconImageView receive_round_view = (UserIconImageView) holder.getView(R.id.round_image_view_receive);
        TextView receive_timesTamp = (TextView) holder.getView(R.id.item_chat_receive_timesTamp);
        LinearLayout receive_vote_ll = (LinearLayout) holder.getView(R.id.vote_window_receive);

        // The receive-side avatar is filled for every vote row, whatever the direction; getFrom()
        // must be numeric.
        UserHelper.displayAvatar(receive_round_view, Long.parseLong(chatMessage.getFrom()));
        // The header is worked out from the adapter position, so messages2 must match the
        // adapter's list order.
        TimeUtils2.bindTimeHeader(messages2, receive_timesTamp, position);

        TextView receive_title = (TextView) holder.getView(R.id.tv_vote_title_receive);
        TextView receive_one_content = (TextView) holder.getView(R.id.tv_vote_content_one_receive);
        TextView receive_one_num = (TextView) holder.getView(R.id.tv_vote_num_one_receive);
        TextView receive_two_content = (TextView) holder.getView(R.id.tv_vote_content_two_receive);
        TextView receive_two_num = (TextView) holder.getView(R.id.tv_vote_num_two_receive);
        TextView receive_three_content = (TextView) holder.getView(R.id.tv_vote_content_three_receive);
        TextView receive_three_num = (TextView) holder.getView(R.id.tv_vote_num_three_receive);

        // The content must be a DBVoteResultContent with a non-null result list, or the cast or
        // results.size() below fails.
        final DBVoteResultContent basicContent = (DBVoteResultContent) chatMessage.getBasicContent();

        // A null title is formatted as the text "null".
        receive_title.setText(String.format("%s", basicContent.getTitle()));

        final List<DBVoteResultDetail> results = basicContent.getResult();
        receive_vote_ll.setOnClickListener(new VoteDetailClickListener(this, basicContent));

        // At most three results are shown. The return at index 3 ends the whole bind, which is
        // fine because nothing follows the loop. When there are fewer than three results, the
        // remaining rows stay empty.
        receive_one_content.setText("");
        receive_one_num.setText("");
        receive_two_content.setText("");
        receive_two_num.setText("");
        receive_three_content.setText("");
        receive_three_num.setText("");
        // With five results, for example, indexes 0, 1 and 2 fill the three rows and the loop
        // exits at 3. Each count is formatted with %d plus "票", so getVoteNum must give an integer
        // type.
        for (int i = 0; i < results.size(); i++) {

            if (i > 2) return;

            if (i == 0) {
                receive_one_content.setText(results.get(0).getName());
                receive_one_num.setText(String.format("%d票", results.get(0).getVoteNum()));
            }

            if (i == 1) {
                receive_two_content.setText(results.get(1).getName());
                receive_two_num.setText(String.format("%d票", results.get(1).getVoteNum()));
            }

            if (i == 2) {
                receive_three_content.setText(results.get(2).getName());
                receive_three_num.setText(String.format("%d票", results.get(2).getVoteNum()));
            }
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_im_chat_vote_result;
    }
}
