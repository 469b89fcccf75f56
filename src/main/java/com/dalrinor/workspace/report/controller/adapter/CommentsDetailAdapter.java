/*
 * Binds a list of report comments to list rows, showing each author's avatar, name, relative time
 * and text. A reply's text gets a colored target name. The host list view is scrolled to the last
 * row after the refresh and append methods. The context must be the report detail activity,
 * because both constructors cast it. Each row's reply button opens a comment dialog preset for
 * that comment.
 */
package com.dalrinor.workspace.report.controller.adapter;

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
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.view.CommentDialog;
import com.dalrinor.workspace.report.controller.activity.WorkReportDetailActivity;
import com.dalrinor.workspace.report.model.db.bean.DBWorkDetailComment;
import com.dalrinor.workspace.report.utils.ReportUtils;
import com.dalrinor.workspace.utils.TextColor;
import com.telnozo.utils.Utils;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论回复列表
 */
public class CommentsDetailAdapter extends BaseAdapter {

    private WorkReportDetailActivity workReportDetailActivity;
    private Context mContext;

    private ArrayList<DBWorkDetailComment> myComments = new ArrayList<>();
    private int flag = 1;
    private ListView listView;

    public CommentsDetailAdapter(Context mContext, ListView listView) {
        this.mContext = mContext;
        this.listView = listView;
        // The cast fails at construction if the adapter is created from any other activity.
        this.workReportDetailActivity = (WorkReportDetailActivity) mContext;
    }

    public CommentsDetailAdapter(Context mContext, ArrayList<DBWorkDetailComment> myComments, int flag, ListView listView) {
        this.mContext = mContext;
        workReportDetailActivity = (WorkReportDetailActivity) mContext;
        // The list reference is kept without copying, so later changes here also change the
        // caller's list.
        this.myComments = myComments;
        this.listView = listView;
        this.flag = flag;
    }

    /**
     * 刷新评论
     */
    public void updateListView(ArrayList<DBWorkDetailComment> myComments, int flag) {
        this.myComments = myComments;
        this.flag = flag;
        this.notifyDataSetChanged();
        // Scrolls to the newest comment, which is assumed to sit at the end of the list.
        listView.setSelection(getCount() - 1);
    }

    public void updateListView() {
        this.notifyDataSetChanged();
        listView.setSelection(getCount() - 1);
    }

    public void updateData(DBWorkDetailComment myComment) {
        log.i("评论--->" + myComment);
        // Appends to the list currently held, which may be a list supplied from outside.
        myComments.add(myComment);
        this.notifyDataSetChanged();
        listView.setSelection(getCount() - 1);
    }

    public void setdata(List<DBWorkDetailComment> u_comments_list, int intflag) {
        // An intflag of 0 replaces the contents, and any other value appends. Unlike the update
        // methods, this does not scroll.
        if (intflag == 0) {//加载数据清空view的内容
            myComments.clear();
            myComments.addAll(u_comments_list);
        } else {
            myComments.addAll(u_comments_list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Guards against a null list that setMyComments or updateListView could install.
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
        // Unlike the update methods, this does not notify the view, so callers must refresh it
        // themselves.
        this.myComments = myComments;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolder holder;
        // Reads the list directly, so unlike getCount there is no null guard here.
        final DBWorkDetailComment myComments_detail = myComments.get(position);
        if (convertView == null) {
            holder = new ViewHolder();

            // Inflates without a parent, so the row's root layout parameters are not applied from
            // the list view.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_oa_report_comments_detail, null);
            holder.tvUserName = (TextView) convertView
                    .findViewById(R.id.tv_username);
            holder.tvReplyDate = (TextView) convertView
                    .findViewById(R.id.tv_reply_date);
            holder.tvReplyContent = (TextView) convertView
                    .findViewById(R.id.tv_reply_content);
            holder.tv_reply = (TextView) convertView
                    .findViewById(R.id.tv_reply);
            holder.circleView = (UserIconImageView) convertView.findViewById(R.id.circle_image_head_commen);
            // Caches the looked-up views on the row so recycled rows skip findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ReportUtils.displayHeadImage(holder.circleView, myComments_detail.getUid());
        holder.tvUserName.setText(ReportUtils.getMemberName(myComments_detail.getUid()));
        holder.tvReplyDate.setText(Utils.diffTime(myComments_detail.getInsert_time() + "", "MM.dd HH:mm"));
        // A null or zero to_uid means the comment is not a reply and its content is shown as is.
        int tocommentid = 0;
        if (myComments_detail.getTo_uid() != null) {
            tocommentid = myComments_detail.getTo_uid();
        }
        if (tocommentid == 0) {
            holder.tvReplyContent.setText(myComments_detail.getContent());
        } else {
            String replyToNmae = getReplyNmae(myComments, tocommentid);
            // Blank names and the literal text "null" both become empty, so no placeholder name is
            // shown.
            if (TextUtils.isEmpty(replyToNmae) || replyToNmae.equals("null")) {
                replyToNmae = "";
            }
            holder.tvReplyContent.setText(strformat(replyToNmae, myComments_detail.getContent()));
        }
        // A new listener is set on every bind, so a recycled row always acts on the comment at its
        // current position.
        holder.tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = ((BaseActionBarActivity)mContext).getSupportFragmentManager();
                CommentDialog cfrg=new CommentDialog(2,"回复" +ReportUtils.getMemberName(myComments_detail.getUid())+":");
                // The id is passed to the dialog only when it is positive, and it is narrowed to
                // int.
                if(myComments_detail.getId()>0L) {
                    int reportid = myComments_detail.getId().intValue();
                    cfrg.setReportid(reportid);
                }
                cfrg.show(fragmentManager,"commentDialog");
            }
        });
        return convertView;
    }

    final static class ViewHolder {
        TextView tvUserName;
        TextView tvReplyDate;
        TextView tvReplyContent;
        TextView tv_reply;
        UserIconImageView circleView;
    }

    /**
     * Fills the reply_text resource with the name and content, then colors from index 2 up to the
     * first ':'. For example, a result of "回复Ann:ok" gets a span over indices 2 to 5, which is
     * "Ann". The formatted text must contain ':' at index 2 or later.
     */
    private SpannableStringBuilder strformat(String name, String content) {
        String pattrenString = mContext.getResources().getString(R.string.reply_text);
        String resultString = String.format(pattrenString, name, content);
        int i = resultString.indexOf(":");
        SpannableStringBuilder styledText = new SpannableStringBuilder(resultString);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(mContext.getResources().getColor(TextColor.blue_light.value()));
        styledText.setSpan(blueSpan, 2, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styledText;
    }

    /**
     * Finds the first comment whose to_uid equals the given value and returns the member name for
     * that uid. The value is turned into a long through its string form. If no comment matches, it
     * returns an empty string.
     */
    private String getReplyNmae(ArrayList<DBWorkDetailComment> myComments, int to_Comment_id) {
        if (!myComments.isEmpty()) {
            for (DBWorkDetailComment info : myComments) {
                if (info.getTo_uid() != null && to_Comment_id == info.getTo_uid()) {
                    return ReportUtils.getMemberName(Long.parseLong(String.valueOf(info.getTo_uid())));
                }
            }
        }
        return "";
    }

}
