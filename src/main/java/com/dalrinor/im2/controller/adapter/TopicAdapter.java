/*
 * List adapter for topic search results. Each row shows the title, the creation month-day, the
 * participant and comment counts and the creator's avatar, and the creator's name is filled later
 * by a user lookup. When a keyword is set, the title is highlighted and the MatcherListener is
 * told whether some topic title, with punctuation removed, equals the keyword. Otherwise the title
 * is wrapped in '#'. setKeyword and setMatcherListener take effect the next time rows are bound.
 */
package com.dalrinor.im2.controller.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.model.http.response.TopicSearchResponse;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.utils.HighlightUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends BaseAdapter {

    Context context;
    /**
     * The list may be null. getCount then reports 0, so getView is not asked for rows.
     */
    private List<TopicSearchResponse> topics = new ArrayList<TopicSearchResponse>();
    private MatcherListener matcherListener;

    /**
     * A null or empty keyword turns off highlighting and matching.
     */
    private String keyword;

    public TopicAdapter(Context context, List<TopicSearchResponse> topics) {
        this.context = context;
        this.topics = topics;
    }

    @Override
    public int getCount() {
        return topics != null ? topics.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return topics != null ? topics.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @SuppressLint({"SetTextI18n", "InflateParams"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TopicSearchResponse response = topics.get(position);
        final TopicViewHolder holder;

        // The holder is stored in the view's tag so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new TopicViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_im_conversation,
                    null);

            holder.avatar = (UserIconImageView) convertView.findViewById(R.id.round_image_view_send);

            holder.titleView = (TextView) convertView
                    .findViewById(R.id.tv_title_name);
            // 发布者name和日期
            holder.usernameView = (TextView) convertView.findViewById(R.id.tv_username);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_topic_date);
            holder.contentView = (TextView) convertView
                    .findViewById(R.id.tv_cv_content);
            holder.personNumberView = (TextView) convertView
                    .findViewById(R.id.tv_person_number);
            holder.commentNumberView = (TextView) convertView
                    .findViewById(R.id.tv_comment_number);

            convertView.setTag(holder);
        } else {
            holder = (TopicViewHolder) convertView.getTag();
        }
        // Highlighting needs both a keyword and a title. Without them the title is shown as
        // "#title#", so "abc" appears as "#abc#".
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(response.getTitle())) {
            SpannableString spannableString = HighlightUtils.highlight(context
                            .getResources().getColor(R.color.light_blue), response.getTitle(),
                    keyword);
            holder.titleView.setText(spannableString);
            // An exact match compares the keyword with the title stripped of punctuation. The
            // listener is called for every bound row, and a non-matching row reports whether
            // any topic in the whole list matches.
            if (keyword.equals(CommonUtils.removePunctuation(response
                    .getTitle()))) {
                if (matcherListener != null) {
                    matcherListener.isMatcher(true, response);
                }
            } else {
                if (matcherListener != null) {
                    // A non-matching row scans the whole list, so binding costs grows with the
                    // list size. The listener gets (true, topic) when a match exists and (false,
                    // null) when none does.
                    TopicSearchResponse match = findExactMatch();
                    matcherListener.isMatcher(match != null, match);
                }
            }
        } else {
            holder.titleView.setText("#" + response.getTitle() + "#");
        }

        // The avatar is requested straight away, while the username arrives later through
        // TopicUsernameListener.
        UserHelper.displayAvatar(holder.avatar, response.getUid());
        holder.dateView.setText(TimeUtils2.formatMonthDay(response
                .getInsert_time()));
        // The resource string is a format pattern, and the participant count is filled into it.
        String actorTx = String.format(context.getResources().getString(R.string.canyuren),
                response.getActor_num());
        holder.personNumberView.setText(actorTx);
        String commentTx = String.format(context.getResources()
                        .getString(R.string.commentnum),
                response.getComment_num());
        holder.commentNumberView.setText(commentTx);
        UserHelper.getUserInfo2(response.getUid(), new TopicUsernameListener(this, holder));
        // A new click listener holding this row's topic is attached on every bind, replacing the
        // one left from the recycled row.
        convertView.setOnClickListener(new TopicCreateClickListener(this, response));
        return convertView;
    }

    public void setMatcherListener(MatcherListener listener) {
        this.matcherListener = listener;
    }

    /**
     * Returns the first topic whose punctuation-stripped title equals the keyword, or null if none
     * does. It is only reached with a non-empty keyword, which keyword.equals needs.
     */
    private TopicSearchResponse findExactMatch() {
        for (TopicSearchResponse topic : topics) {
            if (!TextUtils.isEmpty(topic.getTitle())
                    && keyword.equals(CommonUtils.removePunctuation(topic.getTitle()))) {
                return topic;
            }
        }
        return null;
    }

    static final class TopicViewHolder {
        UserIconImageView avatar;
        TextView titleView;
        /**
         * 发布者
         */
        TextView usernameView;
        /**
         * 日期
         */
        TextView dateView;
        TextView contentView;
        TextView personNumberView;
        TextView commentNumberView;

    }

    /**
     * Gets the match result each time a highlighted row is bound. Several rows can report it
     * during one pass.
     */
    public interface MatcherListener {
        void isMatcher(boolean isMatcher, TopicSearchResponse response);
    }

    /**
     * The rows are not refreshed here, so the new keyword applies from the next getView.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
