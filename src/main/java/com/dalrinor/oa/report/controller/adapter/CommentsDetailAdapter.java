/*
 * Binds work-report comments to ListView rows, each showing an avatar, member name, formatted time
 * and content; a reply gets its content prefixed by a colored member name. The comment list is one
 * mutable list: the update methods replace, append to or refresh it, call notifyDataSetChanged,
 * and most then scroll to the last row. Each row's reply button opens a CommentDialog through the
 * host activity's support fragment manager. The context must be a WorkReportDetailActivity, which
 * the constructors cast to, and a BaseActionBarActivity, which the click handler casts to.
 */
package com.dalrinor.oa.report.controller.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.oa.db.bean.DBWorkDetailComment;
import com.dalrinor.oa.report.controller.activity.WorkReportDetailActivity;
import com.dalrinor.oa.report.utils.ReportUtils;
import com.dalrinor.oa.utils.TextColor;
import com.dalrinor.user.view.RoundImageView;
import com.dalrinor.view.CommentDialog;
import com.telnozo.utils.Utils;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

public class CommentsDetailAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty, but the four-argument constructor and setMyComments store the caller's list
     * itself, so later add and clear calls change that list too.
     */
    private ArrayList<DBWorkDetailComment> myComments = new ArrayList<DBWorkDetailComment>();
    private ListView listView;
    private int flag = 1;
    private WorkReportDetailActivity workReportDetailActivity;
    public CommentsDetailAdapter(Context context,ListView listView){
        this.mContext = context;
        this.listView = listView;
        // Throws ClassCastException when the context is any other kind of activity.
        this.workReportDetailActivity = (WorkReportDetailActivity) context;
    }
    public CommentsDetailAdapter(Context context, ArrayList<DBWorkDetailComment> myComments,int flag,ListView listView) {
        this.mContext = context;
        this.workReportDetailActivity = (WorkReportDetailActivity) context;
        this.myComments = myComments;
        this.listView = listView;
        this.flag = flag;
    }
    public void updateListView(ArrayList<DBWorkDetailComment> myComments,int flag){
        this.myComments = myComments;
        this.flag = flag;
        notifyDataSetChanged();
        // Scrolls to the newest comment, the last index, after the refresh.
        listView.setSelection(getCount()-1);
    }
    public void updateListView(){
        notifyDataSetChanged();
        listView.setSelection(getCount()-1);
    }
    public void updateData(DBWorkDetailComment message){
        log.i("评论--->"+message);
        // Appends in place, so the new comment shows as the last row and the scroll below brings
        // it into view.
        myComments.add(message);
        notifyDataSetChanged();
        listView.setSelection(getCount()-1);
    }
    public void setdata(List<DBWorkDetailComment> dbAwakenMsgs,int pullType){
        // A pullType of 0 replaces the contents (a refresh); any other value appends the new page
        // after the rows already shown.
        if (pullType ==0){
            myComments.clear();
            myComments.addAll(dbAwakenMsgs);
        }else {
            myComments.addAll(dbAwakenMsgs);
        }
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return myComments != null ? myComments.size() : 0;
    }

    @Override
    public DBWorkDetailComment getItem(int position) {
        return myComments != null ? myComments.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public ArrayList<DBWorkDetailComment> getMyComments() {
        return myComments;
    }

    public void setMyComments(ArrayList<DBWorkDetailComment> myComments) {
        this.myComments = myComments;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final DBWorkDetailComment myComment = this.myComments.get(position);
        ViewHolder holder;
        // Inflates the row only once and caches its views in the tag; a recycled row reuses the
        // holder.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_oa_report_comments_detail,null);
            holder.tvUserName = (TextView) convertView.findViewById(R.id.tv_username);
            holder.tvReplyDate = (TextView) convertView.findViewById(R.id.tv_reply_date);
            holder.tvReplyContent = (TextView) convertView.findViewById(R.id.tv_reply_content);
            holder.tv_reply = (TextView) convertView.findViewById(R.id.tv_reply);
            holder.circleView = (RoundImageView) convertView.findViewById(R.id.circle_image_head_commen);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
            // Everything from here on is reset on every call, because a recycled row still holds
            // the previous comment's text and listener.
            ReportUtils.displayHeadImage(holder.circleView,myComment.getUid());//头像
            holder.tvUserName.setText(ReportUtils.getMemberName(myComment.getUid()));
            holder.tvReplyDate.setText(Utils.diffTime(myComment.getInsert_time()+"","MM.dd HH:mm"));
            // A to_uid of 0 marks a plain comment; any other value makes the row a reply.
            int tocommentid = myComment.getTo_uid().intValue();
            if(tocommentid == 0){
                holder.tvReplyContent.setText(myComment.getContent());
            }else {
                String replyToNmae = getReplyNmae(myComments,tocommentid);
                // A name that is empty or the literal text "null" is shown as an empty name.
                if(TextUtils.isEmpty(replyToNmae)||replyToNmae.equals("null")){
                    replyToNmae = "";
                }
                holder.tvReplyContent.setText(strformat(replyToNmae,myComment.getContent()));
            }
            // A fresh listener on each bind replaces the recycled row's one, and it captures this
            // row's comment.
            holder.tv_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentManager fragmentManager = ((BaseActionBarActivity)mContext).getSupportFragmentManager();
                    CommentDialog dialog = new CommentDialog(2,"回复"+ReportUtils.getMemberName(myComment.getUid())+":");
                    // The report id is set only for a positive comment id; otherwise the dialog is
                    // shown without one.
                    if(myComment.getId() > 0){
                        int reportid = myComment.getId().intValue();
                        dialog.setReportid(reportid);
                    }
                    dialog.show(fragmentManager,"commentDialog");
                }
            });
        return convertView;
    }
    /**
     * Fills the reply_text resource with the name and content, then colors from index 2 up to the
     * first ':' (end exclusive). For example, formatted text "xxBob: hi" would color only "Bob".
     * The text must contain a ':' at index 2 or later for setSpan to accept the range.
     */
    private SpannableStringBuilder strformat(String replayToName,String id){
        String format1 = mContext.getResources().getString(R.string.reply_text);
        String format = String.format(format1,replayToName,id);
        int flag = format.indexOf(":");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(format);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(mContext.getResources().getColor(TextColor.blue_light.value()));
        spannableStringBuilder.setSpan(blueSpan,2,flag,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return  spannableStringBuilder;
    }
    /**
     * Scans the list in order and returns the member name for the first comment whose to_uid
     * equals the given id; it returns "" for an empty list or when nothing matches.
     */
    private String getReplyNmae(ArrayList<DBWorkDetailComment> myComments,int to_Comment_id){
        if(!myComments.isEmpty()){
            for(DBWorkDetailComment myComment:myComments){
                if(to_Comment_id == myComment.getTo_uid()){
                    // Goes through a String to get the Long that getMemberName takes.
                    Long user_id = Long.parseLong(String.valueOf(myComment.getTo_uid()));
                    return ReportUtils.getMemberName(user_id);
                }
            }
        }
        return "";
    }
    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    final static class ViewHolder {
        TextView tvUserName;
        TextView tvReplyDate;
        TextView tvReplyContent;
        TextView tv_reply;
        RoundImageView circleView;
    }

}
