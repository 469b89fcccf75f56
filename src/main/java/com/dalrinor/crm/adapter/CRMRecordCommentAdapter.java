/*
 * Renders the comments of a sales record: the commenter's avatar and name, the time, and the
 * content, which for a reply is prefixed with the addressee's name. Names come from asynchronous
 * CrmUtils.getUserInFo lookups. Each row tags its name TextView with the comment object, and
 * callbacks write only while that tag is still the same comment, so a recycled row isn't filled
 * with another comment's user. The reply link hands the comment id and the commenter's name to
 * CRMSalesRecordDetailActivity.writeComment, which is why the adapter holds that activity rather
 * than a plain Context.
 */
package com.dalrinor.crm.adapter;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.db.bean.DBCRMComment;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.crm.view.activity.CRMSalesRecordDetailActivity;
import com.dalrinor.im2.utils.tools.TimeUtil;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

public class CRMRecordCommentAdapter extends BaseAdapter {


    private List<DBCRMComment> comments = new ArrayList<>();
    private CRMSalesRecordDetailActivity context;

    public CRMRecordCommentAdapter(CRMSalesRecordDetailActivity context, List<DBCRMComment> comments){
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if(view == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_crm_record_commet, null);

            holder.commenterHeader = (UserIconImageView) view.findViewById(R.id.circle_image_head_comment_men);
            holder.tvCommenter = (TextView) view.findViewById(R.id.tv_crm_follower_name);
            holder.tvCommentTime = (TextView) view.findViewById(R.id.tv_crm_comment_reply_time);
            holder.tvCommentClick = (TextView) view.findViewById(R.id.tv_comment_replay_to);
            holder.tvCommentContent = (TextView) view.findViewById(R.id.tv_crm_comment_content);

            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        final DBCRMComment comment = (DBCRMComment) getItem(i);
        log.e(" comment " + comment);
        // The callbacks below compare this tag by identity (==), and it changes whenever the row
        // is bound to a different comment.
        holder.tvCommenter.setTag(comment);
        // Name, avatar and content are blanked before the lookups, so a reused row shows nothing
        // stale until data arrives.
        holder.tvCommenter.setText("");
        holder.commenterHeader.setVisibility(View.INVISIBLE);
        holder.tvCommentContent.setText("");
        CrmUtils.getUserInFo(comment.getUid().intValue(), new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo data) {
                if (data != null && holder.tvCommenter.getTag() == comment) {
                    CrmUtils.displayUserAvatar(holder.commenterHeader, data.getId());
                    holder.commenterHeader.setVisibility(View.VISIBLE);
                    holder.tvCommenter.setText(data.getUsername());
                }
            }
        });

        // The insert time is unboxed to a long and formatted by TimeUtil.
        holder.tvCommentTime.setText(TimeUtil.getMonthAndDayMinuteTime(comment.getInsert_time().longValue()));
        // For a reply, the content is written only after the addressee is found; if that lookup
        // returns null, the content stays blank.
        if(comment.isReplay()){
            CrmUtils.getUserInFo(comment.getTo_uid().intValue(), new DMListener<DBUserInfo>() {
                @Override
                public void onFinish(DBUserInfo data) {
                    if(data!= null && holder.tvCommenter.getTag() == comment) {
                        // The comment text is HTML-encoded so its characters show literally, and
                        // the addressee's name sits in the coloured span.
                        holder.tvCommentContent.setText(Html.fromHtml("回复<font color=\"#218dff\">" + data.getUsername() + "</font>:  " + TextUtils.htmlEncode(String.valueOf(comment.getContent()))));
                    }
                }
            });
        }else {
            holder.tvCommentContent.setText(comment.getContent());
        }
        holder.tvCommentClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                log.e("点击回复＝＝＝>  ");
                // The comment id is narrowed to int. The name is looked up for this row's comment
                // before the reply is opened.
                CrmUtils.getUserInFo(comment.getUid().intValue(), new DMListener<DBUserInfo>() {
                    @Override
                    public void onFinish(DBUserInfo data) {
                        // This runs even when the lookup found no user, and then passes an empty
                        // name.
                        context.writeComment((int)comment.getId(), data != null ? data.getUsername() : "");
                    }
                });
            }
        });
        return view;
    }


    static class ViewHolder{
        UserIconImageView commenterHeader;
        TextView tvCommenter;
        TextView tvCommentTime;
        TextView tvCommentContent;
        TextView tvCommentClick;
    }
}
