/*
 * Binds a list of work-report comments to ListView rows, showing each author's avatar, member
 * name, insert time and text. A comment with a non-zero to_uid is a reply, and its text is
 * prefixed with the replied-to user's name in colour. The comment list is held by reference: the
 * update methods either swap it for a new list or add to it in place, then refresh the view. Most
 * of them also scroll to the last row. Each row's reply button opens a CommentDialog on the host
 * activity's fragment manager.
 */
package com.dalrinor.oa.report.adapter;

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
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.oa.db.bean.DBWorkDetailComment;
import com.dalrinor.oa.report.activity.WorkReportDetailActivity;
import com.dalrinor.oa.utils.TextColor;
import com.dalrinor.view.CommentDialog;
import com.telnozo.utils.Utils;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

public class CommentsDetailAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts as an empty list, but the constructor, updateListView and setMyComments replace it
     * with the caller's own list, so later adds change that caller's list.
     */
    private ArrayList<DBWorkDetailComment> myComments = new ArrayList<DBWorkDetailComment>();

    private int flag = 1;
    private ListView listView;

    private WorkReportDetailActivity workReportDetailActivity;



    /**
     * The cast throws ClassCastException unless the context is a WorkReportDetailActivity.
     */
    public CommentsDetailAdapter(Context mContext,ListView lisview) {
        this.mContext = mContext;
        listView     = lisview;
        workReportDetailActivity = (WorkReportDetailActivity)mContext;
    }

    public CommentsDetailAdapter(Context mContext, ArrayList<DBWorkDetailComment> comments, int  flag,ListView lisview) {
        this.mContext = mContext;
        workReportDetailActivity = (WorkReportDetailActivity)mContext;

        myComments = comments;
        listView = lisview;
        this.flag = flag;
    }

    /**
     * Swaps in the given list by reference, refreshes, then selects the last row so the newest
     * comment is visible.
     */
    public void updateListView(ArrayList<DBWorkDetailComment> reports, int  flag) {
        this.myComments = reports;
        this.flag = flag;
        notifyDataSetChanged();
        listView.setSelection(getCount() - 1);
    }
    public void updateListView() {
        notifyDataSetChanged();
        listView.setSelection(getCount() - 1);
    }

    /**
     * Adds to whichever list the adapter holds now, then scrolls to the new last row.
     */
    public void updateData(DBWorkDetailComment comment) {
        log.i("评论--->"+comment);
        myComments.add(comment);
        notifyDataSetChanged();
        listView.setSelection(getCount() - 1);
    }

    /**获取数据
     * 不是刷新的话
     * */
    public void setdata(List<DBWorkDetailComment> dbWorkReports, int isyriehs) {

        // Passing 0 replaces the contents, and any other value appends, for example a further
        // page. Both change the current list in place and do not scroll.
        if (isyriehs == 0 ) {
            myComments.clear();
            myComments.addAll(dbWorkReports);
        }
        else {
            myComments.addAll(dbWorkReports);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Treats a null list, which setMyComments allows, as zero rows.
        int sum = myComments != null ? myComments.size() : 0;
        return sum;
    }

    @Override
    public DBWorkDetailComment getItem(int i) {
        return myComments != null ? myComments.get(i) : null;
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
    public View getView(int position, View convertView, ViewGroup arg2) {

        final DBWorkDetailComment myComment = myComments.get(position);
        ViewHolder viewHolder;
        // Rows are recycled, so the holder cached in the tag saves repeated findViewById calls.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_oa_report_comments_detail, null);

            viewHolder.tvUserName     = (TextView) convertView.findViewById(R.id.tv_username);
            viewHolder.tvReplyDate = (TextView) convertView.findViewById(R.id.tv_reply_date);
            viewHolder.tvReplyContent = (TextView) convertView.findViewById(R.id.tv_reply_content);
            viewHolder.tv_reply   = (TextView) convertView.findViewById(R.id.tv_reply);
            viewHolder.circleView  = convertView.findViewById(R.id.circle_image_head_commen);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        /*设置个人头像*/
        UserInfoManager.getInstance().displayFaceImage(viewHolder.circleView, "" + myComment.getUid());
        final String uid = String.valueOf(myComment.getUid());
        final DBMember dbMember = DBMemberModel.getInstance().getInfo(uid);
        // The name comes from the local member store. A missing member gets an empty string so a
        // recycled row does not keep the previous author's name.
        if (dbMember != null ) {
            viewHolder.tvUserName.setText(dbMember.getUsername());
        } else {
            viewHolder.tvUserName.setText("");
        }

        /*设置回复的日期*/
        viewHolder.tvReplyDate.setText(Utils.diffTime(""+myComment.getInsert_time(), "MM.dd HH:mm"));

        /**如果回复的uid的等于0，则为一级回复，等 不等于0，为回复评论*/
        int tocommentid      =  myComment.getTo_uid() ;
        if (tocommentid == 0) {     // 默认为0 ，为评论工作日志

            viewHolder.tvReplyContent.setText(myComment.getContent());
        }
        else if (tocommentid != 0) { //否则为评论别人的评论

            String replyToNmae  = getReplyNmae(myComments, tocommentid);
            // Also treats a stored literal "null" as no name.
            if (TextUtils.isEmpty(replyToNmae) ||replyToNmae.equals("null")) {
                replyToNmae = "";
            }
            viewHolder.tvReplyContent.setText(strformat(replyToNmae, myComment.getContent()));
        }

        /**添加评论*/
        viewHolder.tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host activity must also be a BaseActionBarActivity for the dialog's fragment
                // manager.
                FragmentManager fm =((BaseActionBarActivity)mContext).getSupportFragmentManager();
                String replyName = dbMember != null ? dbMember.getUsername() : "";
                CommentDialog commentDialog = new CommentDialog(2, "回复"+replyName + ":");
                // A report id is set on the dialog only for comments whose id is positive.
                if(myComment.getId()>0L){
                    int id  = myComment.getId().intValue();
                    commentDialog.setReportid(id);
                }
                commentDialog.show(fm, "commentDialog");
            }
        });
        return convertView;
    }

    /*格式话文字*/
    private SpannableStringBuilder strformat(String str1, String str2) {
        // The first colon ends the coloured part, which starts at offset 2. If the formatted text
        // were "xxTom:hi", characters 2 to 4, "Tom", turn light blue.
        String str = mContext.getResources().getString(R.string.reply_text);

        String strfm = String.format(str, str1, str2);
        int flag = strfm.indexOf(":");

        SpannableStringBuilder style = new SpannableStringBuilder(strfm);

        ForegroundColorSpan blueSpan = new ForegroundColorSpan(mContext.getResources().getColor(TextColor.blue_light.value()));

        style.setSpan(blueSpan, 2, flag, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return style;

    }

    /**
     * A comment matches when its to_uid equals the given id, and the lookup then uses that same
     * id. So the result is the stored name of the member with that id, provided the list holds
     * such a comment. The current reply always qualifies. Otherwise the result is "".
     */
    private String getReplyNmae(ArrayList<DBWorkDetailComment> comments, int to_Comment_id) {
        if (!comments.isEmpty()) {
            for (DBWorkDetailComment comment: comments) {
                if ( to_Comment_id == comment.getTo_uid()) {
                    DBMember dbMember =   DBMemberModel.getInstance().getInfo(String.valueOf(comment.getTo_uid()));
                     if ( dbMember  != null) {
                         return dbMember.getUsername();
                     }
                }
            }
        }

        return "";
    }

    /**
     * Holds a row's views so getView can reach them through the tag.
     */
    static final class ViewHolder {
        TextView tvUserName;
        TextView tvReplyDate;
        TextView tvReplyContent,tv_reply;
        View circleView;    // 头像图标
    }

}
